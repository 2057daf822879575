/*
 * Glide's generated factory; the manager it builds for each lifecycle is a GlideRequests, so the
 * app's GlideApp calls get that type.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.altabex.smarthome.glide.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's generated factory: builds the app's GlideRequests, which GlideApp.with returns.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Passes Glide's arguments through unchanged to GlideRequests.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
