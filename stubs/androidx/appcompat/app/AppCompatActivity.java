// Stand-in for androidx.appcompat's AppCompatActivity: a FragmentActivity (an android.app.Activity
// with a fragment manager) with the support action bar calls. p and q are the obfuscated names of
// getDelegate and getSupportActionBar that some callers use.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }

    public AppCompatDelegate p() {
        return getDelegate();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    public ActionBar q() {
        return getSupportActionBar();
    }
}
