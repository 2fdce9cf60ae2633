/*
 * Binds book entries into compact rows that show a cover image, the book name and a formatted
 * total click count.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.helper.NumberFormatter;
import com.obbezo.mvp.image.ImageLoader;

public class SimilarBookAdapter extends BaseQuickAdapter<BookListEntity.DataBean, BaseViewHolder> {

    public SimilarBookAdapter() {
        super(R.layout.item_hot_detive_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListEntity.DataBean item) {
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_similar_cover), item.getCover(), null);
        // Formats the all-click total with formatCount, not with the word-count formatter that the
        // other book lists use.
        helper
                .setText(R.id.tv_similar_title, item.getName())
                .setText(R.id.tv_similar_click_count, NumberFormatter.formatCount(item.getAllClick()));
    }
}
