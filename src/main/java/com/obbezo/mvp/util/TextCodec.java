package com.obbezo.mvp.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class TextCodec {
    /**
     * Base64 (no line breaks) of the UTF-8 bytes.
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
