/*
 * Callback that receives a loaded bitmap with its metadata and paths, or an exception.
 */
package image.load;

import android.graphics.Bitmap;

import image.ImageInfo;

public interface BitmapLoadListener
{
	void deliverBitmap(Bitmap bm,ImageInfo imageInfo,String src,String filePath);
	void reportError(Exception e);
}
