/*
 * The builder collects the line thicknesses in pixels, a colour and the last-line switch, and
 * build() truncates the thicknesses to whole pixels. getItemOffsets reserves a gap to the right of
 * and below each cell, working from the cell's adapter position and the grid's span count, and
 * onDraw fills those same gaps with the paint.
 */
package com.tencent.mna.lib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the cells of a grid: a vertical line right of each cell but the last of a row and
 * a horizontal line under each row but, unless showLastLine, the last one, in one colour.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridDividerItemDecoration(Builder builder) {
        // The float spans are cut to whole pixels, so 1.8 becomes 1 and 0.5 becomes 0.
        horizontalSpan = (int) builder.horizontalSpan;
        verticalSpan = (int) builder.verticalSpan;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Any other layout manager counts as one column, so every item is last in its row and gets
        // no vertical gap.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 3 spans, positions 2, 5 and 8 end a row.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // With 7 items and 3 spans the last row is 6 / 3 = 2, so position 6 is in it and position
        // 5 (row 1) is not; each item is taken to fill one span.
        boolean lastRow = position / spanCount == (count - 1) / spanCount;
        outRect.set(0, 0, lastColumn ? 0 : verticalSpan, lastRow && !showLastLine ? 0 : horizontalSpan);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Reusing getItemOffsets makes each drawn line exactly the gap reserved for that
            // child.
            getItemOffsets(offsets, child, parent, state);
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
            // The horizontal line runs on under the vertical gap, so the corner where the two
            // lines meet is filled.
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight() + offsets.right,
                    child.getBottom() + offsets.bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private float horizontalSpan;
        private float verticalSpan;
        /**
         * Stays 0, which is transparent, unless setColorResource is called.
         */
        private int color;
        private boolean showLastLine;

        public Builder(Context context) {
            this.context = context;
        }

        /** Height of the horizontal lines, in px. */
        public Builder setHorizontalSpan(float span) {
            horizontalSpan = span;
            return this;
        }

        /** Width of the vertical lines, in px. */
        public Builder setVerticalSpan(float span) {
            verticalSpan = span;
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            showLastLine = show;
            return this;
        }

        public GridDividerItemDecoration build() {
            return new GridDividerItemDecoration(this);
        }
    }
}
