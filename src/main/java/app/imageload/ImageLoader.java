/*
 * Static helpers that load a model into an ImageView with preset Glide options. The presets are
 * built once in the static initializer and shared by every call that uses them. Each loader except
 * loadRounded first asks shouldLoad, which drops calls with no context or view, skips a model the
 * view is already loading or showing, and records the model in a view tag. The request is then
 * started from Glide.with(context) with one preset applied and, depending on the loader, the
 * shared 300 ms cross-fade, a half-size thumbnail and a caller's listener.
 */
package app.imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.yang.base.R;

import glide.transform.BlurTransformation;
import glide.transform.RoundedCornersTransformation;
import util.DensityUtils;

public final class ImageLoader {

  private static RequestOptions defaultOptions;
  private static RequestOptions centerCropOptions;
  private static RequestOptions cachedRectOptions;
  private static RequestOptions noAnimateOptions;
  private static RequestOptions blurOptions;
  static RequestOptions noAnimateRectOptions;
  private static RequestOptions rectOptions;
  private static RequestOptions overrideSizeOptions;
  /**
   * A 300 ms fade; with cross-fade enabled the previous drawable, such as the placeholder, fades
   * out while the new one fades in. Public and shared by loadCrossFade and loadDefault.
   */
  public static DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300)
      .setCrossFadeEnabled(true)
      .build();

  static {
    rectOptions = new RequestOptions()
        .placeholder(R.mipmap.default_loading_pic_rect)
        .error(R.mipmap.default_loading_pic_rect_error)
        .diskCacheStrategy(DiskCacheStrategy.ALL);
    defaultOptions = new RequestOptions()
        .placeholder(R.mipmap.default_loading_pic)
        .error(R.mipmap.default_loading_pic)
        .diskCacheStrategy(DiskCacheStrategy.ALL);
    // Target.SIZE_ORIGINAL asks Glide to decode at the source image's own dimensions instead of
    // the view's size.
    overrideSizeOptions = new RequestOptions()
        .placeholder(R.mipmap.default_loading_pic)
        .error(R.mipmap.default_loading_pic_error)
        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        .diskCacheStrategy(DiskCacheStrategy.ALL);
    centerCropOptions = RequestOptions.centerCropTransform()
        .diskCacheStrategy(DiskCacheStrategy.ALL);
    cachedRectOptions = new RequestOptions()
        .placeholder(R.mipmap.default_loading_pic_rect)
        .error(R.mipmap.default_loading_pic_rect_error)
        .diskCacheStrategy(DiskCacheStrategy.ALL);
    noAnimateOptions = new RequestOptions()
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.ALL);
    // Decodes at a fixed 300 by 400 target before BlurTransformation runs, whatever size the view
    // has.
    blurOptions = RequestOptions.bitmapTransform(new BlurTransformation(25, 1))
        .override(300, 400);
    noAnimateRectOptions = new RequestOptions()
        .placeholder(R.mipmap.default_loading_pic_rect)
        .error(R.mipmap.default_loading_pic_rect_error)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.ALL);
  }

  public static void loadCrossFade(Context context, Object model, ImageView view, RequestListener<Drawable> listener) {
    if (!shouldLoad(context, model, view)) {
      return;
    }
    // thumbnail(0.5f) also requests the model at half the target size, for example 200 by 200 for
    // a 400 by 400 view, and shows it until the full image is ready.
    Glide.with(context)
        .load(model)
        .apply(centerCropOptions)
        .transition(DrawableTransitionOptions.with(crossFadeFactory))
        .thumbnail(0.5f)
        .listener(listener)
        .into(view);
  }


  /**
   * Rectangle placeholder and error images with a half-size thumbnail and no transition set.
   */
  public static void loadRect(Context context, Object model, ImageView view, RequestListener<Drawable> listener) {
    if (!shouldLoad(context, model, view)) {
      return;
    }
    Glide.with(context)
        .load(model)
        .apply(cachedRectOptions)
        .thumbnail(0.5f)
        .listener(listener)
        .into(view);
  }

  public static void load(Context context, Object model, ImageView view) {
    loadDefault(context, model, view, null);
  }

  /**
   * The placeholder resource is shown both while loading and as the error image.
   */
  public static void loadWithPlaceholder(Context context, Object model, ImageView view, int placeholder) {
    if (!shouldLoad(context, model, view)) {
      return;
    }

    Glide.with(context)
        .load(model)
        .apply(noAnimateOptions
            .placeholder(placeholder)
            .error(placeholder))
        .into(view);
  }

  public static void loadDefault(Context context, Object model, ImageView view, RequestListener<Drawable> listener) {
    if (!shouldLoad(context, model, view)) {
      return;
    }

    Glide.with(context)
        .load(model)
        .apply(defaultOptions)
        .transition(DrawableTransitionOptions.with(crossFadeFactory))
        .thumbnail(0.5f)
        .listener(listener)
        .into(view);
  }

  /**
   * Same preset as loadDefault, but with no transition and no thumbnail request.
   */
  public static void loadNoFade(Context context, Object model, ImageView view, boolean res, RequestListener<Drawable> listener) {
    if (!shouldLoad(context, model, view)) {
      return;
    }

    Glide.with(context)
        .load(model)
        .apply(defaultOptions)
        .listener(listener)
        .into(view);
  }


  /**
   * The radius goes through DensityUtils.dpToPx before RoundedCornersTransformation is built. This
   * loader does not go through shouldLoad, so it neither checks its arguments nor updates the
   * view's tag.
   */
  public static void loadRounded(Context context, Object url, float radius, ImageView view) {
    Glide.with(context)
        .load(url)
        .apply(noAnimateRectOptions
            .transform(
                new RoundedCornersTransformation(DensityUtils.dpToPx(radius))))
        .transition(new DrawableTransitionOptions().crossFade())
        .thumbnail(0.5f)
        .into(view);
  }

  /**
   * Returns false when there is nothing to load into or the view already shows this model;
   * otherwise tags the view with the model.
   */
  private static boolean shouldLoad(Context context, Object model, ImageView view) {
    if (context == null) {
      return false;
    }
    if (view == null) {
      return false;
    }
    // A null model is tagged as "", so it can be compared with the tag like any other model.
    if (model == null) {
      model = "";
    }
    // The tag records the last model requested for the view. An equal model is skipped while the
    // view's request is still running or has completed, so binding the same model again does not
    // restart the load.
    int key = R.id.glide_img_tag;
    if (model.equals(view.getTag(key))) {
      // A new DrawableImageViewTarget reads the request Glide attached to this view through an
      // earlier into(view). A request that failed or was cleared is neither running nor complete,
      // so the same model is loaded again; binding the same URL twice while the first load is
      // still running skips the second call.
      Request request = new DrawableImageViewTarget(view).getRequest();
      if (request != null && (request.isRunning() || request.isComplete())) {
        return false;
      }
    }
    // The tag is set before the request starts, so a repeat call made while this load is in flight
    // compares against it.
    view.setTag(key, model);
    return true;
  }

}
