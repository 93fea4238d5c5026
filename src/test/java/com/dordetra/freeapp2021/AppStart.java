/*
 * Finds the launcher activity from the package's launch intent, builds it through its lifecycle,
 * lets background work land for about a second, then prefers a showing dialog over the activity
 * window. The chosen tree's visible texts are printed depth first and it is drawn into a 480 by
 * 800 bitmap; the server stops in finally even if a step fails.
 */
package com.dordetra.freeapp2021;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/**
 * The README's start command (not part of the test run): starts the app as Android does, the
 * Application and the launcher activity of the manifest, with the stand-in server on loopback (the
 * api_url and geoip_url settings point at it), then prints the texts of the screen that shows and
 * saves it as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // asSubclass throws ClassCastException if the launcher class is not an Activity.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            // 40 rounds of a 25 ms sleep and a looper idle give background threads about one
            // second to post results; unlike Async.until nothing is checked, so this never times
            // out.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog still showing covers the activity, so its window is described, and the
            // header line then ends with "(dialog)".
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
            System.out.println("== " + screen.getClass().getName() + (root == screen.getWindow().getDecorView() ? "" : " (dialog)"));
            print(root);
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap png = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(png));
            // The path is relative to the working directory and target must exist, or
            // FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
                png.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== saved target/app-start.png");
        } finally {
            server.stop();
        }
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree; a TextView, buttons included,
     * prints its text only when non-empty.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
