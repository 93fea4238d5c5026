package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Wraps a view's accessibility node info. */
public class NodeInfoWrapper {
    public final AccessibilityNodeInfo nodeInfo;

    public NodeInfoWrapper(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
