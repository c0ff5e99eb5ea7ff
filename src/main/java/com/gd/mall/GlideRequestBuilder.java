/*
 * Narrows Glide's RequestBuilder so that chained calls keep returning GlideRequestBuilder instead
 * of the base type. Most overrides call the base method and cast the result, which holds because
 * those base methods return this builder. placeholder and error also make sure the builder's
 * options object is a GlideRequestOptions before changing it. GlideRequestManager.as creates these
 * builders, which is what lets the manager's own casts succeed.
 */
package com.gd.mall;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so builders are created inside this package, through
     * GlideRequestManager.as.
     */
    GlideRequestBuilder(@NonNull com.bumptech.glide.Glide Glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(Glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Either branch leaves requestOptions as a GlideRequestOptions holding the earlier
        // settings plus the placeholder. The else branch copies the existing settings through
        // apply so that none are dropped.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            super.requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            super.requestOptions = new GlideRequestOptions().apply(super.requestOptions).placeholder(resourceId);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // Same conversion as placeholder, setting the error drawable instead.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            super.requestOptions = ((GlideRequestOptions) getMutableOptions()).error(resourceId);
        } else {
            super.requestOptions = new GlideRequestOptions().apply(super.requestOptions).error(resourceId);
        }
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Takes any model type Glide can load; the annotation allows null.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // This overload takes drawable or raw resource ids, as its annotations mark.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    public GlideRequestBuilder<TranscodeType> cloneBuilder() {
        // The base clone keeps the runtime class, so the copy is still a GlideRequestBuilder.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // clone goes through cloneBuilder, so both names return the same kind of copy.
        return cloneBuilder();
    }
}
