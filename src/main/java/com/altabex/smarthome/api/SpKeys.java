package com.altabex.smarthome.api;

/**
 * Keys of the values kept in SPUtils.
 */
public class SpKeys {
    /** True until the guide has been left once. */
    public static final String FIRST_ENTER_APP = "first_enter_app";
}
