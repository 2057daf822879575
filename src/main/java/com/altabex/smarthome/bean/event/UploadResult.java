package com.altabex.smarthome.bean.event;

/**
 * The outcome of a file upload, posted as event 1000: status 1 with the file's url on success,
 * -1 on failure.
 */
public class UploadResult {
    private int status;
    private String url;

    public UploadResult(int status, String url) {
        this.status = status;
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
