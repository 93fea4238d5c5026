// Stand-in for the Facebook SDK's app-event listener type (renamed AppEventListener): told of each
// logged app event.
package unnamed;

public interface AppEventListener {
    void onEvent(String eventName, long time, String source);
}
