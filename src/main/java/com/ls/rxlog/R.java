package com.ls.rxlog;

public final class R {
    private R() {
        // No instances.
    }

}
