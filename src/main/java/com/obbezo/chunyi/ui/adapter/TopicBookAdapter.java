/*
 * Binds the books of a topic into rows that use the search-result layout, filling the cover, name,
 * description, pen name, category, finish label and formatted word count with no keyword
 * highlighting.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.TopicDetEntity;
import com.obbezo.chunyi.helper.NumberFormatter;
import com.obbezo.mvp.image.ImageLoader;

public class TopicBookAdapter extends BaseQuickAdapter<TopicDetEntity.DataBean.ItemBean, BaseViewHolder> {

    public TopicBookAdapter() {
        super(R.layout.item_searchbook_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetEntity.DataBean.ItemBean item) {
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_book_cover), item.getCover(), null);
        // An isFinish value of 0 selects the first label and any other value selects the second,
        // the same rule the search list uses.
        String finishStatus = (item.getIsFinish() == 0 ? "连载" : "完结");
        // Plain strings go into the same view ids where the search list sets highlighted spans.
        helper
                .setText(R.id.searchtv_book_title, item.getName())
                .setText(R.id.tv_book_desc, item.getDescription())
                .setText(R.id.searchtv_book_author, item.getPenName())
                .setText(R.id.tv_book_category, item.getCategory())
                .setText(R.id.tv_finish_status, finishStatus)
                .setText(R.id.tv_book_update, NumberFormatter.formatWordCount(item.getWordCount()));
    }
}
