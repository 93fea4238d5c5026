// Stand-in for androidx.multidex's MultiDexApplication: an Application base. The JVM that runs the
// app has no dex file limit, so there is nothing to install.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
