/*
 * Supplies what a device gives the app but the JVM host does not, and drives the app's screens for
 * tests. setUp must run first in each test: it starts and resets the stub back-end, gives the
 * package a signature and process name, clears static singletons by reflection and runs the
 * start-up provider. The screen helpers all run the main looper, since Retrofit and Rx post their
 * results there; start records the controller that later pause or recreate calls use.
 */
package com.r365.merchantapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.database.MerchantProductCatalogDao;
import com.r365.merchantapp.database.MerchantProductCatalogDatabase;
import com.r365.merchantapp.fragments.dialogs.TopupVerificationDialogFragment;
import com.r365.merchantapp.network.ApiClient;
import com.r365.stub.MerchantBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What a device gives the app and the JVM host does not: the back-end (stubs/), a signing
 * certificate, a process name, the start-up provider and a fresh process for each test's singletons. Also waits
 * for the main looper, where Retrofit and Rx deliver their results.
 */
public final class Harness {

    /**
     * Set by setUp; AppStart prints its port.
     */
    public static MerchantBackend backend;

    /** The controller of the activity that start opened last, to pause, recreate or destroy it. */
    public static ActivityController<? extends Activity> controller;

    private Harness() {
    }

    public static void setUp() throws Exception {
        backend = MerchantBackend.start();
        backend.reset();
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Gives the package one signature entry, so code reading the package's signatures finds
        // one instead of none.
        info.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01})};
        // Both the application info and Robolectric's shadow report the package name as the
        // process name.
        app.getApplicationInfo().processName = app.getPackageName();
        ShadowApplication.setProcessName(app.getPackageName());
        // These fields hold singletons that would otherwise survive from one test into the next in
        // the same JVM; clearing them makes the next call build new ones.
        clearStatic(AppInitializer.class, "sInstance");
        clearStatic(WorkManagerImpl.class, "sDefaultInstance");
        clearStatic(WorkManagerImpl.class, "sDelegatedInstance");
        clearStatic(MerchantProductCatalogDatabase.class, "instance");
        clearStatic(ApiClient.class, "retrofit");
        // Registering InitializationProvider after AppInitializer is cleared lets the androidx
        // start-up initializers run again for this test's application.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    /**
     * Sets a static field to null by reflection, reaching private fields too; a missing field
     * throws NoSuchFieldException.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The manifest's launcher activity, resolved from the package's launch intent and started. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // The activity class comes from the intent's component, so the intent must name one; a
        // null component throws.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup moves the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /**
     * From now on the app's calls to that path end as a broken network or gateway ends them: code 0
     * fails the connection, any other code answers with that status and body instead of stubs/.
     */
    public static void answer(String path, int code, String body) throws Exception {
        // Clearing first makes getRetrofitClient build a fresh base client from the system
        // property, whose settings newBuilder then copies.
        clearStatic(ApiClient.class, "retrofit");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Calls to any other path go on to the stub back-end unchanged.
            if (!chain.request().url().encodedPath().equals("/" + path)) return chain.proceed(chain.request());
            if (code == 0) throw new IOException("Connection timed out");
            // A body starting with '<' is labelled text/html, as a gateway error page would be;
            // anything else is labelled JSON.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("Gateway")
                    .body(ResponseBody.create(MediaType.get(body.startsWith("<") ? "text/html" : "application/json"), body)).build();
        }).build();
        Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        // The new Retrofit keeps the base URL, converter and main-thread executor and swaps only
        // the HTTP client; later app calls pick it up from the field.
        field.set(null, ApiClient.getRetrofitClient().newBuilder().client(client).build());
    }

    /** Runs the main looper, a frame at a time, until the condition holds; fails after 15 seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            // Each pass runs 16 ms of looper time, about one frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) return;
            // The 15 s limit is wall-clock time, not looper time.
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                // The real sleep lets background threads, such as Rx io and OkHttp, finish work
                // that the looper cannot advance.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time, for work that has no visible end. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Reuses idleUntil, so the same frame stepping and 15 s limit apply; a wait longer than
        // about 15 s throws.
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A user's tap: time passes first, so the screens' 1.5 s double-tap guards let it through. */
    public static void tap(View view) {
        // Two seconds of looper time pass before the click, more than the 1.5 s guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        // Runs what the click posted, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a list, laying the list out first as a frame would. */
    public static void tapRow(RecyclerView list, int position) {
        // Without a measure and layout pass the list has no view holders and
        // findViewHolderForAdapterPosition returns null; the pass uses a fixed 1080 by 4000 pixel
        // box.
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The activity's dialog fragments whose dialogs are showing, bottom first. */
    public static List<DialogFragment> shownDialogs(Activity activity) {
        List<DialogFragment> shown = new ArrayList<>();
        // Only FragmentActivity has a support fragment manager; other activities give an empty
        // list.
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // A dialog fragment counts only while its dialog exists and is showing, so
                // dismissed or not-yet-shown ones are left out.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    shown.add((DialogFragment) fragment);
                }
            }
        }
        return shown;
    }

    /** The view of the shown dialog fragment of that type, or null. */
    public static View dialog(Activity activity, Class<? extends DialogFragment> type) {
        for (DialogFragment fragment : shownDialogs(activity)) {
            // Returns the fragment's own view rather than the dialog window's decor view, so ids
            // inside its layout are found.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        return null;
    }

    /** Signs the sample cashier in from the launcher activity and waits until home has stored its whole catalog. */
    public static HomeActivity home() throws Exception {
        // Then waits until FLAG_NOT_TOUCHABLE is off the window and the catalog table has at least
        // one row.
        HomeActivity home = (HomeActivity) signIn(launch(), "cashier1", "Pass@123");
        idleUntil(() -> (home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                && catalog().size() > 0);
        return home;
    }

    public static List<com.r365.merchantapp.models.responseDTOs.Product> catalog() {
        // The query is subscribed on the io scheduler and blockingGet waits for it on the test
        // thread.
        return dao().rxGetAllProductCatalogRecords().subscribeOn(Schedulers.io()).blockingGet();
    }

    public static MerchantProductCatalogDao dao() {
        return MerchantProductCatalogDatabase.getInstance(RuntimeEnvironment.getApplication()).merchantProductCatalogDao();
    }

    /** The user allows location and the device has a GPS fix (or, with fix false, none yet). */
    public static void locate(boolean fix) {
        Context app = RuntimeEnvironment.getApplication();
        // Grants fine and coarse location and turns the GPS provider on whether or not a fix
        // follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        if (fix) {
            // With fix true, a GPS location stamped with the current time is fed in, so last-known
            // reads and live requests both see it.
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(25.2854);
            location.setLongitude(51.531);
            location.setTime(System.currentTimeMillis());
            shadowOf(locationManager).simulateLocation(location);
        }
    }

    /** Opens the direct top-up from its home tile and waits for its product types. */
    public static View openDirectTopup(HomeActivity home) {
        // Row 0 of the home grid is the direct top-up tile.
        tapRow(home.findViewById(R.id.recyclerView), 0);
        RecyclerView types = home.findViewById(R.id.rvProductTypes);
        idleUntil(() -> types.getAdapter() != null);
        tap(home.findViewById(R.id.edt_filter_input));
        return home.findViewById(R.id.frame_layout);
    }

    /** Buys the fixed "Hala 20" for 55123456 through the verification dialog, up to its Checkout. */
    public static void chooseHala20(HomeActivity home) {
        openDirectTopup(home);
        // Product type row 0 and denomination row 1 give Hala 20 with a QAR 20.0 amount, as the
        // tests assert.
        tapRow(home.findViewById(R.id.rvProductTypes), 0);
        ((TextView) home.findViewById(R.id.edtPhone_nonHala)).setText("55123456");
        tapRow(home.findViewById(R.id.rvProductDenominations), 1);
    }

    /** Checks out from the verification dialog and waits for the success screen's basket id. */
    public static String checkout(HomeActivity home) {
        tap(dialog(home, TopupVerificationDialogFragment.class).findViewById(R.id.btnCheckout));
        idleUntil(() -> home.findViewById(R.id.txtBasketId) != null && text(home, R.id.txtBasketId).length() > 0);
        // Strips the label so only the checkout id is returned.
        return text(home, R.id.txtBasketId).replace("Checkout Id : ", "");
    }

    /** Types into a field and taps the button, as a user signs in; returns the activity it opens. */
    public static Activity signIn(Activity login, String user, String password) throws Exception {
        ((TextView) login.findViewById(R.id.edtUsername)).setText(user);
        ((TextView) login.findViewById(R.id.edtPassword)).setText(password);
        // peek below leaves the intent queued, so getNextStartedActivity can still take it.
        login.findViewById(R.id.btnSignIn).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return start(shadowOf(login).getNextStartedActivity());
    }
}
