/*
 * A one-method callback that passes a single String of data back to whoever registered it.
 */
package com.ls.game.rxtoolbar;

public interface RxToolBarCallback {
    void callback(String data);
}
