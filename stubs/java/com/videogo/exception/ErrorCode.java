// Stand-in for the EZVIZ SDK's ErrorCode (not served); the codes the app reads, plus the stand-in's own for a repeated add.
package com.videogo.exception;

public class ErrorCode {
    /** The access token is missing: the user has to sign in again. */
    public static final int ERROR_NOT_LOGIN = 400902;
    /** No device with that serial on the account. */
    public static final int ERROR_DEVICE_NOT_EXIST = 400901;
    /** The verify code does not match the device's. */
    public static final int ERROR_VERIFY_CODE = 400035;
    /** The device is already on the account. */
    public static final int ERROR_DEVICE_ADDED = 120020;
}
