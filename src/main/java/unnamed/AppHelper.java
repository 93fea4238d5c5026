/*
 * Static device checks and small helpers for the screens. They tell whether a VPN-style interface
 * is up, read the wlan0 hardware address and judge whether the build looks like an emulator.
 * Others test whether a package is installed and build an intent that opens an app or its store
 * page. The network-interface checks swallow any exception and fall back to a fixed answer: false,
 * or the fixed address.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.dordetra.freeapp2021.R;

import java.net.NetworkInterface;
import java.util.Collections;

/** Device checks and small app helpers. */
public class AppHelper {

    /** True while a VPN tunnel interface is up. */
    public static boolean isVpnConnected() {
        try {
            // Interface names are matched by the prefixes tun, ppp and pptp, and only interfaces
            // that are up count; an enumeration failure counts as no VPN.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static void showVpnWarning(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.str_not_vpn)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Only the interface named wlan0, in any letter case, is read, and one that
                // reports no hardware address is skipped.
                if (!ni.getName().equalsIgnoreCase("wlan0") || mac == null) continue;
                StringBuilder sb = new StringBuilder();
                // Each byte becomes two upper-case hex digits and a colon, so bytes 0A 1B give
                // "0A:1B:"; the next line trims the trailing colon.
                for (byte b : mac) sb.append(String.format("%02X:", b));
                if (sb.length() > 0) sb.setLength(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        // Returned when no wlan0 address is found or the lookup throws.
        return "02:00:00:00:00:00";
    }

    public static boolean isEmulator() {
        // True as soon as any one build property matches a known emulator marker, such as the
        // goldfish or ranchu hardware names.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Any exception, not only package-not-found, is read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the package when installed, otherwise its store page. */
    public static Intent getLaunchIntent(PackageManager pm, String packageName) {
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // With no launchable activity, a market: details link for the package is opened
            // instead.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static boolean hideReferral() {
        return false;
    }

    /** Suffix of the WebViewDirect url extra's key. */
    public static String keySuffix() {
        return "";
    }

    /** Takes the hidden name of the primary ads network; it is not decoded. */
    public static String adsNetwork(String hidden) {
        return hidden;
    }
}
