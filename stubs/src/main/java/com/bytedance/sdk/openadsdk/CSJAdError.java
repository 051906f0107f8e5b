package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK's CSJAdError: the reason a splash failed. */
public class CSJAdError {
    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Here the code and message can be read only through this string; the real CSJAdError exposes
     * them through getCode and getMsg.
     */
    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
