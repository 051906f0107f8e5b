package com.lzf.easyfloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

/**
 * Replacement for the EasyFloat library (not served by any registry here): show() inflates the
 * layout into the activity's content FrameLayout, at the given location (top-left x, y) when one
 * was set, else at the gravity moved by the offsets, and hands the view to OnInvokeView. A tag
 * that is already shown is not shown twice. The side pattern is only stored.
 */
public class EasyFloat {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String tag;
        private boolean hasLocation;
        private int x;
        private int y;
        private SidePattern sidePattern;
        private int layoutId;
        private OnInvokeView invokeView;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.hasLocation = true;
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /**
         * Unlike EasyFloat, which draws a draggable float, this adds the view as a plain child of
         * the content layout, so it can't be dragged.
         */
        public void show() {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (tag != null && content.findViewWithTag(tag) != null) {
                return;
            }
            View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getLayoutParams());
            if (hasLocation) {
                params.gravity = Gravity.TOP | Gravity.START;
                params.leftMargin = x;
                params.topMargin = y;
            } else {
                params.gravity = gravity;
                view.setTranslationX(offsetX);
                view.setTranslationY(offsetY);
            }
            view.setTag(tag);
            content.addView(view, params);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
        }
    }
}
