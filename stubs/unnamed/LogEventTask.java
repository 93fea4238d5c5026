// Stand-in for the Facebook SDK's activation-event task (renamed LogEventTask): logs the app's
// activation through the logger.
package unnamed;

public class LogEventTask implements Runnable {
    public final AppEventsLogger logger;
    public final long time;
    public final String source;

    public LogEventTask(AppEventsLogger logger, long time, String source) {
        this.logger = logger;
        this.time = time;
        this.source = source;
    }

    @Override
    public void run() {
        logger.logActivateApp(time, source);
    }
}
