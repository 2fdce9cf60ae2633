package com.obbezo.mvp.net;

/**
 * Per-request hook a NetProvider may offer; the app offers none (configHandler returns null).
 */
public interface RequestHandler {
}
