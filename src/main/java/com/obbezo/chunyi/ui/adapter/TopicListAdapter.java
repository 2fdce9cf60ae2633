/*
 * Binds topic entries into rows with a logo image and the topic name.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.TopicListEntity;
import com.obbezo.mvp.image.ImageLoader;

import java.util.List;

public class TopicListAdapter extends BaseQuickAdapter<TopicListEntity.DataBean, BaseViewHolder>{


    /**
     * The given topic list becomes the adapter's initial data.
     */
    public TopicListAdapter(List<TopicListEntity.DataBean> topics) {
        super(R.layout.item_topic_list,topics);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListEntity.DataBean item) {
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_topic_logo), item.getLogo(), null);
        // Both text views receive getName(), so the name view and the title view always show the
        // same string.
        helper
                .setText(R.id.tv_topic_name,item.getName())
                .setText(R.id.tv_topic_title,item.getName());
    }
}
