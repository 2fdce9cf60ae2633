/*
 * Binds chapters into rows with a title and a status icon. The icon is hidden for chapters whose
 * content is stored locally, shows as open when the chapter is readable but not downloaded, and
 * shows as a lock when it is not bought. selectedPosition marks one row with a highlight color,
 * and setSelectedPosition moves it and rebinds every row.
 */
package com.obbezo.chunyi.ui.adapter;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.db.ChapterBean;

public class ChapterListAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public ChapterListAdapter() {
        super(R.layout.item_chapter_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterBean item) {

        // The normal color is applied on every bind, so a recycled row that was highlighted loses
        // the color before the check at the end.
        helper.setText(R.id.tv_chapter_title, item.getChapterName())
                .setTextColor(R.id.tv_chapter_title,
                        mContext.getResources().getColor( R.color.item_chapter_content_read));
        // "N" marks a free chapter, and any other value goes to the VIP branch. getIsVip() must
        // not be null here.
        if (item.getIsVip().equals( "N" )) {
            // Non-empty content means the chapter is already stored locally, so no icon is needed.
            if (!TextUtils.isEmpty( item.getContent() )) {

                helper.setVisible( R.id.iv_chapter_status,false );
            } else {
                helper.setVisible( R.id.iv_chapter_status,true ).setImageResource(R.id.iv_chapter_status, R.mipmap.ic_chapter_open);
            }
        } else {
            //是VIP章节
            if (item.getIsBuy() == 0) {
                // isBuy 0 means the VIP chapter is not bought, so the lock shows whatever the
                // content holds.
                helper.setVisible( R.id.iv_chapter_status,true ).setImageResource(R.id.iv_chapter_status, R.mipmap.ic_chapter_lock);
            } else if (item.getIsBuy() == 1) {
                if (!TextUtils.isEmpty( item.getContent())) {
                    //本地已下载章节
                    helper.setVisible( R.id.iv_chapter_status,false );

                } else {
                    // Bought but without local content, the open icon shows.
                    helper.setVisible( R.id.iv_chapter_status,true ).setImageResource(R.id.iv_chapter_status, R.mipmap.ic_chapter_open);
                }
            } else if (item.getIsBuy() == 2) {
                // isBuy 2 is locked for non-members: a non-VIP user sees a lock, a VIP one sees
                // the chapter like a bought one.
                if (AppGlobals.prefs.getVip() == 0) {
                    helper.setVisible( R.id.iv_chapter_status,true ).setImageResource(R.id.iv_chapter_status, R.mipmap.ic_chapter_lock);
                } else {
                    //本地已下载章节
                    if (!TextUtils.isEmpty( item.getContent() )) {
                        helper.setVisible( R.id.iv_chapter_status,false );

                    } else {
                        helper.setVisible( R.id.iv_chapter_status,true ).setImageResource(R.id.iv_chapter_status, R.mipmap.ic_chapter_open);
                    }
                }
            }

        }

        // The layout position is compared against the selected index, so the highlight follows the
        // row's place in the list rather than the chapter object.
        if (selectedPosition==helper.getLayoutPosition()){
            helper.setTextColor(R.id.tv_chapter_title,mContext.getResources().getColor(R.color.item_chapter_content_ispay));
        }
    }
    public void setSelectedPosition(int pos){
        Logger.d( pos );
        selectedPosition=pos;
        // All rows are rebound so the previously highlighted row drops back to the normal color.
        notifyDataSetChanged();
    }
}
