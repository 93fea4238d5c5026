/*
 * Checks the payment history screen against the test server. Two PayPal payments are posted
 * straight to the server for a new account, and the history must list both, showing the first with
 * its address and coin deduction. That payment is then reported through a confirm dialog and a
 * message form. After a successful report its row's report button is disabled, while another
 * payment's row stays reportable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordetra.freeapp2021.Async;
import com.dordetra.freeapp2021.MainActivity;
import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.WithServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PendingPaymentFragmentTest extends WithServer {

    @Test
    public void paymentsAreListedAndAReportIsSent() throws Exception {
        signIn("pay-" + System.nanoTime());
        // 5000 coins cover both payments, 2000 and 1000 coins at the rate the first row shows.
        earn(5000);
        String session = account().getString("sessionId", null);
        post("Account.PaypalPayment", session, new JSONObject().put("amount", 2).put("paypal_id", "ann@example.com"));
        post("Account.PaypalPayment", session, new JSONObject().put("amount", 1).put("paypal_id", "bob@example.com"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_payment_history);
        ListView list = activity.findViewById(R.id.listView);
        Async.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A null convertView makes the adapter build a fresh row, so its state comes only from the
        // payment data.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("paypal_payment\nReceived Account: ann@example.com\nCoin minus: -2000",
                ((TextView) row.findViewById(R.id.txt_payment_info)).getText().toString());

        row.findViewById(R.id.btn_report).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.str_report_error_paypal), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The form is a new dialog, so the wait ends once the latest dialog is no longer the
        // confirm.
        Async.until(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) form.findViewById(R.id.edt_report_message)).setText("Not received yet");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String sent = activity.getString(R.string.str_report_result_success);
        // String.valueOf turns a missing message into "null", so the wait keeps polling instead of
        // throwing until the success dialog shows.
        Async.until(() -> sent.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // A fresh row again, so the disabled button reflects the reported payment and not leftover
        // view state.
        View reported = list.getAdapter().getView(0, null, list);
        assertFalse(reported.findViewById(R.id.btn_report).isEnabled());
        // a recycled row of another payment can be reported
        assertTrue(list.getAdapter().getView(1, reported, list).findViewById(R.id.btn_report).isEnabled());
    }
}
