// Stand-in for the Facebook SDK's CallbackManager under a second renamed type that some callers
// name; it is CallbackManager.
package unnamed;

public interface LoginCallbackManager extends CallbackManager {
}
