/*
 * Handles a tap on a payment row's Report button by opening a confirmation dialog whose message
 * depends on the payment type. Confirming hands over to ReportDialogListener, which asks for the
 * report text; Cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dordetra.freeapp2021.R;

import java.util.List;

public class ReportClickListener implements View.OnClickListener {
    /**
     * The list built in getView, holding the transaction id and payment type.
     */
    public final List details;
    public final PaymentsHistoryAdapter adapter;
    public final String type;

    public ReportClickListener(PaymentsHistoryAdapter adapter, String type, List details) {
        this.adapter = adapter;
        this.type = type;
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder reportDialog = new AlertDialog.Builder(this.adapter.activity);
        reportDialog.setTitle("Report Error");
        // The type arrives lowercased from the adapter, so only an exact "recharge" gets the
        // payment text and every other type gets the PayPal text.
        reportDialog.setMessage(type.equals("recharge") ? adapter.context.getString(R.string.str_report_error_payment) : adapter.context.getString(R.string.str_report_error_paypal));
        // Non-cancelable, so the dialog closes only through one of its two buttons.
        reportDialog.setCancelable(false);
        reportDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        reportDialog.setPositiveButton("Ok", new ReportDialogListener(this));
        reportDialog.create().show();
    }
}
