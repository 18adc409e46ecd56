// Stand-in for the Facebook SDK (see AccessToken.java).
package com.facebook;

public enum HttpMethod { GET, POST, DELETE }
