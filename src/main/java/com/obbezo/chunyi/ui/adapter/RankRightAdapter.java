/*
 * Binds book entries into a ranked list, where each row loads a cover image and then shows a rank
 * number, name, description, pen name, category and formatted word count.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.helper.NumberFormatter;
import com.obbezo.mvp.image.ImageLoader;

public class RankRightAdapter extends BaseQuickAdapter<BookListEntity.DataBean, BaseViewHolder> {

    public RankRightAdapter() {
        super(R.layout.item_rank_right_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListEntity.DataBean item) {

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_rank_cover), item.getCover(), null);


        // The rank number is the layout position plus one, so the top row shows 1 and the tenth
        // row shows 10; it follows row order, not any field of the item.
        helper
                .setText(R.id.tv_rank_index, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(R.id.tv_rank_title, item.getName())
                .setText(R.id.tv_rank_desc, item.getDescription())
                .setText(R.id.tv_rank_author, item.getPenName())
                .setText(R.id.tv_rank_category, item.getCategory())
                .setText(R.id.tv_rank_word_count, NumberFormatter.formatWordCount(item.getWordCount()));

    }

}
