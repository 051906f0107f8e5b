/*
 * Helpers for the ad tests in this package. game() opens the game's activity with the real-name
 * dialog and first-install video switched off. banner() finds the banner the SDK placed in the
 * content view. unset() empties an ad id by reflection, filled() checks a dialog slot, and tap()
 * clicks like a player would.
 */
package com.ls.rxgame.manager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.ls.example.GameActivity;
import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Starts the game's activity, finds the ads the SDK put on screen, taps them as a player would. */
final class AdViews {
    private AdViews() {
    }

    /**
     * The game's activity on the started SDK, without the real-name dialog and the first-install
     * full video that would come 5 and 20 seconds later.
     */
    static GameActivity game(RXmanager rXmanager) {
        rXmanager.advertiseModel.setOpenrealname("0");
        rXmanager.advertiseModel.setIs_initshow("0");
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** The banner ad added to the activity's content at the configured place, or null. */
    static View banner(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View banner = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Only children laid out with exactly the configured banner gravity count; everything
            // else in content is skipped.
            if (!(child.getLayoutParams() instanceof FrameLayout.LayoutParams)
                    || ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity
                    != (ConstantData.LOCAL_V_BANNER | ConstantData.LOCAL_H_BANNER)) {
                continue;
            }
            // A TopOn banner sits directly in content. Other networks' banners sit inside a
            // wrapper, whose first child is the ad.
            if (child instanceof ATBannerView) {
                banner = child;
            } else if (((ViewGroup) child).getChildCount() > 0) {
                banner = ((ViewGroup) child).getChildAt(0);
            }
        }
        // The loop does not stop early, so if several children match, the last one wins.
        return banner;
    }

    /** Leaves an ad slot without an id, as when neither the game nor the server gave one. */
    static void unset(AdvertiseModel model, String slot) throws ReflectiveOperationException {
        Field field = AdvertiseModel.class.getDeclaredField(slot);
        field.setAccessible(true);
        // A long field cannot hold null, so it gets 0L; any other field gets null. For example,
        // unset(model, "cbannerID") empties the CSJ banner id.
        field.set(model, field.getType() == long.class ? (Object) 0L : null);
    }

    /** Whether the dialog's view of that id holds an ad. */
    static boolean filled(Dialog dialog, int id) {
        // The view of that id must be a ViewGroup.
        return ((ViewGroup) dialog.findViewById(id)).getChildCount() > 0;
    }

    /** Taps the first view under root that listens for clicks. */
    static boolean tap(View root) {
        // Depth first: a view with a click listener is clicked and its children are never
        // searched. The result is what performClick reports.
        if (root.hasOnClickListeners()) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
