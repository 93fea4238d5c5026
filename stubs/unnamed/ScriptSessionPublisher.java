package unnamed;

/** Stand-in for the viewability library's publisher that reaches its session through injected scripts. */
public class ScriptSessionPublisher extends SessionPublisher {
    public final ScriptInjector injector = new ScriptInjector();

    public ScriptSessionPublisher(String sessionId) {
        super(sessionId);
    }

    @Override
    public void finish() {
        super.finish();
        injector.state = 0;
        if (injector.bridge != null)
            injector.bridge.destroy();
    }
}
