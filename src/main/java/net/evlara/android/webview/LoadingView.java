package net.evlara.android.webview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** "Loading n%" text over the page. */
public class LoadingView extends TextView {
	public LoadingView(Context context) {
		super(context);
		setTextColor(Color.DKGRAY);
		setTextSize(14);
	}
}
