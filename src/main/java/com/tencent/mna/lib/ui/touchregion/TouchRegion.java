/*
 * A parent view holds just one TouchDelegate, so the helper installs a Regions delegate that keeps
 * one inner TouchDelegate per child. The parent is taken once from the constructor's view, and
 * every expanded view must be a direct child of it, since getHitRect gives parent coordinates.
 */
package com.tencent.mna.lib.ui.touchregion;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Widens the area in which a view takes touches, through a TouchDelegate on its parent. Several
 * children of one parent keep their own widened areas.
 */
public class TouchRegion {
    private final View parent;

    public TouchRegion(View view) {
        // A view not yet attached, or attached to a non-View parent, leaves parent null and makes
        // every expand call do nothing.
        parent = view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    public void expandViewTouchRegion(View view, int px) {
        expandViewTouchRegion(view, px, px, px, px);
    }

    public void expandViewTouchRegion(final View view, final int left, final int top, final int right, final int bottom) {
        if (parent == null) {
            return;
        }
        // The hit rectangle is known only after layout.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            // Example: hit rect (10,10,50,50) expanded by 20 on each side becomes (-10,-10,70,70).
            rect.set(rect.left - left, rect.top - top, rect.right + right, rect.bottom + bottom);
            // Reuses the delegate an earlier call installed; any other delegate on the parent is
            // replaced, and expanding the same view again overwrites its entry.
            Regions regions = parent.getTouchDelegate() instanceof Regions
                    ? (Regions) parent.getTouchDelegate() : new Regions(parent);
            regions.delegates.put(view, new TouchDelegate(rect, view));
            parent.setTouchDelegate(regions);
        });
    }

    /** The widened areas of one parent's children. */
    private static class Regions extends TouchDelegate {
        /**
         * Insertion order decides which child gets an event where expanded areas overlap.
         */
        final Map<View, TouchDelegate> delegates = new LinkedHashMap<>();

        Regions(View parent) {
            super(new Rect(), parent);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            for (TouchDelegate delegate : delegates.values()) {
                if (delegate.onTouchEvent(event)) {
                    return true;
                }
            }
            return false;
        }
    }
}
