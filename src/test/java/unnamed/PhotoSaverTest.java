/*
 * Checks PhotoSaver.savePicToPhotos under Robolectric. It writes a small PNG to the cache
 * directory and gives the shadow content resolver a stream that captures whatever is written to
 * the first inserted image. After the save, the test inspects the single insert, decodes the
 * captured bytes to check the picture's size and checks the media-scan broadcast.
 */
package unnamed;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes Bitmap compress and decode do real encoding, which the width and
 * height checks on the saved copy need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSaverTest {
    /** The picture goes into the gallery's images (the pictures folder) as a JPEG, then a media scan is asked for. */
    @Test
    public void savesPictureToTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pic = new File(app.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // A width of 8 and a height of 6 differ, so a copy with its sides swapped would fail
            // the size checks.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // This relies on the shadow resolver giving the first insert id 1. The captured bytes are
        // then what PhotoSaver writes into that gallery entry.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);

        PhotoSaver.savePicToPhotos(app, pic.getAbsolutePath());

        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // The source file is a PNG but the entry is declared as JPEG, so the picture is expected
        // to be re-encoded.
        assertEquals("image/jpeg", inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        byte[] jpeg = saved.toByteArray();
        Bitmap copy = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(8, copy.getWidth());
        assertEquals(6, copy.getHeight());
        // The scan request must be the first broadcast the app sent.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        // The scan names the original cache file, not the new gallery entry.
        assertEquals(pic.getAbsolutePath(), scan.getData().getPath());
    }
}
