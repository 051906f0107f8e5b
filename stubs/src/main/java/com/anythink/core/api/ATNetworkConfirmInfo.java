package com.anythink.core.api;

/**
 * Stand-in for TopOn's ATNetworkConfirmInfo (download confirmation data; used only as a type).
 */
public class ATNetworkConfirmInfo {
}
