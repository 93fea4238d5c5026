package unnamed;

/** A row of the notify table. */
public class NotificationMessage {
    public String id;
    public String title;
    public String content;
    public int type;
    public boolean seen;
    public String date;
}
