// Stands in for FirebaseUI Auth's AuthMethodPickerLayout: the app's picker layout and its provider buttons.
package com.firebase.ui.auth;

import java.util.HashMap;
import java.util.Map;

public final class AuthMethodPickerLayout {
    static final String EMAIL = "password";
    static final String GOOGLE = "google.com";
    static final String FACEBOOK = "facebook.com";

    final int layoutId;
    final Map<String, Integer> buttonIds = new HashMap<>();

    private AuthMethodPickerLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    public static final class Builder {
        private final AuthMethodPickerLayout layout;

        public Builder(int layoutId) {
            layout = new AuthMethodPickerLayout(layoutId);
        }

        public Builder setGoogleButtonId(int id) {
            layout.buttonIds.put(GOOGLE, id);
            return this;
        }

        public Builder setEmailButtonId(int id) {
            layout.buttonIds.put(EMAIL, id);
            return this;
        }

        public Builder setFacebookButtonId(int id) {
            layout.buttonIds.put(FACEBOOK, id);
            return this;
        }

        public AuthMethodPickerLayout build() {
            return layout;
        }
    }
}
