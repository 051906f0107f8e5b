package com.anythink.basead.util.listener;

/**
 * Stand-in for TopOn's foreground listener: the app came back to the foreground; the argument is
 * when it went to the background (ms).
 */
public interface ForegroundListener {
    void onForeground(long backgroundTime);
}
