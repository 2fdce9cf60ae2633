/*
 * Binds book search results into rows showing cover, name, description, pen name, category, a
 * serial-status label and a formatted word count. Each call fills every field of the row from the
 * given item.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.helper.NumberFormatter;
import com.obbezo.mvp.image.ImageLoader;

public class BookListAdapter extends BaseQuickAdapter<BookListEntity.DataBean, BaseViewHolder> {


    public BookListAdapter() {
        super(R.layout.search_result_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListEntity.DataBean item) {

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_search_book_cover),
                item.getCover(), null);
        // isFinish 0 gives the ongoing label 连载, and any other value, such as 1 or 2, gives the
        // finished label 完结.
        String isFinish = item.getIsFinish() == 0? "连载": "完结";

        helper.setText(R.id.tv_search_book_title, item.getName())
                .setText(R.id.tv_search_book_desc, item.getDescription())
                .setText(R.id.tv_search_book_author, item.getPenName())
                .setText(R.id.tv_search_book_classify, item.getCategory())
                .setText(R.id.tv_search_book_isover, isFinish)
                .setText(R.id.tv_search_book_allword, NumberFormatter.formatWordCount(item.getWordCount()));
    }
}
