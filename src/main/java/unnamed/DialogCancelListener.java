/*
 * Cancels the held JavaScript prompt result when its dialog is cancelled, so the prompt ends
 * without a value.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final JsPromptResult result;

    public DialogCancelListener(JsPromptResult result) {
        this.result = result;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.result.cancel();
    }
}
