// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt: only the members the app
// calls.
package com.facebook;

public final class AccessToken {
    public final String token;

    public AccessToken(String token) {
        this.token = token;
    }
}
