/** Stand-in for the xUtils SDK (not the real library): the error handed to RequestCallBack.onFailure. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /** HTTP status code of the failed reply, or 0 when no status was received (e.g. an I/O error). */
    private final int exceptionCode;

    public HttpException(String message) {
        super(message);
        this.exceptionCode = 0;
    }

    public HttpException(int exceptionCode) {
        super("HTTP status " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
