// Stand-in for the Facebook SDK's CallbackManager (renamed): hands activity results to the
// callbacks registered for their request codes.
package unnamed;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
