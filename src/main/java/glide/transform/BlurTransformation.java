/*
 * Blurs a bitmap for Glide. transform draws the source, scaled down by sampling, into a pooled
 * ARGB_8888 bitmap and copies its pixels into an array. boxBlur then runs along the rows into a
 * scratch array and down the columns back into that array, and the result is written into the same
 * bitmap. The returned bitmap keeps the reduced size and ignores outWidth and outHeight. radius
 * and sampling feed the disk cache key, equals and hashCode, so two instances with the same pair
 * are treated as the same transform.
 */
package glide.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Box blur: the image is first scaled down by sampling, then each pixel is averaged over a
 * (2 * radius + 1) square, in a horizontal and a vertical pass.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "glide.transform.BlurTransformation";
    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        // A sampling below 1 becomes 1, so the divisions below never divide by zero and the canvas
        // scale never enlarges.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Each side is at least 1 pixel; for example, a 50x30 source with sampling 40 gives a 1x1
        // bitmap.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling fits the whole source into the smaller bitmap; the
        // filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] tmp = new int[pixels.length];
        // Horizontal pass: each line is a row of length width, neighbours are 1 apart and rows
        // start width apart.
        boxBlur(pixels, tmp, width, height, 1, width);
        // Vertical pass: the roles swap, so lines are columns of length height, neighbours are
        // width apart and columns start 1 apart; the result lands back in pixels.
        boxBlur(tmp, pixels, height, width, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Blurs along lines of the given length; step is the index distance between neighbours in a
     * line, lineStep the distance between the starts of two lines.
     */
    private void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at both ends of the line and n counts only the pixels
                // inside it; with radius 2, the first pixel averages 3 values, not 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[start + k * step];
                    // The unsigned shift keeps alpha positive; >> would sign-extend any alpha of
                    // 0x80 or more.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each average is at most 255, so the four shifted channels never overlap.
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }
}
