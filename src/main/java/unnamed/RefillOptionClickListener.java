/*
 * Handles a tap on one refill option in the adapter's list. When the adapter's balance clears both
 * limits, it makes this option the only chosen one and shows a summary sentence. Otherwise it
 * gives the row the navy border and shows a toast naming the limit that failed.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dordetra.freeapp2021.R;

import java.text.DecimalFormat;

public class RefillOptionClickListener implements View.OnClickListener {

    public final RefillOptionAdapter adapter;
    public final Double threshold;
    public final RefillOptionAdapter.ViewHolder holder;
    public final int position;

    public RefillOptionClickListener(RefillOptionAdapter adapter, Double threshold, RefillOptionAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.threshold = threshold;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both must hold: balance at least threshold and strictly above getEncryptedInt072. With
        // balance 50, threshold 20 and that limit at 100, the tap is refused.
        if (adapter.balance >= threshold && adapter.balance > adapter.config.getEncryptedInt072()) {
            // Every option is unchosen first, so at most one is chosen after the tap.
            for (int i = 0; i < adapter.options.size(); i++) {
                adapter.options.get(i).setChoose(false);
            }
            adapter.notifyDataSetChanged();
            holder.container.setBackgroundResource(R.drawable.border_green);
            adapter.options.get(position).setChoose(true);
            adapter.selectedOption = adapter.options.get(position);
            adapter.summaryText.setVisibility(View.VISIBLE);
            // The option value is parsed as a double and formatted with grouping and up to two
            // decimals, so "1234.567" shows as 1,234.57 and "1500" as 1,500; a non-numeric value
            // throws NumberFormatException.
            adapter.summaryText.setText("I want to send a " + new DecimalFormat("#,###.##").format(Double.parseDouble(adapter.options.get(position).getValue())) + " " + adapter.currency + " refill for " + adapter.provider + " to the number " + adapter.phoneNumber);

        } else {
            holder.container.setBackgroundResource(R.drawable.border_navy);
            // The low-balance message wins when both limits fail. Only a balance that meets
            // threshold but not the second limit gets the message naming that limit, as in the 50,
            // 20, 100 case.
            if (adapter.balance < threshold) {
                Toast.makeText(adapter.context, adapter.context.getString(R.string.withdraw_error_balance_low), Toast.LENGTH_SHORT).show();

            } else if (adapter.balance <= adapter.config.getEncryptedInt072()) {

                Toast.makeText(adapter.context, String.format(adapter.context.getString(R.string.data_more_refill), String.valueOf(adapter.config.getEncryptedInt072())), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
