/*
 * Builds a dialog pinned to the bottom of the screen, with its whole view tree created in code in
 * onCreate. A scroll view wraps a layout that holds a top-right close icon and a padded content
 * layout. The content layout stacks a title, message, dashed divider, hint, a footer (host app
 * icon, app name and logo) and a confirm button. Children are stacked by numeric ids that
 * RelativeLayout BELOW rules refer to, so each id must stay unique and match its rule. Both click
 * listeners receive this dialog, and the pendingClose flag is read and written only through static
 * accessors that take the dialog.
 */
package net.evlara.android.sdk.offers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.evlara.android.sdk.common.util.AppInfo;
import net.evlara.android.sdk.common.util.BitmapUtils;
import net.evlara.android.sdk.common.util.DisplayUtils;
import net.evlara.android.sdk.common.util.PackageUtils;
import net.evlara.android.sdk.offers.res.ResourceImages;
import net.evlara.android.sdk.offers.res.ResourceStrings;

import unnamed.StringUtils;

/**
 * 底部弹出的dialog
 * 
 */
public class BottomDialog extends Dialog {

	/**
	 * These public view fields are assigned only in onCreate, so they stay null before it runs and
	 * also when it returns early on older platforms.
	 */
	public ScrollView scrollView;
	public RelativeLayout contentLayout, footerLayout;
	public TextView titleView, messageView, hintView, appNameView, divider, confirmButton;
	public ImageView iconView, logoView;
	/**
	 * Kept because every view and every dp-to-px conversion in onCreate needs it, long after the
	 * constructor has returned.
	 */
	public Context context;
	/**
	 * Starts false; this class only stores the flag, and code outside it goes through the static
	 * getter and setter.
	 */
	private boolean pendingClose = false;

	public BottomDialog(Context context) {
		// Theme 0 lets Dialog fall back to the context's default dialog theme.
		this(context, 0);
	}

	public BottomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public static boolean getPendingClose(BottomDialog dialog) {
		return dialog.pendingClose;
	}

	/**
	 * Returns the value it just stored, so a caller can set the flag and test it in one
	 * expression.
	 */
	public static boolean setPendingClose(BottomDialog dialog, boolean pendingClose) {
		dialog.pendingClose = pendingClose;
		return pendingClose;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView at the end of this method, because the framework rejects
		// feature requests once content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		getWindow().setGravity(Gravity.BOTTOM);// 底部显示

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// With bottom gravity, y is an offset up from the bottom edge in raw pixels, so the window
		// is lifted 100 px whatever the screen density.
		params.y = 100;
		getWindow().setAttributes(params);

		setCanceledOnTouchOutside(true);

		// Replaces the theme's window background with a white rounded rectangle.
		Drawable bgContentDrawable = createRoundedBackground(Color.parseColor("#ffffff"));
		getWindow().setBackgroundDrawable(bgContentDrawable);
		// Below Lollipop the method stops here: the window is styled, but no content view is set
		// and every view field remains null.
		if (VERSION.SDK_INT < VERSION_CODES.LOLLIPOP)
			return;

		scrollView = new ScrollView(context);
		LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		scrollView.setLayoutParams(scrollParams);

		// Holds the close icon and the content layout as siblings with no rule between them, so
		// the close icon overlaps the content's top-right corner.
		RelativeLayout interceptorLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		interceptorLayout.setLayoutParams(layoutParams);

		contentLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(contentParams);
		int padding = DisplayUtils.dpToPx(context, 15);
		int paddingTop = DisplayUtils.dpToPx(context, 20);
		// Padding is 15dp on the sides and bottom and 20dp on top.
		contentLayout.setPadding(padding, paddingTop, padding, padding);

		titleView = new TextView(context);
		// The ids run 1 (title), 2 (message), 6 (divider), 7 (hint), 3 (footer), 10 (confirm);
		// each view is anchored BELOW the one before it in that chain.
		titleView.setId(1);
		titleView.setGravity(Gravity.CENTER);
		titleView.setText(ResourceStrings.dialogTitle());
		titleView.setTextColor(Color.parseColor("#666666"));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		int titlePadding = DisplayUtils.dpToPx(context, 4);
		int titlePaddingBottom = DisplayUtils.dpToPx(context, 12);
		titleView.setPadding(0, titlePadding, 0, titlePaddingBottom);
		RelativeLayout.LayoutParams titleParams = StringUtils.paramsWithRule(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_HORIZONTAL);
		contentLayout.addView(titleView, titleParams);

		messageView = new TextView(context);
		messageView.setId(2);
		messageView.setText(ResourceStrings.dialogMessage());
		messageView.setTextColor(Color.parseColor("#999999"));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		int msgPadding = DisplayUtils.dpToPx(context, 4);
		int msgPaddingBottom = DisplayUtils.dpToPx(context, 12);
		messageView.setPadding(0, msgPadding, 0, msgPaddingBottom);
		RelativeLayout.LayoutParams messageParams = StringUtils.relativeLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, RelativeLayout.BELOW, 1);
		contentLayout.addView(messageView, messageParams);

		divider = new TextView(context);
		divider.setId(6);
		divider.setText("");
		divider.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		// A software layer is used so that the dash pattern of the stroke is drawn.
		divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		int lineWidth = DisplayUtils.dpToPx(context, 2);
		int dash = DisplayUtils.dpToPx(context, 10);
		int gap = DisplayUtils.dpToPx(context, 2);
		// The view is lineWidth (2dp) tall, and its stroke is half that with 10dp dashes and 2dp
		// gaps; at density 2.0 that gives a 4 px view, a 2 px stroke, 20 px dashes and 4 px gaps.
		RelativeLayout.LayoutParams dividerParams = StringUtils.relativeLayoutParams(LayoutParams.MATCH_PARENT, lineWidth, RelativeLayout.BELOW, 2);
		int lineMargin = DisplayUtils.dpToPx(context, 4);
		dividerParams.setMargins(0, lineMargin, 0, lineMargin);
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.LINE);
		gradientDrawable.setStroke(lineWidth / 2, Color.parseColor("#eaeaea"), dash, gap);
		divider.setBackgroundDrawable(gradientDrawable);
		contentLayout.addView(divider, dividerParams);

		hintView = new TextView(context);
		hintView.setId(7);
		hintView.setText(ResourceStrings.dialogHint());
		hintView.setTextColor(Color.parseColor("#88D6D6"));
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		int hintPadding = DisplayUtils.dpToPx(context, 4);
		int hintPaddingBottom = DisplayUtils.dpToPx(context, 4);
		hintView.setPadding(0, hintPadding, 0, hintPaddingBottom);
		RelativeLayout.LayoutParams hintParams = StringUtils.relativeLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, RelativeLayout.BELOW, 6);
		contentLayout.addView(hintView, hintParams);

		// --------------------footer layout
		footerLayout = new RelativeLayout(context);
		footerLayout.setId(3);
		// The colour is white with alpha 0xEE, about 93% opaque.
		footerLayout.setBackgroundColor(Color.parseColor("#EEFFFFFF"));
		RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// This same params object is passed again to addView further down, so its BELOW 7 rule is
		// the one that takes effect.
		footerParams.addRule(RelativeLayout.BELOW, 7);
		footerLayout.setLayoutParams(footerParams);
		int footerPadding = DisplayUtils.dpToPx(context, 5);
		int footerPaddingTop = DisplayUtils.dpToPx(context, 2);
		footerLayout.setPadding(footerPadding, footerPaddingTop, footerPadding, footerPaddingTop);

		iconView = new ImageView(context);
		iconView.setId(4);
		// Any failure while reading the host app's info is caught and ignored; the icon is then
		// left empty, but the layout still reserves its 40dp square.
		try {
			AppInfo info = PackageUtils.getAppInfo(context, context.getPackageName());
			if (info != null) {
				iconView.setImageResource(info.getIconResId());
			}
		} catch (Throwable t) {

		}
		RelativeLayout.LayoutParams iconViewParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 40), DisplayUtils.dpToPx(context, 40));
		iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		footerLayout.addView(iconView, iconViewParams);

		logoView = new ImageView(context);
		logoView.setId(5);
		logoView.setImageBitmap(BitmapUtils.decode(ResourceImages.footerLogo()));
		RelativeLayout.LayoutParams logoViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		logoViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		logoViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		footerLayout.addView(logoView, logoViewParams);

		appNameView = new TextView(context);
		// Has no id because no other view anchors to it.
		appNameView.setText(PackageUtils.getAppName(context));
		appNameView.setTextColor(Color.parseColor("#999999"));
		appNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		appNameParams.setMargins(footerPadding, 0, 0, 0);
		appNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Sitting between the icon (id 4) and the logo (id 5) bounds the name's width on both
		// sides; these ids must match the ones set above.
		appNameParams.addRule(RelativeLayout.LEFT_OF, 5);
		appNameParams.addRule(RelativeLayout.RIGHT_OF, 4);
		footerLayout.addView(appNameView, appNameParams);

		contentLayout.addView(footerLayout, footerParams);

		confirmButton = new TextView(context);
		confirmButton.setId(10);
		confirmButton.setText(ResourceStrings.confirmText());
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setGravity(Gravity.CENTER);
		int confirmBtnPaddingLeftRight = DisplayUtils.dpToPx(context, 20);
		int confirmBtnPaddingTopBottom = DisplayUtils.dpToPx(context, 10);
		// Uses the same rounded shape as the window background, filled with a coral colour.
		Drawable bgButtonDrawable = createRoundedBackground(Color.parseColor("#f17863"));
		confirmButton.setBackgroundDrawable(bgButtonDrawable);
		RelativeLayout.LayoutParams confirmParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Sits below the footer (id 3) with an 8dp gap.
		confirmParams.addRule(RelativeLayout.BELOW, 3);
		int confirmMarginTop = DisplayUtils.dpToPx(context, 8);
		confirmParams.setMargins(0, confirmMarginTop, 0, 0);
		confirmButton.setPadding(confirmBtnPaddingLeftRight, confirmBtnPaddingTopBottom, confirmBtnPaddingLeftRight, confirmBtnPaddingTopBottom);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		contentLayout.addView(confirmButton, confirmParams);

		// Not stored in a field; only its listener, which is handed this dialog, acts on it.
		ImageView closeView = new ImageView(context);
		closeView.setId(11);
		closeView.setImageBitmap(BitmapUtils.decode(ResourceImages.closeIcon()));
		RelativeLayout.LayoutParams closeViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeViewParams.setMargins(0, DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 8), 0);
		closeView.setOnClickListener(new CloseClickListener(this));

		interceptorLayout.addView(closeView, closeViewParams);

		interceptorLayout.addView(contentLayout);

		scrollView.addView(interceptorLayout);
		// The scroll view lets the content scroll when it is taller than the window.
		setContentView(scrollView);
	}

	private Drawable createRoundedBackground(int color) {
		// dpToPx returns an int that is widened to float here; at density 3.0 the radius is 18 px.
		float radius = DisplayUtils.dpToPx(context, 6);
		// RoundRectShape takes eight radii, an x and a y value for each corner; the null inset and
		// inner radii give a solid filled shape.
		RoundRectShape rr = new RoundRectShape(new float[] { radius, radius, radius, radius, radius, radius, radius, radius }, null, null);
		ShapeDrawable sd = new ShapeDrawable(rr);
		sd.getPaint().setColor(color);
		return sd;
	}

}
