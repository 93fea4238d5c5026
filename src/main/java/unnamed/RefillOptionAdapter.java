/*
 * Fills the refill screen's grid with packages, showing each one's value in the local currency and
 * its coin price, which is the USD price times a rate read from EarnConfigPrefs. The constructor
 * reads the user's balance from the "accountInfo" preferences. Each bind hands a
 * RefillOptionClickListener the computed coin price and the row position. That listener's choice
 * is kept in selectedOption, which SubmitClickListener reads.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.entity.reward.Package;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The refill screen's package grid: each package's value and its price in coins (USD price times
 * the coin rate); a tap chooses it through RefillOptionClickListener.
 */
public class RefillOptionAdapter extends RecyclerView.Adapter<RefillOptionAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<Package> options;
    public final String currency;
    public final CheckBox summaryText;
    public final String phoneNumber;
    public final String provider;
    public final EarnConfigPrefs config;
    public final double balance;
    /**
     * The package the user last chose; it is null until a tap sets it.
     */
    public Package selectedOption;

    public RefillOptionAdapter(Context context, ArrayList<Package> options, String currency, CheckBox summaryText,
                               String phoneNumber, String provider) {
        this.context = context;
        this.options = options;
        this.currency = currency;
        this.summaryText = summaryText;
        this.phoneNumber = phoneNumber;
        this.provider = provider;
        this.config = new EarnConfigPrefs(context);
        // The balance is stored as a string and defaults to "0"; a stored value that is not a
        // number makes the constructor throw NumberFormatException.
        this.balance = Double.parseDouble(context.getSharedPreferences("accountInfo", Context.MODE_PRIVATE).getString("balance", "0"));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final TextView value;
        public final TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            value = itemView.findViewById(R.id.txt_value);
            price = itemView.findViewById(R.id.txt_price);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_refill_option, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Package option = options.get(position);
        // Coin price worked out from the USD price, for example 2.5 × 1000 = 2500.0.
        double coins = option.getUsdPrice() * config.getEncryptedDouble076();
        holder.value.setText(option.getValue() + " " + currency);
        // "#,###" drops the fraction and groups thousands for the locale, so 2500.0 appears as
        // "2,500 Coins".
        holder.price.setText(new DecimalFormat("#,###").format(coins) + " Coins");
        // The chosen package gets a green border and every other package a navy one, so the whole
        // grid has to be redrawn when the choice changes.
        holder.container.setBackgroundResource(option.isChoose() ? R.drawable.border_green : R.drawable.border_navy);
        // A new listener is made on each bind, so it always carries the price and position of the
        // package now in this row.
        holder.container.setOnClickListener(new RefillOptionClickListener(this, coins, holder, position));
    }

    @Override
    public int getItemCount() {
        // A null package list shows as an empty grid.
        return options == null ? 0 : options.size();
    }
}
