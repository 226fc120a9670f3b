/*
 * Shows a non-cancelable spinner dialog with an optional message while work runs. newInstance
 * stores the message, if there is one, in the argument Bundle. onCreateView starts a frame
 * animation on an image view and chooses the text to show. There is no callback, so the caller
 * must dismiss the dialog itself.
 */
package com.r365.merchantapp.fragments.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.r365.merchantapp.R;

public class ProgressDialog extends DialogFragment {
    // region Variables
    private static final String SHOW_MSG = "SHOW_MSG";
    private ImageView customProgress;
    private TextView txtProgressMessage;
    private AnimationDrawable customAnimation;
    // endregion

    // region NewInstance
    public static ProgressDialog newInstance() {
        ProgressDialog fragment = new ProgressDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // Not cancelable, so a back press or a touch outside leaves the dialog up until code calls
        // dismiss.
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * @return instance
     */
    public static ProgressDialog newInstance(String strMessage) {
        ProgressDialog fragment = new ProgressDialog();
        Bundle args = new Bundle();
        args.putString(SHOW_MSG, strMessage);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }
    // endregion

    // region LifeCycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_dialog, container, false);

        // UI Components
        txtProgressMessage = (TextView) view.findViewById(R.id.txtProgressMessage);

        customProgress = (ImageView) view.findViewById(R.id.customProgress);
        // The background is later cast to AnimationDrawable, so the circular_animation resource
        // must be an animation list or the cast throws.
        customProgress.setBackgroundResource(R.drawable.circular_animation);
        customAnimation = (AnimationDrawable) customProgress.getBackground();
        // An AnimationDrawable shows only its first frame until start is called.
        customAnimation.start();

        // The "SHOW_MSG" literal matches the SHOW_MSG key. A null message, an empty one, or no
        // arguments all fall back to the default text: for example, newInstance() with no message
        // shows "Processing Request" and "Please wait" on two lines.
        if (getArguments() != null) {
            if (getArguments().getString("SHOW_MSG") != null && !getArguments().getString("SHOW_MSG").equalsIgnoreCase("")) {
                txtProgressMessage.setText(getArguments().getString("SHOW_MSG"));
            } else {
                txtProgressMessage.setText("Processing Request\nPlease wait");
            }
        } else {
            txtProgressMessage.setText("Processing Request\nPlease wait");
        }

        return view;
    }
    // endregion
}
