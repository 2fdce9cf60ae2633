/*
 * Returns a SpannableString of the text in which each case-insensitive match of the keyword gets a
 * foreground colour span. A null text becomes an empty string, and an empty or null keyword
 * returns the text with no spans.
 */
package com.obbezo.chunyi.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every case-insensitive occurrence of a keyword in a text.
 */
public class KeywordHighlighter {

    public static SpannableString highlight(int color, String text, String keyword) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword)) return spannable;
        String lower = spannable.toString().toLowerCase();
        String key = keyword.toLowerCase();
        // Each search resumes after the end of the last match, so matches never overlap: for text
        // "aaaa" and keyword "aa", spans cover 0–2 and 2–4, while "aaa" gets only 0–2.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
