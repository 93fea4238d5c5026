// Stand-in for the Facebook SDK's app-id lookup (renamed ApplicationIdProvider): the
// com.facebook.sdk.ApplicationId meta-data of the app's manifest, or null.
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ApplicationIdProvider {
    public static String getApplicationId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object id = info.metaData == null ? null : info.metaData.get("com.facebook.sdk.ApplicationId");
            return id == null ? null : id.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
