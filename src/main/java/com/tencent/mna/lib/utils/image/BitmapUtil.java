/*
 * Each drawing method copies its input into a mutable ARGB_8888 bitmap, draws on the copy through
 * a Canvas and returns it. The input is left as it was unless recycle is asked for.
 * saveBitmapToSdCard writes any bitmap to a timestamped PNG.
 */
package com.tencent.mna.lib.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmap helpers of the share cards: colour layers over an image, two images merged, an image saved for sharing. */
public class BitmapUtil {

    /** A copy of the bitmap under a pie of the colour, from startAngle over sweepAngle degrees (0 is three o'clock). */
    public static Bitmap getBitmapWithCircleLayer(Bitmap bitmap, int color, int startAngle, int sweepAngle) {
        // Canvas needs a mutable bitmap, so the copy is made mutable.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The oval spans the whole bitmap, so a non-square image gets an elliptic wedge, and
        // useCenter true fills a pie. Example: start -90 with sweep 90 covers the top-right
        // quarter.
        new Canvas(result).drawArc(new RectF(0, 0, result.getWidth(), result.getHeight()), startAngle, sweepAngle, true, paint);
        return result;
    }

    /** A copy of the bitmap with the colour laid over all of it. */
    public static Bitmap getBitmapWithLayer(Bitmap bitmap, int color) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(color);
        return result;
    }

    /** The background with the foreground drawn in its centre; recycle frees both inputs. */
    public static Bitmap mergeBitmapTogether(Bitmap background, Bitmap foreground, boolean recycle) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        // Centred offsets: 100x100 on 200x200 lands at (50, 50); a larger foreground gets negative
        // offsets and is cropped evenly.
        new Canvas(result).drawBitmap(foreground, (result.getWidth() - foreground.getWidth()) / 2f,
                (result.getHeight() - foreground.getHeight()) / 2f, null);
        if (recycle) {
            // Recycling comes after drawing, since the result is an independent copy.
            background.recycle();
            foreground.recycle();
        }
        return result;
    }

    /** Saves the bitmap as a PNG in the app's external files (or its own files) and returns the file's path. */
    public static String saveBitmapToSdCard(Context context, Bitmap bitmap) throws IOException {
        File dir = context.getExternalFilesDir("share");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "share");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
