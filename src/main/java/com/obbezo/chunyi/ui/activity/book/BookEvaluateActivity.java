/*
 * Lets the user write a review of one book with a star score and submit it through
 * BookEvaluatePresenter. The book id comes from the launching intent, and the rating bar starts at
 * 5 stars. Empty or blank text is refused with a toast. On success the presenter calls
 * onSubmitSuccess, which shows its message, hides the keyboard and closes the page.
 */
package com.obbezo.chunyi.ui.activity.book;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.presenter.BookEvaluatePresenter;
import com.obbezo.chunyi.widget.StarBarView;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 书评
 */
public class BookEvaluateActivity extends BaseActivity<BookEvaluatePresenter> {
    @BindView(R.id.bookevaluate_back)
    ImageView bookevaluateBack;
    @BindView(R.id.bookevaluate_input)
    EditText bookevaluateInput;
    @BindView(R.id.bookevaluate_star)
    StarBarView bookevaluateStar;
    @BindView(R.id.bookevaluate_btn)
    Button bookevaluateBtn;
    InputMethodManager inputMethodManager;
    /**
     * Taken from the "bookId" extra in initViews, 0 when the extra is absent, and sent with every
     * submission.
     */
    private long bookId = 0;

    @Override
    protected void initData() {


    }

    @Override
    protected void initViews() {
        ImmersionBar.with(activity).statusBarDarkFont(true).statusBarColor(R.color.bg_f7f7f7).fitsSystemWindows(false).init();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        bookId = getIntent().getLongExtra("bookId", 0);
        //初始化5颗星星评分一颗星星一分
        bookevaluateStar.setStarRating(5);


    }

    @OnClick({R.id.bookevaluate_back, R.id.bookevaluate_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bookevaluate_back:
                // Hides the soft keyboard through the input's window token before finishing, so it
                // does not stay up over the previous page.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(bookevaluateInput.getApplicationWindowToken(), 0);
                }
                finish();
                break;

            case R.id.bookevaluate_btn://发表
                // Trimmed first so text made only of spaces counts as empty and is not submitted.
                String content = bookevaluateInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showErrorToast("请先填写书评");
                    return;
                }
                // The cast drops any fraction of the rating, so 3.5 stars would be sent as 3.
                int star = (int) bookevaluateStar.getStarRating();
                getPresenter().submitReview(bookId, star, content);

                break;
        }
    }

    /**
     * 提交评论成功回调
     */
    public void onSubmitSuccess(String message) {

        // Shows the presenter's message through the same toast method used for errors.
        showErrorToast(message);

        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(bookevaluateInput.getApplicationWindowToken(), 0);
        }
        finish();
    }

    @Override
    public BookEvaluatePresenter createPresenter() {
        return new BookEvaluatePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookevaluate;
    }
}
