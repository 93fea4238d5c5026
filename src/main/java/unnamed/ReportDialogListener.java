/*
 * Runs when the report confirmation is accepted: shows a second dialog built from the
 * dialog_report layout with a message field. OK passes the adapter, the details list and the field
 * to ReportSubmitListener, and Cancel passes the adapter to ReportCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dordetra.freeapp2021.R;

import java.util.List;
import java.util.Objects;

public class ReportDialogListener implements DialogInterface.OnClickListener {
    public final ReportClickListener clickListener;

    public ReportDialogListener(ReportClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentsHistoryAdapter adapter = this.clickListener.adapter;
        List details = this.clickListener.details;

        // Throws NullPointerException right away if the click listener holds no adapter.
        Objects.requireNonNull(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        View content = adapter.inflater.inflate(R.layout.dialog_report, null);
        // The EditText itself is handed on rather than its text, so the message is read only when
        // OK is pressed.
        final EditText message = content.findViewById(R.id.edt_report_message);

        builder.setTitle("Report");
        builder.setView(content);
        builder.setNegativeButton("Cancel", new ReportCancelListener(adapter));
        builder.setPositiveButton("OK", new ReportSubmitListener(adapter, details, message));
        builder.create().show();
    }
}
