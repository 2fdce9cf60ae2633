/*
 * Centered recommendation card for one RecommedEntity.DataBean. onCreate fills in the cover, name,
 * description, star rating and a styled count line, then wires close and read. Read makes sure a
 * history record exists for the book, creating a fresh one if none is found, and then opens
 * ReadActivity with its id. The context is cast to Activity for routing, so it must be one.
 */
package com.obbezo.chunyi.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.entity.RecommedEntity;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.chunyi.ui.activity.book.ReadActivity;
import com.obbezo.mvp.image.ImageLoader;
import com.obbezo.mvp.router.ActivityRouter;
import com.idlestar.ratingstar.RatingStarView;
import com.lxj.xpopup.core.CenterPopupView;

public class RecommendPop extends CenterPopupView implements View.OnClickListener{

    private RecommedEntity.DataBean data;
    private Context context;

    private ImageView closeImage;
    private ImageView coverImage;
    private TextView nameText;
    private RatingStarView ratingView;
    private TextView descriptionText;
    private ImageView readImage;
    private TextView recommendText;

    protected RecommendPop(Context context, RecommedEntity.DataBean data) {
        super(context);
        this.context = context;
        this.data = data;
    }

    @Override
    protected int getMaxWidth() {
        return -1;
    }

    @Override
    protected int getPopupWidth() {
        return -1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_recommend;
    }

    @Override
    protected void onCreate() {
        closeImage = findViewById(R.id.ivClose);
        coverImage = findViewById(R.id.ivCover);
        nameText = findViewById(R.id.tvName);
        ratingView = findViewById(R.id.bookRatingStar);
        descriptionText = findViewById(R.id.tvDescription);
        readImage = findViewById(R.id.ivRead);
        recommendText = findViewById(R.id.tvLabelRecommend);

        bindData();

        closeImage.setOnClickListener(this);
        readImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose: dismiss(); break;
            case R.id.ivRead:
                // The lookup by id stops repeat taps from inserting the same book twice. An
                // existing record, with its reading position, is left untouched.
                if (!GreenDaoManager.getInstance().isHaveHistoryBookData(data.getId())) {
                    HistoryBookBean bookBean = new HistoryBookBean();
                    bookBean.setBookId(data.getId());
                    bookBean.setBookAuthor(data.getPenName());
                    bookBean.setBookIsupdata(false);
                    bookBean.setBookLogo(data.getCover());
                    bookBean.setBookTitle(data.getName());
                    // A new record starts with auto-buy on and outside the shelf, at chapter index
                    // 0 and page 0. It takes its chapter count from the recommendation and the
                    // current time as its last read.
                    bookBean.setIsAutoBuy(true);
                    bookBean.setIsInBookShelf(false);
                    bookBean.setAllchapter(data.getAllchapter());
                    bookBean.setLastReadIndex(0);
                    bookBean.setLastReadPage(0);
                    bookBean.setLastReadTimestamp(TimeUtils.now());
                    GreenDaoManager.getInstance().insertHistoryBookData(bookBean);
                }

                ActivityRouter activityRouter = ActivityRouter.with((Activity) context);
                activityRouter.to(ReadActivity.class);
                // The id is passed under "bookId" whether or not a record was just created.
                activityRouter.putExtra("bookId", data.getId());
                activityRouter.start();
                break;
            default: break;
        }
    }

    public void bindData() {
        ImageLoader.getInstance().load(coverImage, data.getCover(), null);
        nameText.setText(data.getName());
        descriptionText.setText(data.getDescription());
        ratingView.setRating(data.getStar());

        // The leading "0 " is a placeholder: character 0 is replaced by the book icon below, and
        // character 1 is a space. The count from getRecommend() is appended after the resource
        // text.
        String recommendBookCountDescription = "0 " + getResources().getString(R.string.recommend_books_description) + data.getRecommend();
        SpannableString spannableString = new SpannableString(recommendBookCountDescription);
        // Bolds indexes 2 to 6, the first five characters after the prefix. The built string
        // therefore needs at least seven characters, or setSpan throws.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 2, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable drawable = getResources().getDrawable(R.mipmap.sharp_book_24);
        // Bounds from (10,10) to (30,40) make the icon 20 pixels wide and 30 high, offset from the
        // span's origin.
        drawable.setBounds(10, 10, 30, 40);
        // The image span covers only index 0, so the placeholder digit never shows as text.
        spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        recommendText.setText(spannableString);
    }

    public static RecommendPop create(Context context, RecommedEntity.DataBean data) {
        return new RecommendPop(context, data);
    }

}
