package com.qq.e.comm.constants;

import java.util.Map;

/** Stand-in for the GDT ad SDK's LoadAdParams: extra data a request carries (unused here). */
public class LoadAdParams {
    public void setDevExtra(Map<String, String> devExtra) {
    }
}
