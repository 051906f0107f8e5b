package com.lzf.easyfloat.enums;

/**
 * Replacement for EasyFloat's side pattern (where a dragged float settles). The replacement only
 * stores it.
 */
public enum SidePattern {
    /**
     * EasyFloat's enum has more patterns than this one value.
     */
    RESULT_LEFT
}
