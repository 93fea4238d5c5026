// Stand-in for the Vungle SDK's InitCallback: told when Vungle.init is done.
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();
}
