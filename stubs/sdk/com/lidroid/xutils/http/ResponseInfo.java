/** Stand-in for the xUtils SDK (not the real library): a finished reply handed to RequestCallBack.onSuccess. */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    /** The reply body as text for send(), or the saved File for download(). */
    public final T result;
    /** The HTTP status code of the reply. */
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
