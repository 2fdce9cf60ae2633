/*
 * Binds stored history books into rows showing cover, title, author and latest chapter, plus a
 * switch that mirrors each book's auto-buy flag. The switch is registered as a child click, so the
 * hosting screen receives its taps. The screen then calls updateAutoBuy, which writes the flag and
 * rebinds that row.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.mvp.image.ImageLoader;

public class AutobuyAdapter extends BaseQuickAdapter<HistoryBookBean, BaseViewHolder> {

    public AutobuyAdapter() {
        super(R.layout.item_recent_reading);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBookBean item) {

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.cb_item_reading_img),
                item.getBookLogo(), null);

        helper.setText(R.id.tv_recent_book_title, item.getBookTitle())
                .setText(R.id.tv_recent_book_desc, item.getBookAuthor())
                .setText(R.id.tv_recent_book_chapter, item.getLastChapterTitle())
                .addOnClickListener(R.id.tb_read_item_follow);

        Switch sw = helper.getView(R.id.tb_read_item_follow);
        // Both states are set because rows are recycled: a view reused from an auto-buy book must
        // be unchecked for one without it.
        if(item.getIsAutoBuy()){
            sw.setChecked(true);
        }else{
            sw.setChecked(false);
        }
    }

    public void updateAutoBuy(int pos, boolean isAutoBuy){
        // pos must be a valid index into getData(). notifyItemChanged reruns convert, so the
        // switch shows the new flag.
        getData().get(pos).setIsAutoBuy(isAutoBuy);
        notifyItemChanged(pos);
    }
}
