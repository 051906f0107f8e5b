package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's download listener of a download ad.
 */
public interface KsApkDownloadListener {

    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int progress);

    void onPaused(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
