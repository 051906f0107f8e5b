package com.anythink.core.common.util;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.common.entity.AdRequestInfo;

/**
 * Stand-in for TopOn's adapter factory: creates the adapter class that the request info names,
 * or gives null when it names none or the class cannot be made.
 */
public class AdapterUtils {
    public static ATBaseAdAdapter createAdapter(AdRequestInfo info) {
        try {
            return (ATBaseAdAdapter) Class.forName(info.adapterClassName).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
