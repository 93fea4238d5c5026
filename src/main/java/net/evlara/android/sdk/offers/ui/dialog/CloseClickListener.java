package net.evlara.android.sdk.offers.ui.dialog;

import android.view.View;

/** Close icon: cancels the dialog once, so its cancel listener tells it from a confirm. */
public class CloseClickListener implements View.OnClickListener {
	private final BottomDialog dialog;

	public CloseClickListener(BottomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (BottomDialog.getPendingClose(dialog))
			return;
		BottomDialog.setPendingClose(dialog, true);
		dialog.cancel();
	}
}
