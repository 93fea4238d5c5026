// Stand-in for the Facebook SDK's CallbackManagerImpl under a second renamed type that some callers
// name; it is CallbackManagerImpl.
package unnamed;

public class LoginCallbackManagerImpl extends CallbackManagerImpl implements LoginCallbackManager {
}
