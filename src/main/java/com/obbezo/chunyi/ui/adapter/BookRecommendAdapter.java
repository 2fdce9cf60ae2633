/*
 * Binds recommended books from a home-page section into the same row layout as search results:
 * cover, name, description, pen name, category, serial status and formatted word count.
 * HomePageAdapter creates one of these for each section's nested list.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.HomePageEntity;
import com.obbezo.chunyi.helper.NumberFormatter;
import com.obbezo.mvp.image.ImageLoader;

public class BookRecommendAdapter extends BaseQuickAdapter<HomePageEntity.DataBean.BooklistBean, BaseViewHolder> {


    public BookRecommendAdapter() {
        super(R.layout.search_result_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageEntity.DataBean.BooklistBean item) {

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_search_book_cover),
                item.getCover(), null);
        // 0 means ongoing (连载), and every other value means finished (完结).
        String isFinish = item.getIsFinish() == 0? "连载": "完结";

        helper.setText(R.id.tv_search_book_title, item.getName())
                .setText(R.id.tv_search_book_desc, item.getDescription())
                .setText(R.id.tv_search_book_author, item.getPenName())
                .setText(R.id.tv_search_book_classify, item.getCategory())
                .setText(R.id.tv_search_book_isover, isFinish)
                .setText(R.id.tv_search_book_allword, NumberFormatter.formatWordCount(item.getWordCount()));
    }
}
