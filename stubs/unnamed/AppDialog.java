// Stand-in for androidx.appcompat's AlertDialog (renamed AppDialog): a Builder whose params (icon,
// title, message) make a platform AlertDialog.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class AppDialog {
    public static class Params {
        public int iconId;
        public CharSequence title;
        public CharSequence message;
    }

    public static class Builder {
        public final Params params = new Params();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog.Builder(context)
                    .setIcon(params.iconId)
                    .setTitle(params.title)
                    .setMessage(params.message)
                    .create();
        }
    }
}
