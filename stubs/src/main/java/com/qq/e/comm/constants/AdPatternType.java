package com.qq.e.comm.constants;

/** Stand-in for the GDT ad SDK's AdPatternType. */
public class AdPatternType {
    public static final int NATIVE_VIDEO = 2;
}
