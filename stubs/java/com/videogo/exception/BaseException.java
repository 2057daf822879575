// Stand-in for the EZVIZ SDK's BaseException (not served); written from this app's calls.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

/**
 * A failed SDK call, carrying its ErrorInfo.
 */
public class BaseException extends Exception {
    private final ErrorInfo mErrorInfo;

    public BaseException(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
        mErrorInfo = new ErrorInfo(errorCode, description, null);
    }

    public int getErrorCode() {
        return mErrorInfo.errorCode;
    }

    public ErrorInfo getErrorInfo() {
        return mErrorInfo;
    }

    /**
     * The ErrorInfo, as an Object.
     */
    public Object getObject() {
        return mErrorInfo;
    }
}
