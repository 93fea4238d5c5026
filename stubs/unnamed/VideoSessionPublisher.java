package unnamed;

import android.content.Context;

/** Stand-in for the viewability library's video session publisher: prepares the script bridge. */
public class VideoSessionPublisher extends ScriptSessionPublisher {
    private final Context context;
    public final SdkConfig sdkConfig;

    public VideoSessionPublisher(Context context, String sessionId, SdkConfig sdkConfig) {
        super(sessionId);
        this.context = context;
        this.sdkConfig = sdkConfig;
    }

    /** Starts loading the bridge page; the injector is ready once it has loaded. */
    public void prepare() {
        injector.state = 1;
        injector.bridge = new ScriptBridge(context, injector);
    }
}
