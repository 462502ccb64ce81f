// Stand-in for uCrop (com.yalantis.ucrop) as bundled with PictureSelector 2.x: no served artifact has CutInfo and fits this app (LIBS.md 2.17).
// No crop screen: the image is cut at once to the middle part of the asked aspect ratio, scaled down to the
// maximum size, and written as JPEG to the output Uri (result RESULT_OK, the Uri as extra OutputUri).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try (InputStream source = getContentResolver().openInputStream(input)) {
            Bitmap bitmap = BitmapFactory.decodeStream(source);
            if (bitmap == null) throw new IllegalArgumentException("not an image: " + input);
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            float ax = in.getFloatExtra(UCrop.ASPECT_X, 0), ay = in.getFloatExtra(UCrop.ASPECT_Y, 0);
            if (ax > 0 && ay > 0) {
                int cw = Math.min(w, Math.round(h * ax / ay)), ch = Math.min(h, Math.round(w * ay / ax));
                bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
            int mx = in.getIntExtra(UCrop.MAX_X, 0), my = in.getIntExtra(UCrop.MAX_Y, 0);
            if (mx > 0 && my > 0 && (bitmap.getWidth() > mx || bitmap.getHeight() > my)) {
                float scale = Math.min(mx / (float) bitmap.getWidth(), my / (float) bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, in.getIntExtra(UCrop.QUALITY, 90), out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
