package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's inner ad (an ad shown inside a reward video). The stand-in
 * shows none.
 */
public interface KsInnerAd {

    int getType();

    interface KsInnerAdInteractionListener {
        void onAdClicked(KsInnerAd ksInnerAd);

        void onAdShow(KsInnerAd ksInnerAd);
    }
}
