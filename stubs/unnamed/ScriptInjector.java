package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the viewability library's script injector. State 0 is idle, 1 loading the bridge,
 * 2 ready; script sources that come before state 2 wait in pendingScripts.
 */
public class ScriptInjector {
    public int state;
    public ScriptBridge bridge;
    public final List<String> pendingScripts = new ArrayList<>();

    public void onReady() {
        state = 2;
        for (String src : pendingScripts)
            bridge.evaluateScript("(function(){var s=document.createElement('script');s.src=\"" + src
                    + "\";document.body.appendChild(s);})();");
        pendingScripts.clear();
    }
}
