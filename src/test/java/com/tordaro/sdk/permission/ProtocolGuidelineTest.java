/*
 * Drives ProtocolGuideline.show from start to finish. On a first launch with the developer config
 * present, it shows a dialog that loads the configured protocol URL and hides the button row until
 * the page is fully loaded. Agreeing runs the callback once and is remembered, so a later launch
 * runs the callback with no dialog. Without the config the callback runs at once and nothing is
 * stored, while refusing finishes the host and exits with status 0. A counter records callback
 * runs; helpers find views by resource name and the fragment by its tag.
 */
package com.tordaro.sdk.permission;

import static com.github.stefanbirkner.systemlambda.SystemLambda.catchSystemExit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ProtocolGuidelineTest {

    /** A host app that ships no mzma_developer_config.properties. */
    public static class NoConfigActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            // Returning the system AssetManager hides the app's own assets, so the config file
            // cannot be found.
            return AssetManager.getSystem();
        }
    }

    /**
     * JUnit makes a new test object for each method, so every test starts counting from zero.
     */
    private final AtomicInteger runs = new AtomicInteger();

    private final Runnable runnable = runs::incrementAndGet;

    static <T extends View> T view(DialogFragment dialog, String name) {
        // Resolves the id by name through getIdentifier in the activity's package, so tests need
        // no generated R references.
        return dialog.getDialog().findViewById(dialog.getResources().getIdentifier(name, "id", dialog.getActivity().getPackageName()));
    }

    private DialogFragment show(Activity activity) {
        ProtocolGuideline.show(activity, runnable);
        shadowOf(Looper.getMainLooper()).idle();
        // Null here means no dialog was shown.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("MZProtocolGuideline");
    }

    @Test
    public void firstLaunchShowsTheAgreementAndAgreeingRunsOnceAndIsRemembered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogFragment dialog = show(activity);
        assertNotNull(dialog);
        assertEquals(0, runs.get());

        WebView web = view(dialog, "mzma_wb_dialog_content");
        ShadowWebView shadowWeb = shadowOf(web);
        assertNull(shadowWeb.getLastLoadedUrl());
        // Loading is delayed: no URL is loaded until the looper advances one second, and then it
        // is the URL from the config asset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("https://example.com/protocol.html", shadowWeb.getLastLoadedUrl());

        assertEquals(View.VISIBLE, view(dialog, "mzma_pb_wv").getVisibility());
        shadowWeb.getWebChromeClient().onProgressChanged(web, 50);
        // At 50 percent the button row stays hidden; only at 100 does it appear and the progress
        // bar go away.
        assertEquals(View.GONE, view(dialog, "mzma_ll_protocol").getVisibility());
        shadowWeb.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, view(dialog, "mzma_ll_protocol").getVisibility());
        assertEquals(View.GONE, view(dialog, "mzma_pb_wv").getVisibility());

        TextView left = view(dialog, "mzma_tv_dialog_left");
        TextView right = view(dialog, "mzma_tv_dialog_right");
        assertEquals("拒绝", left.getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals("同意", right.getText().toString());

        right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("MZProtocolGuideline"));
        assertEquals(1, runs.get());

        // A fresh activity stands for the next launch; the remembered agreement skips the dialog
        // and runs the callback at once, taking the count to 2.
        Activity nextLaunch = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(show(nextLaunch));
        assertEquals(2, runs.get());
    }

    @Test
    public void withoutConfigRunsAtOnceAndSavesNothing() {
        // With no config the callback runs straight away and no dialog appears.
        assertNull(show(Robolectric.buildActivity(NoConfigActivity.class).setup().get()));
        assertEquals(1, runs.get());

        // The dialog still shows once the config is available, which proves the first call saved
        // no agreement.
        assertNotNull(show(Robolectric.buildActivity(Activity.class).setup().get()));
        assertEquals(1, runs.get());
    }

    @Test
    public void refusingFinishesTheHostAndEndsTheProcess() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView left = view(show(activity), "mzma_tv_dialog_left");
        // catchSystemExit catches System.exit and returns its status, which must be 0; the
        // callback must not have run.
        assertEquals(0, catchSystemExit(left::performClick));
        assertTrue(activity.isFinishing());
        assertEquals(0, runs.get());
    }
}
