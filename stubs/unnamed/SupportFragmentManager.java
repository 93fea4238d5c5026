// Stand-in for androidx.fragment's FragmentManager under the renamed type that some callers name
// (the manager a FragmentActivity hands out); the work is in androidx.fragment.app.FragmentManager.
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class SupportFragmentManager extends FragmentManager {
    public SupportFragmentManager(FragmentActivity host) {
        super(host);
    }
}
