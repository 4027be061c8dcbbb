package com.evlevik.tool;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.talletra.sdk.TAGCode;
import com.welraro.sdk.FkSdk;

/**
 * Helper, not an Activity: opens an image picker among documents and sends the picked picture's
 * local path to Unity as "getpic".
 */
public class PicPhotoViewActivity {
    public static final int REQUEST_CODE_PICK_PHOTO = 1006;
    private static PicPhotoViewActivity instance;

    public static PicPhotoViewActivity getInstance() {
        if (instance == null) {
            instance = new PicPhotoViewActivity();
        }
        return instance;
    }

    /**
     * The result comes back to the activity's onActivityResult under REQUEST_CODE_PICK_PHOTO.
     */
    public void getPickIntentWithDocuments(Activity activity, String title) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, title), REQUEST_CODE_PICK_PHOTO);
    }

    /**
     * Other request codes are not this helper's. A cancelled pick sends nothing.
     */
    public void onActivityPicPhotoResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK_PHOTO) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            Log.e(TAGCode.TAG_PICPHOTO, "pick cancelled");
            return;
        }
        String path = OtherPicPhone.getFilePathWithDocumentsUri(data.getData(), activity);
        FkSdk.getInstance().sendCallback("getpic", path);
    }
}
