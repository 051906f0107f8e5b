/*
 * A read-only base holding the message text that every response shares.
 */
package com.ls.rxhttp.response;

/**
 * The part every back-end answer shares: JSON key "msg".
 */
public class BaseResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
