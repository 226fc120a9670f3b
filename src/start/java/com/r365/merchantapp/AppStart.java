/*
 * Drives the app as a user would, under Robolectric on the JVM, printing the screen text between
 * steps. start prepares the Harness, launches the first activity, then for each step finds a view
 * by id name or text in the top window, types into it or taps it, lets the main looper run and
 * follows any activity the step started. find and collect walk the view tree depth-first and skip
 * views that are not shown.
 */
package com.r365.merchantapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric: starts the back-end replacement, gives the device a GPS fix
 * that the user lets the app read, launches the manifest's launcher activity and prints the screen. The system property app.steps may hold steps, separated
 * by ';', that a user would take: "type:ID=TEXT" types into the field with that id, "tap:LABEL"
 * taps the view with that text or id; the screen is printed after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private Activity activity;

    @Test
    public void start() throws Exception {
        Harness.setUp();
        Harness.locate(true);
        System.out.println("Back-end replacement on 127.0.0.1:" + Harness.backend.port());
        activity = Harness.launch();
        print("start");
        // An unset property gives one blank step, which the next line skips.
        for (String step : System.getProperty("app.steps", "").split(";")) {
            if (step.isBlank()) continue;
            // Splitting at the first ':' only, so a label may itself contain colons.
            String[] parts = step.split(":", 2);
            View root = topRoot();
            if (parts[0].equals("type")) {
                // Only the first '=' splits id from text, so typed text may hold '='.
                String[] field = parts[1].split("=", 2);
                ((EditText) labelled(root, field[0])).setText(field[1]);
            } else {
                // Climbs from the matched view, such as a row's label, to the nearest ancestor
                // with a click listener; if none has one, the topmost view is clicked.
                View view = labelled(root, parts[1]);
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
            }
            Harness.idleFor(2000);
            // Only the activity opened by the step is followed; the previous one stays created and
            // is no longer printed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) activity = Harness.start(next);
            Harness.idleFor(1500);
            print(step);
        }
    }

    /** The top dialog's view, else the activity's. */
    private View topRoot() {
        View root = activity.getWindow().getDecorView();
        // shownDialogs lists bottom first, so the last one left is the dialog on top.
        for (DialogFragment fragment : Harness.shownDialogs(activity)) {
            root = fragment.getDialog().getWindow().getDecorView();
        }
        return root;
    }

    private View labelled(View root, String label) {
        View view = find(root, label);
        if (view == null) throw new IllegalArgumentException("Nothing on screen is labelled " + label);
        return view;
    }

    private View find(View root, String label) {
        if (root.isShown()) {
            // An id name is tried before the text, and the depth-first walk returns the first view
            // that matches.
            if (root.getId() > 0 && label.equals(idName(root))) return root;
            if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // A failed name lookup, such as for an id made at runtime, is treated as no name.
            return "";
        }
    }

    private void print(String step) {
        System.out.println("== after " + step + ": " + activity.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("   screen: " + texts);
        for (DialogFragment fragment : Harness.shownDialogs(activity)) {
            List<String> dialogTexts = new ArrayList<>();
            collect(fragment.getDialog().getWindow().getDecorView(), dialogTexts);
            System.out.println("   dialog " + fragment.getClass().getSimpleName() + ": " + dialogTexts);
        }
        // The latest toast stays set after it is printed, so it may repeat under later steps.
        if (ShadowToast.getLatestToast() != null) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
    }

    private void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field shows its hint in parentheses; a view with neither adds nothing.
            String text = textView.getText().length() > 0 ? textView.getText().toString()
                    : textView.getHint() != null ? "(" + textView.getHint() + ")" : "";
            if (!text.isEmpty()) texts.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
