package com.qq.e.comm.listeners;

/** Stand-in for the GDT ad SDK's NegativeFeedbackListener. */
public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
