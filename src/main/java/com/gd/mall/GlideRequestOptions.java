package com.gd.mall;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequestOptions extends com.bumptech.glide.request.e implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e a(@NonNull com.bumptech.glide.request.e o) {
        return this.apply(o);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e a(@DrawableRes int resourceId) {
        return this.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e b(@DrawableRes int resourceId) {
        return this.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e a(int width, int height) {
        return this.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e a(@IntRange(from = 0L) long frameTime) {
        return this.frame(frameTime);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e a(@NonNull Priority priority) {
        return this.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e a(@NonNull com.bumptech.glide.load.d option, @NonNull Object value) {
        return this.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e a(@NonNull DownsampleStrategy strategy) {
        return this.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e b(@NonNull com.bumptech.glide.load.c format) {
        return this.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e b(@NonNull Class clazz) {
        return this.resourceClass(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e a(@FloatRange(from = 0L, to = 1L) float sizeMultiplier) {
        return this.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e a(boolean skipMemoryCache) {
        return this.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e b(@NonNull com.bumptech.glide.load.h transformation) {
        return this.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e b(@NonNull h strategy) {
        return this.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e b(boolean onlyRetrieveFromCache) {
        return this.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e d() {
        return this.noAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e e() {
        return this.noTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e f() {
        return this.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.request.e g() {
        return this.fitCenter();
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.e h() {
        return this.lock();
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.e i() {
        return this.autoClone();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.request.e a() {
        return this.cloneOptions();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions apply(@NonNull com.bumptech.glide.request.e o) {
        return (GlideRequestOptions) super.a(o);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions frame(@IntRange(from = 0L) long frameTime) {
        return (GlideRequestOptions) super.a(frameTime);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @NonNull
    @CheckResult
    public final <T> GlideRequestOptions set(@NonNull com.bumptech.glide.load.d<T> option, @NonNull T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions encodeFormat(@NonNull com.bumptech.glide.load.c format) {
        return (GlideRequestOptions) super.b(format);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions resourceClass(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.b(clazz);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.a(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0L, to = 1L) float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions diskCacheStrategy(@NonNull h strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions) super.b(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions noAnimate() {
        return (GlideRequestOptions) super.d();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions noTransform() {
        return (GlideRequestOptions) super.e();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.f();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.g();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions transform(@NonNull com.bumptech.glide.load.h<Bitmap> transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    @NonNull
    public final GlideRequestOptions lock() {
        return (GlideRequestOptions) super.h();
    }

    @NonNull
    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.i();
    }

    @CheckResult
    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.a();
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return cloneOptions();
    }
}
