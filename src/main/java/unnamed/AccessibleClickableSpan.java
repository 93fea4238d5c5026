/*
 * A text span that, when clicked, calls performAction on the host's nodeInfo with the stored
 * action id, passing this span's id in a Bundle under the key ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickableSpan extends ClickableSpan {
    public final NodeInfoWrapper host;
    public final int actionId;
    public final int spanId;

    public AccessibleClickableSpan(int spanId, NodeInfoWrapper host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        NodeInfoWrapper host = this.host;
        host.nodeInfo.performAction(this.actionId, bundle);
    }
}
