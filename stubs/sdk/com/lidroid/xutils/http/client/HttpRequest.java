/** Stand-in for the xUtils SDK (not the real library): only holds the HTTP method enum. */
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
