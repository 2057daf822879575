// Stand-in for the FastBle library's BleScanRuleConfig (not served); written from this app's calls.
package com.clj.fastble.scan;

/**
 * Which devices a scan reports, and how long it runs.
 */
public class BleScanRuleConfig {

    private String[] mDeviceNames = new String[0];
    private boolean mFuzzy;
    private long mScanTimeOut = 10000;

    /**
     * True when name matches the rule: no names given, or equal to one (contained in one when
     * fuzzy).
     */
    public boolean acceptName(String name) {
        if (mDeviceNames.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String wanted : mDeviceNames) {
            if (mFuzzy ? name.contains(wanted) : name.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.mFuzzy = fuzzy;
            config.mDeviceNames = names == null ? new String[0] : names;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.mScanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
