/*
 * Builds the shared Glide options for cover images: center-cropped, with the default cover shown
 * while loading and on error, and only the original source data cached on disk.
 */
package com.obbezo.chunyi.helper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbezo.chunyi.R;

public class ImageOptions {

    public static RequestOptions defaultOptions(){
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        options.placeholder(R.drawable.default_cover);
        options.error(R.drawable.default_cover);
        options.diskCacheStrategy(DiskCacheStrategy.DATA);
        return options;
    }
}
