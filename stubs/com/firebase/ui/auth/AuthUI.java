// Stands in for FirebaseUI Auth's AuthUI: the sign-in Intent opens KickoffActivity on the app's picker layout.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public final class AuthUI {
    static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    private static final AuthUI INSTANCE = new AuthUI();

    public static final class IdpConfig {
        final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig(AuthMethodPickerLayout.EMAIL);
            }
        }

        public static final class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig(AuthMethodPickerLayout.GOOGLE);
            }
        }

        public static final class FacebookBuilder {
            public IdpConfig build() {
                return new IdpConfig(AuthMethodPickerLayout.FACEBOOK);
            }
        }
    }

    public final class SignInIntentBuilder {
        private int theme = getDefaultTheme();
        private List<IdpConfig> providers;
        private AuthMethodPickerLayout layout;

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            this.providers = providers;
            return this;
        }

        /**
         * Both flags are ignored here, while FirebaseUI uses them to turn Smart Lock credential
         * saving and hints on or off.
         */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enableCredentials, boolean enableHints) {
            return this;
        }

        public SignInIntentBuilder setAuthMethodPickerLayout(AuthMethodPickerLayout layout) {
            this.layout = layout;
            return this;
        }

        public Intent build() {
            Bundle buttons = new Bundle();
            // With no providers or no layout set this throws a NullPointerException, whereas
            // FirebaseUI falls back to email sign-in and to its own picker screen.
            for (IdpConfig provider : providers) {
                buttons.putInt(provider.providerId, layout.buttonIds.get(provider.providerId));
            }
            return new Intent(ACTION_SIGN_IN)
                    .putExtra("theme", theme)
                    .putExtra("layout", layout.layoutId)
                    .putExtra("buttons", buttons);
        }
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public static int getDefaultTheme() {
        return android.R.style.Theme_Material_Light_NoActionBar;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context) {
        // Only clears the local account and completes at once; FirebaseUI also signs out of the
        // identity providers.
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }
}
