// Stand-in for the Facebook SDK (see ../AccessToken.java).
package com.facebook.login;

public final class LoginClient {
    public static final class Request {
    }
}
