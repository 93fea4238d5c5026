/*
 * Vertical, centred error panel built in code: a message line over a Retry and a Settings button.
 * The owner sets the text and attaches click handlers through the button getters, since the view
 * adds none itself.
 */
package net.evlara.android.webview;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Error message with Retry and Settings buttons. */
public class ErrorView extends LinearLayout {
	private final TextView message;
	private final Button retryButton;
	private final Button settingsButton;

	public ErrorView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		message = new TextView(context);
		message.setGravity(Gravity.CENTER);
		addView(message);
		retryButton = new Button(context);
		// Button labels are fixed English literals, not taken from a resource class.
		retryButton.setText("Retry");
		addView(retryButton);
		settingsButton = new Button(context);
		settingsButton.setText("Settings");
		addView(settingsButton);
	}

	public void setMessage(String text) {
		message.setText(text);
	}

	public Button getRetryButton() {
		return retryButton;
	}

	public Button getSettingsButton() {
		return settingsButton;
	}
}
