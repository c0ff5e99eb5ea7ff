package com.gd.mall;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.g;
import com.bumptech.glide.h;
import com.bumptech.glide.i;

public class GlideRequestBuilder<TranscodeType> extends g<TranscodeType> implements Cloneable {
    @Override
    @CheckResult
    public g b() {
        return cloneBuilder();
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@NonNull com.bumptech.glide.request.e o) {
        return this.apply(o);
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@NonNull i transitionOptions) {
        return this.transition(transitionOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@Nullable com.bumptech.glide.request.d requestListener) {
        return this.listener(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@Nullable Object model) {
        return this.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@Nullable String string) {
        return this.load(string);
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return this.load(resourceId);
    }

    GlideRequestBuilder(@NonNull com.bumptech.glide.e Glide, @NonNull h requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(Glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        if (a() instanceof GlideRequestOptions) {
            super.b = ((GlideRequestOptions) a()).placeholder(resourceId);
        } else {
            super.b = new GlideRequestOptions().apply(super.b).placeholder(resourceId);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        if (a() instanceof GlideRequestOptions) {
            super.b = ((GlideRequestOptions) a()).error(resourceId);
        } else {
            super.b = new GlideRequestOptions().apply(super.b).error(resourceId);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.e requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> transition(@NonNull i<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.d<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.a(string);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @CheckResult
    public GlideRequestBuilder<TranscodeType> cloneBuilder() {
        return (GlideRequestBuilder<TranscodeType>) super.b();
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return cloneBuilder();
    }
}
