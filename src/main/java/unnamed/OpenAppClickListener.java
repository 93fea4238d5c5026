package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.entity.AppCoin;

/**
 * A tap on the open-app list: opens the installed app and reports the daily open through
 * OpenAppTask, whose result dismisses the progress dialog set here.
 */
public class OpenAppClickListener implements RecyclerClickHelper.ItemClickListener {
    public final CoinListFragment fragment;

    public OpenAppClickListener(CoinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        AppCoin coin = CoinListFragment.appCoins.get(position);
        fragment.progressDialog = ProgressDialog.show(fragment.getActivity(),
                fragment.getString(R.string.title_loading), fragment.getString(R.string.msg_process));
        fragment.startActivity(AppHelper.getLaunchIntent(fragment.getActivity().getPackageManager(), coin.appCode));
        fragment.new OpenAppTask().execute(coin);
    }
}
