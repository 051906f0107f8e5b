package com.anythink.core.api;

/**
 * Stand-in for TopOn's ATAdConst: the currencies of a bid floor.
 */
public class ATAdConst {
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
