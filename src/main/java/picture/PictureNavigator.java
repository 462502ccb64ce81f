package picture;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens PictureSelector for the usual picks. Every pick answers with REQUEST_CODE; the caller's
 * onActivityResult hands the result to getSelectedPaths.
 */
public class PictureNavigator {

    public static final int REQUEST_CODE = 188;

    /** One image from the album, cut square (an avatar). */
    public static void openAlbum(Fragment fragment) {
        PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage())
                .selectionMode(1).isEnableCrop(true).withAspectRatio(1, 1).forResult(REQUEST_CODE);
    }

    /** One photo from the camera, cut square (an avatar). */
    public static void openCamera(Fragment fragment) {
        PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage())
                .isEnableCrop(true).withAspectRatio(1, 1).forResult(REQUEST_CODE);
    }

    public static void openCamera(Activity activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).forResult(REQUEST_CODE);
    }

    /** Up to max images from the album. */
    public static void openGallery(Activity activity, int max) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max).forResult(REQUEST_CODE);
    }

    /** One video from the album. */
    public static void pickVideo(Activity activity) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
                .selectionMode(1).forResult(REQUEST_CODE);
    }

    public static void playVideo(Activity activity, String path) {
        PictureSelector.create(activity).externalPictureVideo(path);
    }

    /**
     * The picked files (the cut or compressed copy when there is one); empty for another request
     * or a cancelled pick.
     */
    public static List<String> getSelectedPaths(int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return paths;
        }
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            paths.add(media.isCut() ? media.getCutPath() : media.isCompressed() ? media.getCompressPath() : media.getPath());
        }
        return paths;
    }
}
