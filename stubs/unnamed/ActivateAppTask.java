// Stand-in for the Facebook SDK's install/activation ping (renamed ActivateAppTask): there is no
// Facebook server to ping and nothing reads a record of it, so running it does nothing.
package unnamed;

import android.content.Context;

public class ActivateAppTask implements Runnable {
    public ActivateAppTask(Context context, String applicationId) {
    }

    @Override
    public void run() {
    }
}
