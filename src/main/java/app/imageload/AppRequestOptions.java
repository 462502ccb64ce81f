/*
 * Narrows the return type of Glide's chained RequestOptions setters to AppRequestOptions, so a
 * chain that starts on this class can continue with methods of this class without casts at the
 * call site. Every override calls the RequestOptions method with the same signature and casts what
 * comes back. The casts rely on the inherited method returning either this object or a copy made
 * through clone, and such a copy keeps the runtime class AppRequestOptions, as Java's Object.clone
 * does. GlideRequestManager converts plain options it is given into this type before storing them.
 */
package app.imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose chained calls keep returning this type.
 */
public final class AppRequestOptions extends RequestOptions {

  /**
   * The optional form does not mark the transformation as required, so Glide skips it for a
   * resource type it has no transformation for instead of failing the load; fitCenter is the
   * required counterpart.
   */
  @NonNull
  @Override
  public AppRequestOptions optionalFitCenter() {
    return (AppRequestOptions) super.optionalFitCenter();
  }

  @NonNull
  @Override
  public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (AppRequestOptions) super.optionalTransform(transformation);
  }

  @NonNull
  @Override
  public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
                                                 @NonNull Transformation<Y> transformation) {
    return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * Uses one value for both sides, so override(200) asks Glide for a 200 by 200 pixel target in
   * place of the view's measured size.
   */
  @NonNull
  @Override
  public AppRequestOptions override(int size) {
    return (AppRequestOptions) super.override(size);
  }

  @NonNull
  @Override
  public AppRequestOptions override(int width, int height) {
    return (AppRequestOptions) super.override(width, height);
  }

  @NonNull
  @Override
  public AppRequestOptions placeholder(int resourceId) {
    return (AppRequestOptions) super.placeholder(resourceId);
  }

  @NonNull
  @Override
  public AppRequestOptions placeholder(@Nullable Drawable drawable) {
    return (AppRequestOptions) super.placeholder(drawable);
  }

  @NonNull
  @Override
  public AppRequestOptions priority(@NonNull Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @NonNull
  @Override
  public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    return (AppRequestOptions) super.set(option, value);
  }

  @NonNull
  @Override
  public AppRequestOptions signature(@NonNull Key key) {
    return (AppRequestOptions) super.signature(key);
  }

  /**
   * Scales the target size before decoding; with 0.5 and a 400 by 300 view, Glide requests a 200
   * by 150 image.
   */
  @NonNull
  @Override
  public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @Override
  public AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @NonNull
  @Override
  public AppRequestOptions theme(@Nullable Resources.Theme theme) {
    return (AppRequestOptions) super.theme(theme);
  }

  @NonNull
  @Override
  public AppRequestOptions timeout(int timeout) {
    return (AppRequestOptions) super.timeout(timeout);
  }

  @NonNull
  @Override
  public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (AppRequestOptions) super.transform(transformation);
  }

  @NonNull
  @Override
  public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass,
                                         @NonNull Transformation<Y> transformation) {
    return (AppRequestOptions) super.transform(resourceClass, transformation);
  }

  @NonNull
  @Override
  @SafeVarargs
  public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    return (AppRequestOptions) super.transform(transformations);
  }

  @NonNull
  @Override
  @Deprecated
  @SafeVarargs
  public final AppRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (AppRequestOptions) super.transforms(transformations);
  }

  @NonNull
  @Override
  public AppRequestOptions useAnimationPool(boolean useAnimationPool) {
    return (AppRequestOptions) super.useAnimationPool(useAnimationPool);
  }

  @NonNull
  @Override
  public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
    return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }

  /**
   * Copies each value that is set on options into this object, overwriting earlier values;
   * GlideRequestManager calls this on a new AppRequestOptions to convert plain RequestOptions.
   */
  @NonNull
  @Override
  public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (AppRequestOptions) super.apply(options);
  }

  /**
   * After this call the object is locked, and later setters work on a fresh clone rather than on
   * this shared instance; the casts on those setters hold because clone below returns this type.
   */
  @NonNull
  @Override
  public AppRequestOptions autoClone() {
    return (AppRequestOptions) super.autoClone();
  }

  @NonNull
  @Override
  public AppRequestOptions centerCrop() {
    return (AppRequestOptions) super.centerCrop();
  }

  @NonNull
  @Override
  public AppRequestOptions centerInside() {
    return (AppRequestOptions) super.centerInside();
  }

  @NonNull
  @Override
  public AppRequestOptions circleCrop() {
    return (AppRequestOptions) super.circleCrop();
  }

  /**
   * The inherited clone keeps the runtime class, so the result is an AppRequestOptions with the
   * same settings, which is what lets the casts on cloned results succeed.
   */
  @Override
  public AppRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @NonNull
  @Override
  public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
    return (AppRequestOptions) super.decode(resourceClass);
  }

  @NonNull
  @Override
  public AppRequestOptions disallowHardwareConfig() {
    return (AppRequestOptions) super.disallowHardwareConfig();
  }

  @NonNull
  @Override
  public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (AppRequestOptions) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @Override
  public AppRequestOptions dontAnimate() {
    return (AppRequestOptions) super.dontAnimate();
  }

  @NonNull
  @Override
  public AppRequestOptions dontTransform() {
    return (AppRequestOptions) super.dontTransform();
  }

  @NonNull
  @Override
  public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }

  @NonNull
  @Override
  public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (AppRequestOptions) super.encodeFormat(format);
  }

  @NonNull
  @Override
  public AppRequestOptions encodeQuality(int quality) {
    return (AppRequestOptions) super.encodeQuality(quality);
  }

  @NonNull
  @Override
  public AppRequestOptions error(int resourceId) {
    return (AppRequestOptions) super.error(resourceId);
  }

  @NonNull
  @Override
  public AppRequestOptions error(@Nullable Drawable drawable) {
    return (AppRequestOptions) super.error(drawable);
  }

  @NonNull
  @Override
  public AppRequestOptions fallback(int resourceId) {
    return (AppRequestOptions) super.fallback(resourceId);
  }

  @NonNull
  @Override
  public AppRequestOptions fallback(@Nullable Drawable drawable) {
    return (AppRequestOptions) super.fallback(drawable);
  }

  @NonNull
  @Override
  public AppRequestOptions fitCenter() {
    return (AppRequestOptions) super.fitCenter();
  }

  @NonNull
  @Override
  public AppRequestOptions format(@NonNull DecodeFormat format) {
    return (AppRequestOptions) super.format(format);
  }

  @NonNull
  @Override
  public AppRequestOptions frame(long frameTimeMicros) {
    return (AppRequestOptions) super.frame(frameTimeMicros);
  }

  /**
   * Once locked, Glide throws on further changes unless autoClone was enabled, which protects an
   * instance that several requests share.
   */
  @NonNull
  @Override
  public AppRequestOptions lock() {
    return (AppRequestOptions) super.lock();
  }

  @NonNull
  @Override
  public AppRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (AppRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @NonNull
  @Override
  public AppRequestOptions optionalCenterCrop() {
    return (AppRequestOptions) super.optionalCenterCrop();
  }

  @NonNull
  @Override
  public AppRequestOptions optionalCenterInside() {
    return (AppRequestOptions) super.optionalCenterInside();
  }

  @NonNull
  @Override
  public AppRequestOptions optionalCircleCrop() {
    return (AppRequestOptions) super.optionalCircleCrop();
  }
}
