// Stand-in for the EZVIZ SDK's ErrorInfo (not served); written from this app's calls.
package com.videogo.errorlayer;

/**
 * An error code with its description and suggested remedy.
 */
public class ErrorInfo {
    public int errorCode;
    public String description;
    public String sulution;

    public ErrorInfo(int errorCode, String description, String sulution) {
        this.errorCode = errorCode;
        this.description = description;
        this.sulution = sulution;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", description='" + description + "', sulution='" + sulution + "'}";
    }
}
