/*
 * Covers PaypalActivity: validation of the payout form and a payment that the API server deducts
 * from the signed-in user's coins. Each test signs in its own user and credits coins through
 * WithServer, fills the id field, picks an amount through pickAmount and presses pay; a confirm
 * dialog comes first, then the new balance and a result dialog arrive from a background request.
 */
package com.dordetra.freeapp2021.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;

import com.dordetra.freeapp2021.Async;
import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.WithServer;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaypalActivityTest extends WithServer {

    /** Opens the amount list as a touch does and picks "N USD" at the position. */
    static void pickAmount(PaypalActivity activity, int position) {
        // A touch goes to the spinner before setSelection so the pick arrives as a user's would;
        // the looper is then idled so the posted selection callback runs and updates the deduction
        // text.
        activity.amountSpinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        activity.amountSpinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paymentDeductsTheCoinsOfTheAmount() throws Exception {
        signIn("paypal-1");
        // 6000 coins cover the 5000 that position 1 costs, leaving 6000 - 5000 = 1000 afterwards.
        earn(6000);
        PaypalActivity activity = Robolectric.setupActivity(PaypalActivity.class);
        activity.numberInput.setText("ann@example.com");
        pickAmount(activity, 1);
        assertEquals("-5,000 Coins", activity.deductionText.getText().toString());

        activity.payButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The payment is only sent after the confirm dialog's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Async.until(() -> "1000".equals(account().getString("balance", null)));
        // The stored balance and the result dialog are set at different moments, so each is waited
        // on separately.
        Async.until(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .endsWith("Your balance: 1000 coins"));
        // A completed payment also subscribes the device to this messaging topic.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("user_paypal_payment"));
    }

    @Test
    public void emptyIdMissingAmountAndLowBalanceAreRefused() throws Exception {
        signIn("paypal-2");
        // 3000 coins are below the 5000 of position 1, so the last check fails on balance.
        earn(3000);
        PaypalActivity activity = Robolectric.setupActivity(PaypalActivity.class);
        // The checks run in this order: empty id first, then no amount, then too few coins, each
        // shown as a toast.
        activity.payButton.performClick();
        assertEquals(activity.getString(R.string.str_paypal_id_empty), ShadowToast.getTextOfLatestToast());

        activity.numberInput.setText("ann@example.com");
        activity.payButton.performClick();
        assertEquals("you not choose Amount!", ShadowToast.getTextOfLatestToast());

        pickAmount(activity, 1);
        activity.payButton.performClick();
        assertEquals("Coin is not enough!", ShadowToast.getTextOfLatestToast());

        // With no stored balance at all the payment is still refused; the toast reset makes sure
        // the assertion sees a fresh toast and not the identical one before it.
        account().edit().remove("balance").commit();
        ShadowToast.reset();
        activity.payButton.performClick();
        assertEquals("Coin is not enough!", ShadowToast.getTextOfLatestToast());
    }
}
