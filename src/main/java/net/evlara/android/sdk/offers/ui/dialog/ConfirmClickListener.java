/*
 * Shares BottomDialog's pending-close flag with the close icon, so any tap after the first does
 * nothing. It dismisses rather than cancels, so the cancel listener stays silent.
 */
package net.evlara.android.sdk.offers.ui.dialog;

import android.view.View;

/** Confirm: dismisses the dialog once. */
public class ConfirmClickListener implements View.OnClickListener {
	private final BottomDialog dialog;

	public ConfirmClickListener(BottomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (BottomDialog.getPendingClose(dialog))
			return;
		BottomDialog.setPendingClose(dialog, true);
		dialog.dismiss();
	}
}
