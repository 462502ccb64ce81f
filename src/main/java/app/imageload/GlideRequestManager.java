/*
 * Request manager that hands out GlideRequestBuilder, so chains started from it keep the app's
 * builder type. The as override is the one that constructs a builder; the other as*, download and
 * load overrides call the RequestManager method and cast the result, relying on that method
 * building its builder through as. Options given to setRequestOptions are converted into
 * AppRequestOptions before the base class stores them.
 */
package app.imageload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 图片加载请求管理类
 * 为了使用App自定义的Glide请求
 */
@SuppressLint("CheckResult")
public class GlideRequestManager extends RequestManager {
  /**
   * Takes the same collaborators as RequestManager; the lifecycle decides when this manager's
   * requests are paused, resumed and cleared.
   */
  public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // Builds the builder directly from the inherited glide and context fields, which is what makes
    // the builder casts below succeed.
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<File> asFile() {
    return (GlideRequestBuilder<File>) super.asFile();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<GifDrawable> asGif() {
    return (GlideRequestBuilder<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<File> download(@Nullable Object model) {
    // Returns a File builder for model; the cast relies on the base version being built through
    // as.
    return (GlideRequestBuilder<File>) super.download(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<File> downloadOnly() {
    return (GlideRequestBuilder<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequestBuilder<Drawable>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<Drawable>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
    return (GlideRequestBuilder<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable File file) {
    return (GlideRequestBuilder<Drawable>) super.load(file);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.load(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
    return (GlideRequestBuilder<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable String string) {
    return (GlideRequestBuilder<Drawable>) super.load(string);
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable URL url) {
    return (GlideRequestBuilder<Drawable>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable byte[] model) {
    return (GlideRequestBuilder<Drawable>) super.load(model);
  }

  /**
   * The cast relies on the base method returning this manager.
   */
  @NonNull
  @Override
  public GlideRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
    return (GlideRequestManager) super.addDefaultRequestListener(listener);
  }

  @NonNull
  @Override
  public synchronized GlideRequestManager applyDefaultRequestOptions(
          @NonNull RequestOptions requestOptions) {
    return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @Override
  public synchronized GlideRequestManager setDefaultRequestOptions(
          @NonNull RequestOptions requestOptions) {
    return (GlideRequestManager) super.setDefaultRequestOptions(requestOptions);
  }

  /**
   * Hook through which the base class stores request options; whatever arrives is kept as an
   * AppRequestOptions.
   */
  @SuppressWarnings("unchecked")
  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // An AppRequestOptions is stored as it is, without copying.
    if (toSet instanceof AppRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      // A plain RequestOptions is copied: a new AppRequestOptions receives every value set on
      // toSet through apply, so options with a placeholder and DiskCacheStrategy.ALL come out as
      // an AppRequestOptions with that same placeholder and strategy.
      super.setRequestOptions(new AppRequestOptions().apply(toSet));
    }
  }

}
