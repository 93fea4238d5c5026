package unnamed;

/**
 * Posted on the EventBus when a list of the home screen changes: tab 0 is the offer wall, tab 1
 * the open-app list; count is the number of apps the list shows.
 */
public class AppCoinCountEvent {
    public final int tab;
    public final int count;

    public AppCoinCountEvent(int tab, int count) {
        this.tab = tab;
        this.count = count;
    }
}
