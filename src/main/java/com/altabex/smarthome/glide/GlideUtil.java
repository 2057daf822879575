package com.altabex.smarthome.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.altabex.smarthome.R;

public class GlideUtil {

    public static void load(Object o, ImageView imageView, String imageUrl, int placeholder) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (!String.valueOf(imageUrl).startsWith("http")) {
            imageUrl = "file://" + imageUrl;
        }
        /*
        使用.thumbnail(0.1f)会先加载缩略图
        DiskCacheStrategy.NONE:什么都不缓存
        DiskCacheStrategy.RESOURCE:只缓存转换过得图片
        DiskCacheStrategy.DATA:只缓存原图
        DiskCacheStrategy.ALL:缓存所有版本的图片
        DiskCacheStrategy.AUTOMATIC:默认策略，会尝试对本地和远程图片使用最佳的策略
        */
        GlideUtil.with(o).load(imageUrl).centerCrop().dontAnimate()
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.icon_no_image)
                .into(imageView);
    }
    /**
     * Uses the same path handling as load, but fitCenter keeps the whole icon visible and no
     * placeholder is set; errors still show icon_no_image.
     */
    public static void loadIcon(Object o, ImageView imageView, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (!String.valueOf(imageUrl).startsWith("http")) {
            imageUrl = "file://" + imageUrl;
        }
        /*
        使用.thumbnail(0.1f)会先加载缩略图
        DiskCacheStrategy.NONE:什么都不缓存
        DiskCacheStrategy.RESOURCE:只缓存转换过得图片
        DiskCacheStrategy.DATA:只缓存原图
        DiskCacheStrategy.ALL:缓存所有版本的图片
        DiskCacheStrategy.AUTOMATIC:默认策略，会尝试对本地和远程图片使用最佳的策略
        */
        GlideUtil.with(o).load(imageUrl).fitCenter().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.icon_no_image)
                .into(imageView);
    }
    /**
     * Uses the icon_loading placeholder by default.
     */
    public static void load(Object o, ImageView imageView, String imageUrl) {
        load(o, imageView, imageUrl, R.drawable.icon_loading);
    }

    /**
     * Same as load, with a head image as the placeholder.
     */
    public static void loadHead(Object o, ImageView imageView, String imageUrl) {
        load(o, imageView, imageUrl, R.drawable.ic_head);
    }

    /**
     * Checks Activity before Context because an Activity is also a Context, and the Fragment type
     * checked is the support library one. Any other object, or null, gives a null result.
     */
    private static GlideRequests with(Object o) {
        if (o instanceof Activity) {
            return GlideApp.with((Activity) o);
        } else if (o instanceof Fragment) {
            return GlideApp.with((Fragment) o);
        } else if (o instanceof Context) {
            return GlideApp.with((Context) o);
        }
        return null;
    }
}
