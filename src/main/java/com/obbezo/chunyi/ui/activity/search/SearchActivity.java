/*
 * Search entry screen: when the user presses Enter, the key listener set up in initData opens
 * SearchlistActivity with the trimmed keyword under the "keyword" extra, then hides the soft
 * keyboard. initViews fetches the InputMethodManager that both the key listener and the back
 * handler use, so it has to run before either fires. The back button also hides the keyboard
 * before finishing.
 */
package com.obbezo.chunyi.ui.activity.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.presenter.SearchPresenter;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

public class SearchActivity extends BaseActivity<SearchPresenter> {

    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.search_input)
    EditText searchInput;
    /**
     * Assigned in initViews and null before that; both the Enter handler and the back handler read
     * it.
     */
    InputMethodManager inputManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press starts one search
                // rather than one for down and another for up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能
                    String keyword = searchInput.getText().toString().trim();
                    // Blank or whitespace-only input, such as "   ", which trims to "", is
                    // consumed here and nothing opens.
                    if (TextUtils.isEmpty(keyword)) {
                        return true;
                    }

                    ActivityRouter.with(context).to(SearchlistActivity.class).putExtra("keyword", keyword).start();

                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);
                    }
                }
                // Returning false after a search leaves the event to the EditText's own handling,
                // and every other key passes through the same way.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(context).statusBarDarkFont(true).statusBarColor(R.color.iv_white).fitsSystemWindows(false).init();
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @OnClick(R.id.search_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_back) {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);
            }
            finish();
        }
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }
}
