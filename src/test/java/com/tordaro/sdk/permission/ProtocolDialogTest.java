/*
 * Shows ProtocolDialog in a real Activity under fixed screen qualifiers. It checks the window size
 * the dialog sets in portrait and landscape, and what its buttons do when no right-button listener
 * is given. Each test builds the dialog through the chained setters, shows it through the
 * framework FragmentManager, and idles the main looper before asserting.
 */
package com.tordaro.sdk.permission;

import static com.tordaro.sdk.permission.ProtocolGuidelineTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ProtocolDialog show() {
        ProtocolDialog dialog = ProtocolDialog.getInstance().setGuideline("https://example.com/terms.html")
                .setRightBtnText("知道了").setLeftBtnVisibility(View.GONE);
        dialog.show(activity.getFragmentManager(), "terms");
        // show only queues the fragment transaction; idling the looper commits it, so getDialog
        // and its window attributes exist below.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
    public void withoutRightListenerTheRightButtonOnlyDismissesAndPortraitSizesFromBothSides() {
        ProtocolDialog dialog = show();
        WindowManager.LayoutParams size = dialog.getDialog().getWindow().getAttributes();
        // xxhdpi is three pixels per dp, making the screen 1080 by 1920 pixels; the dialog is
        // expected to be 885 wide and 1186 high.
        assertEquals(885, size.width);
        assertEquals(1186, size.height);

        assertEquals(View.GONE, view(dialog, "mzma_tv_dialog_left").getVisibility());
        TextView right = view(dialog, "mzma_tv_dialog_right");
        assertEquals("知道了", right.getText().toString());
        // No right listener was set, so a click is expected only to dismiss the dialog.
        right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag given to show is how dismissal is checked: null means the fragment was removed.
        assertNull(activity.getFragmentManager().findFragmentByTag("terms"));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
    public void landscapeSizesBothSidesFromTheHeight() {
        WindowManager.LayoutParams size = show().getDialog().getWindow().getAttributes();
        // Here the screen is 1920 by 1080 pixels; the width stays at 885 as in portrait, while the
        // height drops to 950.
        assertEquals(885, size.width);
        assertEquals(950, size.height);
    }
}
