/*
 * Resolves an image Uri into a path on local storage. getFilePathWithDocumentsUri copies content
 * URIs whose path contains "document" into the file from TImageFiles.getTempFile and returns that
 * file's path. Every other Uri, and any failure during that copy, falls through to
 * getFilePathWithUri. That method takes its path from TImageFiles.getFileWithUri and only logs
 * when the path is empty or the MIME type fails TImageFiles.checkMimeType. Both methods are
 * static, log under TAGCode.TAG_PICPHOTO and return null on failure instead of throwing.
 */
package com.evlevik.tool;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.talletra.sdk.TAGCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class OtherPicPhone  {
    private Activity         sdkActivity;
    private Application         sdkApplication;



    /**
     * A null uri is the only case that returns null without trying the fallback.
     */
    public static String getFilePathWithDocumentsUri(Uri uri, Activity mContext) {
        try {
            if (uri == null) {
                Log.e(TAGCode.TAG_PICPHOTO, "uri is null,activity may have been recovered?");
                return null;
            }
            // document content URIs are copied into a temp file first
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                    && uri.getPath().contains("document")) {
                File outFile = TImageFiles.getTempFile(mContext, uri);
                try {
                    InputStream inputStream = mContext.getContentResolver().openInputStream(uri);
                    TImageFiles.inputStreamToFile(inputStream, outFile);
                    return outFile.getPath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e(TAGCode.TAG_PICPHOTO, "uri is e" + e);
        }
        return getFilePathWithUri(uri, mContext);

    }
    public static String getFilePathWithUri(Uri uri, Activity mContext) {
        String picturePath = null;
        try {
            if (uri == null) {
                Log.w(TAGCode.TAG_PICPHOTO, "uri is null,activity may have been recovered?");
            }

            File photoFile = TImageFiles.getFileWithUri(uri, mContext);
            if (photoFile != null) {
                picturePath = photoFile.getPath();
            }

            if (TextUtils.isEmpty(picturePath)) {
                Log.w(TAGCode.TAG_PICPHOTO, "TextUtils.isEmpty");
            }

            // The MIME check result is only logged. picturePath is returned as found, or null when
            // no file was resolved or an exception was caught.
            String mimeType = TImageFiles.getMimeType(mContext, uri);
            if (!TImageFiles.checkMimeType(mContext, mimeType)) {
                Log.w(TAGCode.TAG_PICPHOTO, "TImageFiles.checkMimeType");
            }
        } catch (Exception e) {
            Log.w(TAGCode.TAG_PICPHOTO, "getFilePathWithUri e" + e);
        }
        Log.w(TAGCode.TAG_PICPHOTO, "getFilePathWithUri picturePath e"+picturePath);
        return picturePath;
    }
}
