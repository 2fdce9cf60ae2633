package com.obbezo.mvp.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a network image into an ImageView through Glide; the options may be null.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void load(ImageView target, String url, RequestOptions options) {
        RequestBuilder<Drawable> request = Glide.with(target).load(url);
        (options == null ? request : request.apply(options)).into(target);
    }
}
