/*
 * Closes the report result dialog when OK is pressed; the SubmitReportTask it holds is only
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

/** OK on the report result dialog: closes it. */
public class ReportResultListener implements DialogInterface.OnClickListener {
    public final PaymentsHistoryAdapter.SubmitReportTask task;

    public ReportResultListener(PaymentsHistoryAdapter.SubmitReportTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
