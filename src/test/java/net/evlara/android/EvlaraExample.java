/*
 * Runs the SDK's main pieces one after another and prints what each produces instead of asserting.
 * It holds a WebPageView load, then makes the app's init and launch calls that release it. It
 * posts a plain report to a loopback HTTP server and finally shows a BottomDialog that is
 * confirmed before the session exits. Each step relies on singletons set up by the step before, so
 * the order of calls matters.
 */
package net.evlara.android;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import net.evlara.android.os.OffersManager;
import net.evlara.android.report.handler.PlainReportHandler;
import net.evlara.android.sdk.core.report.base.handler.HttpReportChannel;
import net.evlara.android.sdk.offers.ui.dialog.BottomDialog;
import net.evlara.android.webview.WebPageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Example (README): the app's calls as LoginActivity makes them, then the evlara SDK's parts. */
@RunWith(RobolectricTestRunner.class)
public class EvlaraExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With flag 0x40 the view holds its load until RequestGate opens, so the next line loads
        // nothing yet and the print shows the held task.
        WebPageView page = new WebPageView(activity, null, 0x40, null, "wall", null, 0, null, null);
        page.loadUrl("http://offers.test/wall?app=null");
        System.out.println("deferred load: " + WebPageView.getPendingTask(page));

        // init must come before onAppLaunch: the launch releases the held load, and the "app=null"
        // in its URL is then filled with the app id given here.
        AdManager.getInstance(activity).init("demo-app", "demo-secret");
        OffersManager.getInstance(activity).onAppLaunch();
        // The held load is posted to the main looper, so page.url is only set once the looper is
        // idled.
        ShadowLooper.idleMainLooper();
        System.out.println("after onAppLaunch the page loads: " + page.url);

        // Port 0 lets the OS pick a free loopback port; the channel URL below is built from the
        // port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            System.out.println("report server got: " + new String(ex.getRequestBody().readAllBytes()));
            // A response length of -1 sends the 200 with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        HttpReportChannel channel = new HttpReportChannel("http://127.0.0.1:" + server.getAddress().getPort() + "/",
                "demo-app", "demo-channel");
        // Every key in the report is the empty string, the form the report handlers read their
        // fields from.
        JSONObject report = new JSONObject().put("", new JSONObject().put("", "http://track.test/imp"));
        System.out.println("plain report answer: " + new PlainReportHandler().handle(channel, null, report));
        server.stop(0);

        BottomDialog dialog = new BottomDialog(activity);
        dialog.show();
        System.out.println("dialog: " + dialog.titleView.getText() + " / " + dialog.confirmButton.getText());
        dialog.confirmButton.performClick();
        // onAppExit runs after the confirm click, and the last line prints whether the dialog is
        // still showing at that point.
        OffersManager.getInstance(activity).onAppExit();
        System.out.println("after onAppExit, dialog showing: " + dialog.isShowing());
    }
}
