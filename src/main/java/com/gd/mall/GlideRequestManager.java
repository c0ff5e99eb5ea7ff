package com.gd.mall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.g;
import com.bumptech.glide.h;
import com.bumptech.glide.manager.k;

public class GlideRequestManager extends h {
    public GlideRequestManager(@NonNull com.bumptech.glide.e glide, @NonNull com.bumptech.glide.manager.h lifecycle, @NonNull k treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public h b(@NonNull com.bumptech.glide.request.e requestOptions) {
        return applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public GlideRequestManager applyDefaultRequestOptions(@NonNull com.bumptech.glide.request.e requestOptions) {
        return (GlideRequestManager) super.b(requestOptions);
    }

    @Override
    protected void a(@NonNull com.bumptech.glide.request.e requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override
    @NonNull
    @CheckResult
    public g f() {
        return asBitmap();
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.f();
    }

    @Override
    @NonNull
    @CheckResult
    public g g() {
        return asGif();
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<com.bumptech.glide.load.resource.d.c> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.d.c>) super.g();
    }

    @Override
    @NonNull
    @CheckResult
    public g h() {
        return asDrawable();
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.h();
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@Nullable String string) {
        return load(string);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@Nullable Integer resourceId) {
        return load(resourceId);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.a(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@NonNull Class resourceClass) {
        return as(resourceClass);
    }

    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(super.a, this, resourceClass, super.b);
    }
}
