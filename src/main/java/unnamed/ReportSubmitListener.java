package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dordetra.freeapp2021.R;

import java.util.List;

/**
 * OK on the report message dialog: adds the typed message as details[2] and sends the report
 * through SubmitReportTask, whose result dismisses the progress dialog set here.
 */
public class ReportSubmitListener implements DialogInterface.OnClickListener {
    public final PaymentsHistoryAdapter adapter;
    public final List details;
    public final EditText message;

    public ReportSubmitListener(PaymentsHistoryAdapter adapter, List details, EditText message) {
        this.adapter = adapter;
        this.details = details;
        this.message = message;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(DialogInterface dialog, int which) {
        details.add(message.getText().toString());
        adapter.progressDialog = ProgressDialog.show(adapter.activity,
                adapter.context.getString(R.string.title_loading), adapter.context.getString(R.string.msg_process));
        adapter.new SubmitReportTask().execute(details);
    }
}
