package com.lzf.easyfloat.interfaces;

import android.view.View;

/**
 * Replacement for EasyFloat's callback that receives the float's inflated view.
 */
public interface OnInvokeView {

    void invoke(View view);
}
