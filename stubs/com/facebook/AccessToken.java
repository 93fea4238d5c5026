// Stand-in for the Facebook SDK's AccessToken: the token the stand-in login screen issues for a
// user.
package com.facebook;

public class AccessToken {
    public final String token;

    public AccessToken(String token) {
        this.token = token;
    }
}
