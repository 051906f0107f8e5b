package com.anythink.nativead.api;

/**
 * Stand-in for TopOn's ATNativePrepareInfo (which views of a self-rendered ad are clickable; the
 * stand-in's placeholder is clickable as a whole).
 */
public class ATNativePrepareInfo {
}
