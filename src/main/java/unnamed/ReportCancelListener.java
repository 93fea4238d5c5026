package unnamed;

import android.content.DialogInterface;

/** Cancel on the report message dialog: closes it and sends nothing. */
public class ReportCancelListener implements DialogInterface.OnClickListener {
    public final PaymentsHistoryAdapter adapter;

    public ReportCancelListener(PaymentsHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
