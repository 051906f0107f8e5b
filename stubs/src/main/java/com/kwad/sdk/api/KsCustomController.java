package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's custom controller, through which an app decides which device
 * data the SDK may read. The stand-in reads none, so the class only carries the type.
 */
public class KsCustomController {
}
