/*
 * Shows a list of AppCoin offers as RecyclerView rows. onCreateViewHolder inflates a row and
 * caches its five views in CoinViewHolder, and onBindViewHolder fills them from the coin at the
 * given position. The title colour and action label come from adsType. The status line comes from
 * coinInstall, combined for some types with a percentage read from EarnConfigPrefs. The icon is a
 * bundled image or the coin's thumb URL. The list is held by reference, so callers that change it
 * must notify the adapter themselves.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordetra.freeapp2021.entity.AppCoin;
import com.dordetra.freeapp2021.R;

import java.util.List;

public class CoinListAdapter extends RecyclerView.Adapter{
	public List <AppCoin> coins;
	public Context context;
	public EarnConfigPrefs prefs;

	public CoinListAdapter(Context con,List<AppCoin> coinList) {

		context=con;
		coins=coinList;
	}

	@Override
	public int getItemCount() {
		return coins.size();
	}

	/**
	 * Pass the data from each coin object to the views in each row
	 * The dataholder is where you render the data from each data object to the
	 * views in each row
	 */

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		CoinViewHolder vh = (CoinViewHolder) holder;

		try {




			// A new EarnConfigPrefs is built on every bind and stored in the field, so the
			// percentage branches below read whatever was last applied to the config file.
			prefs = new EarnConfigPrefs(context);


				AppCoin currentCoin = coins.get(position);


					// Only the first matching branch sets a colour. When none matches, the title
					// keeps the colour left by whichever row was last bound to this recycled
					// holder.
					if(currentCoin.adsType.equals(CryptoUtil.decode(""))) {

						vh.titleView.setTextColor(Color.parseColor("#ffffff"));


					}else  if(currentCoin.adsType.equals(CryptoUtil.decode(""))) {

						vh.titleView.setTextColor(Color.parseColor("#FF199DFD"));

					}
					else if(currentCoin.adsType.equals("open_app")) {

						vh.titleView.setTextColor( Color.parseColor("#ff0000"));

					}else if(currentCoin.adsType.equals("share_app")) {

						vh.titleView.setTextColor(Color.parseColor("#502364"));

					}

					else if(currentCoin.adsType.equals(CryptoUtil.decode(""))) {

						vh.titleView.setTextColor(Color.parseColor("#f2523c"));

					}

					else if(currentCoin.adsType.equals("AppLovin")) {

						vh.titleView.setTextColor(Color.parseColor("#502365"));
					}

					else if(currentCoin.adsType.equals("LeadBolt")) {

						vh.titleView.setTextColor(Color.parseColor("#3e5a47"));
					}

					else if(currentCoin.adsType.equals(CryptoUtil.decode(""))) {

						vh.titleView.setTextColor(Color.parseColor("#3e2a44"));
					}





	// This is a prefix match, so any adsType that begins with open_app or share_app gets that
	// label, and every other type reads Install App.
	if(currentCoin.adsType.startsWith("open_app"))
		vh.actionView.setText("Open App");
else    if(currentCoin.adsType.startsWith("share_app"))
	vh.actionView.setText("Share App");
else
	vh.actionView.setText("Install App");
	vh.titleView.setText(currentCoin.title);
	vh.descriptionView.setText(currentCoin.description);
	// The check ignores case and surrounding spaces. The text shown is everything before the first
	// hyphen of the untrimmed value, so Confirm install-50 shows Confirm install.
	if(currentCoin.coinInstall.trim().toLowerCase().startsWith("confirm install")) {
		vh.statusView.setText(currentCoin.coinInstall.split("-")[0]);
	}else if(currentCoin.coinInstall.equals("Waiting"))
	{
		// Each status branch sets a text size because a recycled holder keeps the size set for an
		// earlier row.
		vh.statusView.setTextSize(10);
		vh.statusView.setText(context.getString(R.string.str_earn)+" "+currentCoin.coinInstall);
	}

	else
		if(currentCoin.adsType.startsWith(CryptoUtil.decode(""))) {
			vh.statusView.setTextSize(12);

			// The int cast applies only to the parsed percentage, and the multiply and divide are
			// integer operations. A stored 25.7 with coinInstall 40 gives 25*40/100 = 10, shown as
			// +10. A non-numeric coinInstall throws and ends up in the catch below.
			vh.statusView.setText(context.getString(R.string.str_earn)+" " +"+"+String.valueOf((int) Double.parseDouble(CryptoUtil.decrypt(prefs.prefs.getString("022", "")))*Integer.valueOf(currentCoin.coinInstall)/100));
	}else if(currentCoin.adsType.startsWith(CryptoUtil.decode(""))) {
	vh.statusView.setTextSize(12);

	vh.statusView.setText(context.getString(R.string.str_earn)+" " +"+"+String.valueOf((int) Double.parseDouble(CryptoUtil.decrypt(prefs.prefs.getString("014", "0")))*Integer.valueOf(currentCoin.coinInstall)/100));
	}
	else if(currentCoin.adsType.startsWith(CryptoUtil.decode(""))) {
		vh.statusView.setTextSize(12);

		// This branch always yields +0, but Integer.valueOf still parses coinInstall, so a
		// non-numeric value throws here too.
		vh.statusView.setText(context.getString(R.string.str_earn)+" " +"+"+String.valueOf((int) 0*Integer.valueOf(currentCoin.coinInstall)/100));
	}
		else
	{ vh.statusView.setTextSize(12);

		// The fallback shows coinInstall exactly as stored, after the earn label and a plus sign.
		vh.statusView.setText(context.getString(R.string.str_earn)+" " +"+"+currentCoin.coinInstall);}

		// This is an exact match, unlike the prefix match for the action label, so a type such as
		// open_app_x gets the URL icon but the Open App label.
		if(currentCoin.adsType.equals("open_app")){



			((ImageRequestBuilder) ((ImageRequestBuilder) ImageLoader.with(context).loadResource(R.mipmap.ic_open_app).placeholder(R.drawable.img_placeholder))
					.error(R.drawable.img_placeholder)).into(vh.iconView);
		} else {

			((ImageRequestBuilder) ((ImageRequestBuilder) ImageLoader.with(context).loadUrl(currentCoin.thumb).placeholder(R.drawable.img_placeholder))
					.error(R.drawable.img_placeholder)).into(vh.iconView);
		}


}
		catch (Exception ex)
		{
			// Any failure above, such as a null adsType or an unparsable number, is only logged.
			// Views not yet set by then keep the previous row's content.
			ex.printStackTrace();


		}
}


	/**
	 * Inflate each coin row from XML
	 */

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
		// is still passed so the row's layout params resolve against it.
		View itemView = LayoutInflater
				.from(viewGroup.getContext())
				.inflate(R.layout.item_coin, viewGroup,false);
		return new CoinViewHolder(itemView);
	}

	/**
	 * ViewHolder Class for each coin object in the RecyclerView
	 * The ViewHolder simply holds a reference to each view in each row,
	 * so that you avoid the need to call findViewById() repeatedly on every
	 * item when scrolling
	 */

	public class CoinViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;
		public TextView descriptionView;
		public ImageView iconView;
		public TextView statusView;
		public TextView actionView;


		/**
		 * Looks up the five row views once per inflated row, so binds never search the hierarchy
		 * again. An id not found leaves its field null, and the later bind then fails inside its
		 * try.
		 */
		public CoinViewHolder(View view) {
			super(view);
			titleView = (TextView) view.findViewById(R.id.title);
			descriptionView = (TextView) view.findViewById(R.id.description);
			iconView = (ImageView) view.findViewById(R.id.img_icon);
			statusView = (TextView) view.findViewById(R.id.txt_status);
			actionView = (TextView) view.findViewById(R.id.txt_action);


		}




	}}
