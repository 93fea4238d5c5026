// Stand-in for androidx.fragment's FragmentActivity: an android.app.Activity whose fragment manager
// moves the added fragments along with the activity's own lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.moveTo(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.moveTo(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes fragments straight after the activity's onResume, whereas androidx resumes them
        // later, from onPostResume.
        fragments.moveTo(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.moveTo(Fragment.VIEW_CREATED);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragments.moveTo(Fragment.INITIALIZING);
        super.onDestroy();
    }
}
