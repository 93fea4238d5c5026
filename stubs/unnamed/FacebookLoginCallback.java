// Stand-in for the Facebook SDK's FacebookCallback (renamed FacebookLoginCallback): the outcome of
// a login.
package unnamed;

public interface FacebookLoginCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookLoginException error);
}
