// Stand-in for Glide's (obfuscated) request entry point: hands on to Glide 3.7.0.
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class f_2 {
    private final RequestManager manager;
    private DrawableRequestBuilder<String> request;

    private f_2(RequestManager manager) {
        this.manager = manager;
    }

    public static f_2 b(Context context) {
        return new f_2(Glide.with(context));
    }

    public f_2 a(String uri) {
        request = manager.load(uri);
        return this;
    }

    public f_2 a() {
        request = request.centerCrop();
        return this;
    }

    public f_2 a(int placeholderRes) {
        request = request.placeholder(placeholderRes);
        return this;
    }

    public f_2 b(int errorRes) {
        request = request.error(errorRes);
        return this;
    }

    public void a(ImageView imageView) {
        request.into(imageView);
    }
}
