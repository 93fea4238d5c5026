// Stand-in for the Facebook SDK's AccessToken: the token the stand-in login screen issues for a
// user, with that user's id.
package com.facebook;

public class AccessToken {
    public final String token;
    public final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }
}
