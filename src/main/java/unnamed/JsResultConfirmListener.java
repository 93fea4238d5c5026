package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Click listener that confirms the given JavaScript dialog result.
 */
public final class JsResultConfirmListener implements DialogInterface.OnClickListener {

    public final JsResult result;

    public JsResultConfirmListener(JsResult result) {
        this.result = result;
    }

    /**
     * The button in which is ignored; every click confirms the JavaScript dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }

}
