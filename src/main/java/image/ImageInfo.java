package image;

/**
 * What is known of a loaded image, handed to BitmapLoadListener.deliverBitmap.
 */
public class ImageInfo {
}
