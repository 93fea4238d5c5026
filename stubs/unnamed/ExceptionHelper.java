package unnamed;

import com.inmobi.commons.core.events.ExceptionEvent;
import com.inmobi.commons.core.reporting.ErrorReporter;

/** Stand-in for the InMobi exception helper: logs a message and reports the exception. */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static String appendMessage(Exception exception, StringBuilder message) {
        return message.append(exception.getMessage()).toString();
    }

    public static void logAndReport(Exception exception, String message) {
        android.util.Log.w("InMobi", message);
        ErrorReporter.getInstance().report(new ExceptionEvent(exception));
    }
}
