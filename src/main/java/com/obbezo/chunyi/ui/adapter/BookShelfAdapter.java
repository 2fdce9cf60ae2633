/*
 * Binds bookshelf entries from the history store into rows with cover, title, author, last-read
 * chapter and latest chapter. A red marker shows when the book has updates. The expand button is a
 * child click target that the hosting screen handles. toggleAutoBuy flips one book's stored
 * auto-buy flag and rebinds that row.
 */
package com.obbezo.chunyi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.mvp.image.ImageLoader;

/**
 * 书架列表Adapter
 */
public class BookShelfAdapter extends BaseQuickAdapter<HistoryBookBean, BaseViewHolder> {

    public BookShelfAdapter() {
        super(R.layout.item_bookshelf_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBookBean item) {

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_book_item_img),
                item.getBookLogo(), null);

        helper.setText(R.id.tv_book_item_title, item.getBookTitle())
                .setText(R.id.tv_book_item_desc, item.getBookAuthor())
                .setText(R.id.tv_book_item_chapter, "已阅读  " + item.getLastReadTitle())
                .setText(R.id.tv_book_item_hint, "连载至  " + item.getLastChapterTitle())
                .addOnClickListener(R.id.book_item_expend);

        // The marker is set in both branches so a recycled row does not keep a previous book's red
        // dot.
        if(item.getBookIsupdata()){
            helper.setVisible(R.id.iv_book_item_red, true);
        }else{
            helper.setVisible(R.id.iv_book_item_red, false);
        }
    }

    public void toggleAutoBuy(int pos){
        // Flips the flag in place, so true becomes false and false becomes true, then rebinds the
        // row. pos must index into getData().
        getData().get(pos).setIsAutoBuy(!getData().get(pos).getIsAutoBuy());
        notifyItemChanged(pos);
    }
}
