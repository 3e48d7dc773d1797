package com.tencent.onekey.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay on which flakes fall. Adding flakes again replaces the ones shown.
 */
public class OKFallingView extends View {
    private static final int FRAME_MS = 16;
    private final List<OKFallObject> flakes = new ArrayList<>();
    private OKFallObject kind;
    private int count;

    public OKFallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFallObject(OKFallObject fallObject, int count) {
        this.kind = fallObject;
        this.count = count;
        flakes.clear();
        invalidate();
    }

    public void removeFallObject() {
        kind = null;
        flakes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (kind == null || getWidth() == 0) {
            return;
        }
        if (flakes.isEmpty()) {
            for (int i = 0; i < count; i++) {
                flakes.add(kind.copy(getWidth(), getHeight()));
            }
        }
        for (OKFallObject flake : flakes) {
            flake.draw(canvas);
            flake.move(getWidth(), getHeight());
        }
        postInvalidateDelayed(FRAME_MS);
    }
}
