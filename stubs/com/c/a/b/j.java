// Stand-in for the image loader's configuration builder: hands on to Universal Image Loader's ImageLoaderConfiguration.Builder.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {
    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    public j a(int threadPriority) {
        builder.threadPriority(threadPriority);
        return this;
    }

    public j a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    public j a(FileNameGenerator generator) {
        builder.diskCacheFileNameGenerator(generator);
        return this;
    }

    public j a(com.c.a.b.a.h order) {
        builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
        return this;
    }

    public j a(d_2 options) {
        if (options != null) {
            builder.defaultDisplayImageOptions(options.options);
        }
        return this;
    }

    public ImageLoaderConfiguration b() {
        return builder.build();
    }
}
