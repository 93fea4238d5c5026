/*
 * Shows a BottomDialog over a fresh Robolectric activity and checks its title, message, hint, app
 * name and logo. It also checks the two ways the dialog closes. The confirm button dismisses it
 * without cancelling and leaves a pending close flag set. Clicking the view with id 11 cancels it
 * and fires the cancel listener.
 */
package net.evlara.android.sdk.offers.ui.dialog;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BottomDialogTest {
    /**
     * The one-element array lets the listener lambda record a cancel, since a lambda may only
     * capture effectively final locals.
     */
    private static BottomDialog show(boolean[] cancelled) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.show();
        return dialog;
    }

    @Test
    public void showsTextsAndFooterThenConfirmDismissesOnce() {
        boolean[] cancelled = { false };
        BottomDialog dialog = show(cancelled);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("Earn points", dialog.titleView.getText().toString());
        assertFalse(dialog.messageView.getText().toString().isEmpty());
        assertFalse(dialog.hintView.getText().toString().isEmpty());
        // The expected app name is the label the package manager gives for the dialog's own
        // application.
        assertEquals(dialog.getContext().getPackageManager().getApplicationLabel(dialog.getContext().getApplicationInfo()).toString(),
                dialog.appNameView.getText().toString());
        assertNotNull(dialog.logoView.getDrawable());
        dialog.confirmButton.performClick();
        // The dismissal is only checked after idling the main looper, so work the click posts
        // there has run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(BottomDialog.getPendingClose(dialog));
        // Confirm dismisses without cancelling, so the cancel listener must not have run.
        assertFalse(cancelled[0]);
    }

    @Test
    public void closeIconCancels() {
        boolean[] cancelled = { false };
        BottomDialog dialog = show(cancelled);
        // Clicking the view with id 11 cancels the dialog, so unlike confirm it fires the cancel
        // listener.
        dialog.findViewById(11).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(cancelled[0]);
    }
}
