package com.obbezo.mvp.style;

/**
 * The app's toast style, handed to ToastHelper.setStyle; it keeps the toast defaults.
 */
public class ToastStyle {
}
