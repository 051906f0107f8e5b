package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for TopOn's ATBaseAdAdapter: a network adapter that hands its bid request info to the
 * listener.
 */
public abstract class ATBaseAdAdapter {
    public abstract void internalGetBidRequestInfo(Context context, Map<String, Object> serverExtra,
                                                   Map<String, Object> localExtra, ATBidRequestInfoListener listener);
}
