/*
 * Inserts the image file into the media store, then broadcasts a media-scanner intent for the same
 * path; an insert failure is printed and the broadcast still goes out.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 保存图片至系统相册
 */
public class PhotoSaver {
    public static void savePicToPhotos(Context context, String fileStr) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), fileStr, "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.setData(Uri.parse(fileStr));
        context.sendBroadcast(intent);
    }
}
