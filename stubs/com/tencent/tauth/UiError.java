package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error (the QQ SDK is not served).
 */
public class UiError {
    public int errorCode;

    public UiError(int errorCode) {
        this.errorCode = errorCode;
    }
}
