package unnamed;

/** Values shared across the screens for the running session. */
public class AppConstants {

    public static String userId;
    public static boolean notificationEnabled;
    public static int referralDays;
    public static int coinsForShare;

    public static String evlaraAppId;
    public static String evlaraAppSecret;

    /** CPAlead locker settings from the remote config. */
    public static String publisherId;
    public static String gateId;
    public static String password;

    /** The last request posted to the server, replayed once after a session renewal. */
    public static String lastRequest = "";

    /** One-shot re-login flag: set where a login succeeds, cleared by the first SESSION_INVALID answer. */
    public static boolean sessionValid;

    public static boolean createAccountRunning;
}
