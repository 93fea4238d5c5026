// Stand-in for the Vungle SDK's error type, which PlayAdCallback.onError names (the app plays an
// ad only when canPlayAd says it can, so the stand-in reports none).
package com.vungle.warren.error;

public class VungleException extends Exception {
}
