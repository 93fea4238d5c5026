package unnamed;

/**
 * Keeps only the given status; the other constructor arguments are not stored.
 */
public class StatusInfo {
    public int status;

    public StatusInfo(SessionCounter.Entry context, String driver, String classifier, int status) {
        this.status = status;
    }
}
