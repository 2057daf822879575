/*
 * Overrides RequestOptions setters only to narrow their return type to GlideOptions. A chain such
 * as new GlideOptions().centerCrop().placeholder(id) therefore stays a GlideOptions, and
 * GlideRequest can store the result. Each method passes its argument to the base class unchanged
 * and adds no behaviour of its own.
 */
package com.altabex.smarthome.glide;

import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, in the form of Glide's generated API: the same options as
 * RequestOptions, returned as GlideOptions so that chains keep this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @NonNull
    @CheckResult
    @Override
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Each cast relies on the base method handing back an object of this runtime class.
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions apply(@NonNull RequestOptions other) {
        // GlideRequest uses this to copy a builder's plain RequestOptions into a new GlideOptions.
        return (GlideOptions) super.apply(other);
    }
}
