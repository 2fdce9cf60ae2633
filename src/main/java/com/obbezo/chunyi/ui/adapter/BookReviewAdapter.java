/*
 * Binds book reviews into rows with the reviewer's avatar, nickname, time and content. The avatar
 * loads with ImageOptions.defaultOptions(), and the time text is shown exactly as received.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.BookReviewEntity;
import com.obbezo.chunyi.helper.ImageOptions;
import com.obbezo.mvp.image.ImageLoader;

public class BookReviewAdapter extends BaseQuickAdapter<BookReviewEntity.DataBean, BaseViewHolder> {


    public BookReviewAdapter() {
        super(R.layout.item_book_detail_review);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookReviewEntity.DataBean item) {

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_bookdetail_review_head),
                item.getHeadimgurl(), ImageOptions.defaultOptions());

        helper.setText(R.id.tv_bookdetail_review_name, item.getNickname())
                .setText(R.id.tv_bookdetail_review_time, item.getTime())
                .setText(R.id.tv_bookdetail_review_content, item.getContent());
    }

}
