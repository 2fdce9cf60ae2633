/*
 * Binds topic entries into the book-detail topic layout. Only each topic's logo is loaded into its
 * image view, with no options, and no text or click targets are set.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.TopicListEntity;
import com.obbezo.mvp.image.ImageLoader;

public class BooKTopicAdapter extends BaseQuickAdapter<TopicListEntity.DataBean, BaseViewHolder> {

    public BooKTopicAdapter() {
        super(R.layout.item_book_detail_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListEntity.DataBean item) {

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_topic_logo),
                item.getLogo(), null);


    }


}
