// Stand-in for the vendored device SDK's BleNoxLogInfo (not served); written from this app's calls.
package com.pelrerex.sdk.core.nox.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * Log text read from the device; finished is true once all of it is here.
 */
public class BleNoxLogInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
    private boolean finished;
    private String log;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    @Override
    public String toString() {
        return "BleNoxLogInfo [finished=" + finished + ", log=" + log + "]";
    }
}
