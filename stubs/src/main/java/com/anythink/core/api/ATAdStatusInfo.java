package com.anythink.core.api;

/**
 * Stand-in for TopOn's ATAdStatusInfo (the project only declares a field of this type).
 */
public class ATAdStatusInfo {
}
