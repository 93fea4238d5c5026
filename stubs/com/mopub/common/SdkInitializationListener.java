// Stand-in for the MoPub SDK's SdkInitializationListener, the type of MoPub.initializeSdk's
// listener (the app gives none).
package com.mopub.common;

public interface SdkInitializationListener {
}
