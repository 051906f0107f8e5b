package com.anythink.core.common.listener;

/**
 * Stand-in for TopOn's request listener.
 */
public interface RequestListener {
    void onSuccess(Object result);

    void onFailed(String errorMsg);
}
