package unnamed;

/** Number of ad requests sent so far; a task answers only while it is the latest. */
public class TaskCounter {
    public long count;
}
