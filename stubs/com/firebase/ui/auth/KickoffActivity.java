// Stands in for FirebaseUI Auth's sign-in screen: shows the app's picker layout; a provider button
// signs in a local account named after that provider and returns RESULT_OK.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class KickoffActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getIntent().getIntExtra("theme", AuthUI.getDefaultTheme()));
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra("layout", 0));
        Bundle buttons = getIntent().getBundleExtra("buttons");
        for (String provider : buttons.keySet()) {
            findViewById(buttons.getInt(provider)).setOnClickListener(v -> signIn(provider));
        }
    }

    private void signIn(String provider) {
        String name = provider.split("\\.")[0];
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser("local-" + name, name, name + "@localhost"));
        setResult(RESULT_OK, new Intent().putExtra("provider", provider));
        finish();
    }
}
