/*
 * Each flake keeps its own position, speed, size and wind, while the picture and limits stay in
 * the shared Builder. move advances a flake on each frame and draw paints it. A flake that leaves
 * the view is reset to a new random flake just above the top edge.
 */
package com.tencent.onekey.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * One falling flake: its picture, speed, size and wind, built once and copied by OKFallingView for
 * each flake it shows.
 */
public class OKFallObject {
    private static final Random random = new Random();

    final Builder builder;
    private float x, y;
    private int speed, width, height, wind;

    OKFallObject(Builder builder) {
        this.builder = builder;
    }

    /**
     * A new flake of this kind at a random place in a view of the given size.
     */
    OKFallObject copy(int viewWidth, int viewHeight) {
        OKFallObject flake = new OKFallObject(builder);
        flake.reset(viewWidth, viewHeight);
        // reset starts a flake above the top, but the first y is anywhere in the view, so the
        // first frame is already full. max(…, 1) keeps the bound of nextInt positive for a view of
        // zero size.
        flake.y = random.nextInt(Math.max(viewHeight, 1));
        return flake;
    }

    private void reset(int viewWidth, int viewHeight) {
        // With speed 5, a random speed is 1 + nextInt(10), from 1 to 10.
        speed = builder.randomSpeed ? 1 + random.nextInt(builder.speed * 2) : builder.speed;
        // Scale runs from 0.5 up to just under 1, so a 50 by 50 flake ends 25 to 49 pixels wide.
        float scale = builder.randomSize ? 0.5f + random.nextFloat() / 2 : 1f;
        width = (int) (builder.width * scale);
        height = (int) (builder.height * scale);
        // Wind is drawn from -wind to wind; at level 0 this is nextInt(1) - 0, which is always 0.
        wind = builder.randomWind ? random.nextInt(builder.wind * 2 + 1) - builder.wind : builder.wind;
        x = random.nextInt(Math.max(viewWidth, 1));
        y = -height;
    }

    void move(int viewWidth, int viewHeight) {
        // About one move in twenty picks a new wind.
        if (builder.windChange && random.nextInt(20) == 0) {
            wind = random.nextInt(builder.wind * 2 + 1) - builder.wind;
        }
        x += wind / 5f;
        y += speed;
        if (y > viewHeight || x < -width || x > viewWidth) {
            reset(viewWidth, viewHeight);
        }
    }

    void draw(Canvas canvas) {
        Drawable drawable = builder.drawable;
        // All flakes of a kind share one Drawable, so the bounds are set again right before each
        // draw.
        drawable.setBounds((int) x, (int) y, (int) x + width, (int) y + height);
        drawable.draw(canvas);
    }

    public static class Builder {
        final Drawable drawable;
        int speed = 5, width = 50, height = 50, wind = 0;
        boolean randomSpeed, randomSize, randomWind, windChange;

        public Builder(Drawable drawable) {
            this.drawable = drawable;
        }

        public Builder setSpeed(int speed, boolean randomSpeed) {
            // At least 1, so nextInt(speed * 2) always gets a positive bound.
            this.speed = Math.max(speed, 1);
            this.randomSpeed = randomSpeed;
            return this;
        }

        public Builder setSize(int width, int height, boolean randomSize) {
            this.width = width;
            this.height = height;
            this.randomSize = randomSize;
            return this;
        }

        public Builder setWind(int level, boolean randomWind, boolean windChange) {
            this.wind = Math.max(level, 0);
            this.randomWind = randomWind;
            this.windChange = windChange;
            return this;
        }

        public OKFallObject build() {
            return new OKFallObject(this);
        }
    }
}
