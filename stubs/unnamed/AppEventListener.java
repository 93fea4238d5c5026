// Stand-in for the Facebook SDK's app-event listener type (renamed AppEventListener): the type of
// the SDK's listener set, to which the app adds none.
package unnamed;

public interface AppEventListener {
}
