/*
 * Callbacks AdController invokes when its action or back button is clicked.
 */
package com.obbezo.chunyi.widget.controller;

public interface VideoControllerListener {

    void onAction();

    void onBackClick();
}
