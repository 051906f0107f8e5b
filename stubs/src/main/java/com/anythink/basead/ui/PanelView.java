package com.anythink.basead.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.basead.util.OfferHelper;
import com.anythink.core.common.model.BaseOffer;

/**
 * Stand-in for TopOn's ad panel: a bar with the offer's call-to-action label and a close button;
 * PanelViewClickListener decides which taps close it.
 */
public class PanelView extends FrameLayout {
    private final BaseOffer offerInfo;
    private final OnCloseListener listener;
    private final View closeView;

    public PanelView(Context context, BaseOffer offerInfo, OnCloseListener listener) {
        super(context);
        this.offerInfo = offerInfo;
        this.listener = listener;
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        TextView cta = new TextView(context);
        int ctaRes = OfferHelper.getCtaTextRes(context, offerInfo);
        if (ctaRes != 0) {
            cta.setText(ctaRes);
        }
        cta.setTextColor(Color.WHITE);
        addView(cta, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 8, 24, 8);
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        closeView = close;
        PanelViewClickListener clickListener = new PanelViewClickListener(this);
        setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
    }

    static BaseOffer getOfferInfo(PanelView panelView) {
        return panelView.offerInfo;
    }

    static View getCloseView(PanelView panelView) {
        return panelView.closeView;
    }

    static OnCloseListener getListener(PanelView panelView) {
        return panelView.listener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
