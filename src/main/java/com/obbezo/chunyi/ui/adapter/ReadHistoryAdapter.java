/*
 * Binds reading-history records into rows with a cover, a title and a last-read time, and styles a
 * shelf toggle from each record's in-shelf flag. Taps on the shelf area and on the delete text are
 * registered as child clicks for the host to handle. toggleBookShelf flips the stored flag and
 * rebinds that one row, so the toggle's style follows the flag.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;

import com.orhanobut.logger.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.mvp.image.ImageLoader;

public class ReadHistoryAdapter extends BaseQuickAdapter<HistoryBookBean, BaseViewHolder> {

    public ReadHistoryAdapter() {
        super(R.layout.item_book_read_his_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBookBean item) {

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_book_logo), item.getBookLogo(), null);
        // Logs the record's update time at debug level every time a row is bound.
        Logger.d(item.getUpdataTime());

        // The last-read timestamp goes straight to the formatter, with no seconds-to-milliseconds
        // scaling of the kind the message and recharge lists apply.
        helper
                .setText(R.id.tv_book_name, item.getBookTitle())
                .setText(R.id.tv_last_time, TimeUtils.formatDateTime(item.getLastReadTimestamp()))
                .addOnClickListener(R.id.layout_book_shelf)
                .addOnClickListener(R.id.tv_delete);

        // Each branch sets all three shelf views, so a recycled row never keeps the style of the
        // record it showed before.
        if (item.getIsInBookShelf()) {
            helper
                    .setBackgroundRes(R.id.layout_book_shelf, R.drawable.shape_router_select)
                    .setImageResource(R.id.iv_book_shelf, R.mipmap.ic_book_shelf_selected)
                    .setTextColor(R.id.tv_book_shelf, mContext.getResources().getColor(R.color.colorFFC16F));
        } else {
            helper
                    .setBackgroundRes(R.id.layout_book_shelf, R.drawable.shape_router_normal)
                    .setImageResource(R.id.iv_book_shelf, R.mipmap.ic_book_shelf_normal)
                    .setTextColor(R.id.tv_book_shelf, mContext.getResources().getColor(R.color.colorBookShelfNormal));
        }

    }

    /**
     * The position indexes getData() directly; if position 2 holds true, the flag becomes false
     * and only row 2 is rebound, now with the normal style.
     */
    public void toggleBookShelf(int position) {
        getData().get(position).setIsInBookShelf(!(getData().get(position).getIsInBookShelf()));
        notifyItemChanged(position);
    }

}
