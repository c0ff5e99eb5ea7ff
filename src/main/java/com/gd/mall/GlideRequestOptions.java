/*
 * Subclasses Glide's RequestOptions so that each chained option call returns GlideRequestOptions.
 * Most overrides call the base method and cast the result. The cast holds because the base methods
 * return either this object or, after autoClone, a clone, and clone keeps the runtime class.
 * decode, dontAnimate and dontTransform keep the base return type and forward to resourceClass,
 * noAnimate and noTransform, which do the base work and return the subclass type.
 * GlideRequestBuilder and GlideRequestManager both rely on their options being this type.
 */
package com.gd.mall;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.RequestOptions decode(@NonNull Class<?> clazz) {
        // Reaches the base decode through resourceClass. The returned object is a
        // GlideRequestOptions even though the declared type is the base class.
        return this.resourceClass(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.RequestOptions dontAnimate() {
        // Same routing as decode: noAnimate turns off transition animations through the base
        // dontAnimate.
        return this.noAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.RequestOptions dontTransform() {
        // Reaches the base dontTransform through noTransform, so no transformation is applied to
        // the loaded image.
        return this.noTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions apply(@NonNull com.bumptech.glide.request.RequestOptions o) {
        // Copies the settings present in o onto this object, replacing any already set here. The
        // manager and the builder call it on a fresh instance to convert plain options.
        return (GlideRequestOptions) super.apply(o);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions override(int width, int height) {
        // Fixes the target size in pixels instead of taking it from the target view.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions frame(@IntRange(from = 0L) long frameTime) {
        // The annotation requires a frame time of zero or more; it selects the video frame to
        // decode.
        return (GlideRequestOptions) super.frame(frameTime);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> GlideRequestOptions set(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // Stores a typed option value that decoders can read; neither argument may be null.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key format) {
        return (GlideRequestOptions) super.signature(format);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions resourceClass(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0L, to = 1L) float sizeMultiplier) {
        // The multiplier scales the loaded size and must lie between 0 and 1. For example, 0.5
        // loads at half the target width and height.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // When true, the load never fetches from the source and succeeds only from cache.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions noAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions noTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    public final GlideRequestOptions lock() {
        // After lock, further changes are refused unless autoClone is set, in which case they go
        // to a copy.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    @NonNull
    public final GlideRequestOptions autoClone() {
        // Makes later option calls act on a clone and leave this instance unchanged.
        return (GlideRequestOptions) super.autoClone();
    }

    @CheckResult
    public final GlideRequestOptions cloneOptions() {
        // super.clone keeps the runtime class, which is why this cast holds.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        // clone and cloneOptions return the same kind of copy.
        return cloneOptions();
    }
}
