package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message dialog built from its params (icon, title, message).
 */
public class AppDialog {

    public static class Params {
        public int iconId;
        public CharSequence title;
        public CharSequence message;
    }

    public static class Builder {
        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog.Builder(context).setIcon(params.iconId).setTitle(params.title)
                    .setMessage(params.message).setPositiveButton(android.R.string.ok, null).create();
        }
    }
}
