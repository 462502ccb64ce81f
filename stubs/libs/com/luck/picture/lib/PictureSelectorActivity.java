// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the served build needs androidx newer than this app can take (LIBS.md 2.17).
// The "picker" shows nothing: it picks, in name order, the image / video files of the folder named by the
// system property picture.picker.dir (default: the app's external Pictures folder), up to the number the
// pick allows (1 for the camera or single mode), and returns them at once. No file: RESULT_CANCELED.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        String dirName = System.getProperty("picture.picker.dir");
        File dir = dirName != null ? new File(dirName) : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) Arrays.sort(files);
        int max = config.camera || config.selectionMode == 1 ? 1 : config.maxSelectNum;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; files != null && i < files.length && picked.size() < max; i++) {
            String name = files[i].getName().toLowerCase();
            String ext = name.substring(name.lastIndexOf('.') + 1);
            boolean image = IMAGES.contains(ext) && config.chooseMode != PictureMimeType.ofVideo() && (config.isGif || !ext.equals("gif"));
            boolean video = VIDEOS.contains(ext) && config.chooseMode != PictureMimeType.ofImage();
            if (files[i].isFile() && (image || video)) {
                picked.add(new LocalMedia(files[i].getAbsolutePath()));
            }
        }
        if (picked.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, picked));
        finish();
    }
}
