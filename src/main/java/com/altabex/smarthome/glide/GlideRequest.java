/*
 * Adds chained option methods to Glide's request builder. Each one fetches the builder's options
 * as GlideOptions, applies a single setting, stores the result back in requestOptions and returns
 * the same builder. load is overridden only to keep the GlideRequest type through a chain, so
 * calls like load(res).placeholder(id).centerCrop() compile.
 */
package com.altabex.smarthome.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * A request builder whose option methods apply straight to the request, in the form of Glide's
 * generated API. Each option method works on the request's own options when they are already
 * GlideOptions, and otherwise on a GlideOptions copy of them.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * The constructor is package-private, so only code in this package can create these builders.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * After any option method has run, requestOptions holds a GlideOptions, so later calls take
     * the first branch and skip the copy.
     */
    private GlideOptions getGlideOptions() {
        if (getMutableOptions() instanceof GlideOptions) {
            return (GlideOptions) getMutableOptions();
        }
        return new GlideOptions().apply(this.requestOptions);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Assigning the result back matters: otherwise the copy made in getGlideOptions would be
        // dropped and the setting lost.
        this.requestOptions = getGlideOptions().diskCacheStrategy(strategy);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        this.requestOptions = getGlideOptions().dontAnimate();
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        this.requestOptions = getGlideOptions().error(resourceId);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        this.requestOptions = getGlideOptions().placeholder(resourceId);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        this.requestOptions = getGlideOptions().centerCrop();
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        this.requestOptions = getGlideOptions().fitCenter();
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        // The cast relies on RequestBuilder.load returning this builder, which is a GlideRequest.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }
}
