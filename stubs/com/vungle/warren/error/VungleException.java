// Stand-in for the Vungle SDK's error type, with the SDK's error code.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int VUNGLE_NOT_INTIALIZED = 9;
    public final int code;

    public VungleException(int code) {
        super("Vungle error " + code);
        this.code = code;
    }
}
