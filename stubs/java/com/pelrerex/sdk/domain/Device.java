// Stand-in for the vendored device SDK's Device (not served); written from this app's calls.
package com.pelrerex.sdk.domain;

/**
 * A device as passed to INoxManager.setMonitorDevice.
 */
public class Device extends BaseBean {
    private static final long serialVersionUID = 1L;
}
