/*
 * Glide request builder whose fluent option, model, thumbnail, listener and transition methods
 * return GlideRequestBuilder, so a whole chain keeps this type until the request is started. Each
 * override delegates to RequestBuilder and casts the result back, relying on RequestBuilder
 * returning this builder or a clone of it, and a clone keeps its runtime class.
 * GlideRequestManager.as creates builders through the first constructor, and
 * getDownloadOnlyRequest uses the copy constructor to turn a builder of any resource type into a
 * File builder.
 */
package app.imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * TranscodeType is the resource class the target receives, for example Drawable for the manager's
 * load overloads, Bitmap after asBitmap and File for download requests.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * Package-private, so builders are made inside app.imageload; the manager passed here is the one
   * whose lifecycle the request follows.
   */
  GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Copies the state of other, including its model and options, but targets transcodeClass;
   * getDownloadOnlyRequest relies on this to keep the model when switching to File.
   */
  GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequestBuilder<TranscodeType>) super.load(uri);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
    return (GlideRequestBuilder<TranscodeType>) super.load(file);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  /**
   * Model types are resolved later by the loaders Glide has registered; a null model does not
   * throw here but makes the request end with the fallback drawable if one is set, otherwise the
   * error drawable.
   */
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
    return (GlideRequestBuilder<TranscodeType>) super.load(string);
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable URL url) {
    return (GlideRequestBuilder<TranscodeType>) super.load(url);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  /**
   * With true, a load whose data is not already in the memory or disk cache fails instead of
   * fetching from the source.
   */
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
  }

  /**
   * Applies the transformation when the decoded resource supports it and skips it otherwise,
   * whereas transform makes it required.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
                                                                  @NonNull Transformation<Y> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * One value for width and height, so override(120) gives a 120 by 120 target.
   */
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> override(int size) {
    return (GlideRequestBuilder<TranscodeType>) super.override(size);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> override(int width, int height) {
    return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @NonNull
  @Override
  public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
    return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> signature(@NonNull Key key) {
    return (GlideRequestBuilder<TranscodeType>) super.signature(key);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (GlideRequestBuilder<TranscodeType>) super.theme(theme);
  }

  /**
   * Starts a second request for the same model at a fraction of the target size and shows it until
   * the full image arrives; with 0.5 and a 400 by 400 view the thumbnail is requested at 200 by
   * 200. ImageLoader uses 0.5f for most of its loaders.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * Uses a separately configured builder as the thumbnail request, so it can load a different
   * model or use different options than the main request.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> thumbnail(
          @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  /**
   * Appends to the listeners already on the builder, whereas listener replaces them all with the
   * given one.
   */
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  @SuppressWarnings({"unchecked", "varargs"})
  @SafeVarargs
  @NonNull
  @CheckResult
  public final GlideRequestBuilder<TranscodeType> thumbnail(
          @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
    return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  /**
   * Merges requestOptions into the builder's options; ImageLoader passes its shared static
   * RequestOptions here.
   */
  @NonNull
  @SuppressWarnings({"unchecked", "varargs"})
  @Override
  public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> timeout(int timeout) {
    return (GlideRequestBuilder<TranscodeType>) super.timeout(timeout);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> centerCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> centerInside() {
    return (GlideRequestBuilder<TranscodeType>) super.centerInside();
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequestBuilder<TranscodeType> transform(@NonNull Class<Y> resourceClass,
                                                          @NonNull Transformation<Y> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> circleCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
  }

  @NonNull
  @SuppressWarnings({"unchecked", "varargs"})
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformations);
  }

  @Override
  @Deprecated
  @SuppressWarnings({"unchecked", "varargs"})
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequestBuilder<TranscodeType>) super.transforms(transformations);
  }

  /**
   * The cast relies on the inherited clone keeping the runtime class, so the copy is a
   * GlideRequestBuilder with the same model and options.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
  }

  /**
   * Sets the animation used when the resource is shown; ImageLoader passes
   * DrawableTransitionOptions built from its shared cross-fade factory for Drawable requests.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?,
          ? super TranscodeType> transitionOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
    return (GlideRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
    return (GlideRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(
            useUnlimitedSourceGeneratorsPool);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> dontAnimate() {
    return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> dontTransform() {
    return (GlideRequestBuilder<TranscodeType>) super.dontTransform();
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequestBuilder<TranscodeType>) super.encodeFormat(format);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> encodeQuality(int quality) {
    return (GlideRequestBuilder<TranscodeType>) super.encodeQuality(quality);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
  }

  /**
   * Runs builder as a follow-up request only after the main request fails, so its own model and
   * options take over on failure.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> error(
          @Nullable RequestBuilder<TranscodeType> builder) {
    return (GlideRequestBuilder<TranscodeType>) super.error(builder);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.fallback(drawable);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.fallback(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> fitCenter() {
    return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
    return (GlideRequestBuilder<TranscodeType>) super.format(format);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> frame(long frameTimeMicros) {
    return (GlideRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
  }

  /**
   * Builds the download-only form of this request: the copy constructor keeps this builder's model
   * and state with File as the resource type, and the inherited DOWNLOAD_ONLY_OPTIONS are applied
   * on top. Returning GlideRequestBuilder keeps download chains in this type.
   */
  @NonNull
  @Override
  protected GlideRequestBuilder<File> getDownloadOnlyRequest() {
    return new GlideRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * Replaces every listener added before with requestListener; ImageLoader passes its caller's
   * listener here, which is null when called through load.
   */
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
  }

  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
  }
}
