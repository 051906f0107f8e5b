/*
 * Adds a typed, read-only payload on top of BaseResponse's message.
 */
package com.ls.rxhttp.response;

/**
 * A back-end answer with its payload under JSON key "data".
 */
public class DetailResponse<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }
}
