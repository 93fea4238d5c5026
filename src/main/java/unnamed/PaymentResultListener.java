package unnamed;

import android.content.DialogInterface;

import com.dordetra.freeapp2021.acts.PaypalActivity;

import org.json.JSONObject;

/**
 * OK on the PayPal result dialog (the message already names the new balance): closes it.
 */
public class PaymentResultListener implements DialogInterface.OnClickListener {
    public final PaypalActivity.PaypalPaymentTask task;
    public final JSONObject result;

    public PaymentResultListener(PaypalActivity.PaypalPaymentTask task, JSONObject result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
