package com.evlevik.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for picked pictures: temp copies of documents, and the file behind a URI.
 */
public class TImageFiles {

    /**
     * A new file in the app's cache folder, named after the picture's type, e.g. pic_1700000000000.png.
     */
    public static File getTempFile(Context context, Uri uri) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(context, uri));
        if (TextUtils.isEmpty(extension)) {
            extension = "jpg";
        }
        return new File(context.getCacheDir(), "pic_" + System.currentTimeMillis() + "." + extension);
    }

    public static void inputStreamToFile(InputStream is, File file) throws IOException {
        try (InputStream in = is; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * A file URI gives its own file; a content URI the file in its media _data column, if any.
     */
    public static File getFileWithUri(Uri uri, Context context) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return new File(cursor.getString(0));
            }
        }
        return null;
    }

    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    public static boolean checkMimeType(Context context, String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }
}
