/*
 * Routes clicks on a panel's views to its listener's onClose, reading offer info, close view and
 * listener from the PanelView passed at construction; panel mode 1 reacts only to the close view.
 */
package com.anythink.basead.ui;

import android.view.View;

final class PanelViewClickListener implements View.OnClickListener {
    final PanelView panelView;

    PanelViewClickListener(PanelView panelView) {
        this.panelView = panelView;
    }

    @Override
    public final void onClick(View view) {
        // Without offer info every click is ignored.
        if (PanelView.getOfferInfo(panelView) != null) {
            if (PanelView.getOfferInfo(panelView).getPanelMode() == 1) {
                // In this mode only the close view triggers the callback
                if (view == PanelView.getCloseView(panelView) && PanelView.getListener(panelView) != null) {
                    PanelView.getListener(panelView).onClose();
                    return;
                }
            } else if (PanelView.getListener(panelView) != null) {
                PanelView.getListener(panelView).onClose();
            }
        }
    }
}
