/*
 * Configures Glide: applyOptions sizes the memory and disk caches and installs the request
 * defaults that requestOption builds. Loads made through that builder then share one cache policy,
 * one fallback and error image, and a cache key that changes daily.
 */
package com.cyvevo.android.util;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cyvevo.android.R;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class ActivityUtils {

    public static void applyOptions(@NonNull Activity activity, @NonNull GlideBuilder builder) {
        // 20 * 1024 * 1024 = 20,971,520 bytes, used as the limit for both the memory cache and the
        // internal-storage disk cache.
        long sizeBytes = 1024 * 1024 * 20;
        builder.setMemoryCache(new LruResourceCache(sizeBytes))
                .setDiskCache(new InternalCacheDiskCacheFactory(activity, sizeBytes))
                .setDefaultRequestOptions(requestOption(activity))
                .build(activity);
    }

    public static RequestOptions requestOption(Activity context) {
        return new RequestOptions()
                .signature(new ObjectKey(System.currentTimeMillis() / (24 * 60 * 60 * 1000)))
                .fitCenter()
                .dontAnimate()
                .disallowHardwareConfig()
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .encodeQuality(100)
                .fallback(ContextCompat.getDrawable(context, R.drawable.error_image))
                .error(ContextCompat.getDrawable(context, R.drawable.error_image))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .skipMemoryCache(false);

    }

}
