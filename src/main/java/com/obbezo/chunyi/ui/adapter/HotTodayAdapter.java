/*
 * Binds today's hot books into rows with a cover, name and pen name. Each bind loads the cover
 * with no options and sets both text fields.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.HottodayEntity;
import com.obbezo.mvp.image.ImageLoader;

public class HotTodayAdapter extends BaseQuickAdapter<HottodayEntity.DataBean, BaseViewHolder> {


    public HotTodayAdapter() {
        super(R.layout.item_hot_today);
    }

    @Override
    protected void convert(BaseViewHolder helper, HottodayEntity.DataBean item) {

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_hot_today_cover), item.getCover(), null);

        // The author text comes from getPen_name() and is shown as received.
        helper.setText(R.id.tv_hot_today_title, item.getName())
        .setText(R.id.tv_hot_today_author, item.getPen_name());
    }
}
