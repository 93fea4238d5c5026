// Stand-in for the start-up hook a library runs in Application.attachBaseContext (renamed
// AppBootstrap; like MultiDex.install): on the JVM the app's classes are all loaded already, so
// there is nothing to do.
package unnamed;

import android.app.Application;

public class AppBootstrap {
    public static void init(Application application) {
    }
}
