/*
 * Shows a splash screen with a transparent status bar, logs app activation and then routes the
 * user. A user who is not logged in is registered through WelcomePresenter, and this activity
 * stays open. A logged-in user is forwarded and this activity finishes. Extras on the launch
 * intent, such as those from a tapped notification, are copied into a map. A "type" key sends that
 * map to MapIntentFactory; otherwise MainActivity opens.
 */
package com.obbezo.chunyi.ui.activity;

import com.orhanobut.logger.Logger;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.helper.AppInitializer;
import com.obbezo.chunyi.helper.MapIntentFactory;
import com.obbezo.chunyi.presenter.WelcomePresenter;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class WelcomActivity extends BaseActivity<WelcomePresenter> {

    @Override
    protected void initViews() {
        ImmersionBar immersionBar = ImmersionBar.with(context);
        immersionBar.transparentStatusBar();
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();

        AppInitializer.getInstance(context).logActivateApp();

        // On this branch finish is not called; what follows registration is left to the presenter.
        if (!isLoggedIn())
            getPresenter().registerUser();
        else {
            if (getIntent().getExtras() != null) {
                // Every extra is copied as a plain Object value and logged with its key.
                Map data = new HashMap();
                for (String key : getIntent().getExtras().keySet()) {
                    Logger.d("WelcomActivity" +"---->"+ key + "--" + getIntent().getExtras().get(key));
                    data.put(key,getIntent().getExtras().get(key));
                }

                // Only the presence of "type" is checked here. Its value is interpreted by
                // MapIntentFactory.
                if (data.get("type")!=null)
                    startActivity(MapIntentFactory.createIntent(this, data));
                else {
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(MainActivity.class);
                    router.start();
                }
            } else {
                ActivityRouter router = ActivityRouter.with(context);
                router.to(MainActivity.class);
                router.start();
            }
            // Finishing removes the splash from the back stack, so pressing back on the next
            // screen does not return here.
            finish();
        }
    }

    @Override
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcom;
    }
}
