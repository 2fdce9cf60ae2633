/*
 * Renders a column of text labels in which one row, tracked by its index, gets the selected
 * background and text color while every other row gets the normal pair; changing the index
 * repaints the whole list.
 */
package com.obbezo.chunyi.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;

public class RankLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Layout position of the highlighted row; it starts at 0, so the first row is selected before
     * any call.
     */
    private int selectedPosition = 0;

    public RankLeftAdapter() {
        super(R.layout.item_rank_left_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Compares against the holder's layout position, so row 3 is highlighted only while the
        // stored index is 3.
        if (selectedPosition == helper.getLayoutPosition()) {
            helper
                    .setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(R.color.colorItemSelect))
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.colorFFEDC5));
        } else {
            helper
                    .setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(R.color.colorItemNormal))
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color333333));
        }
        helper
                .setText(R.id.tv_name, item);

    }

    /**
     * A full refresh is used because the previously selected row and the newly selected row both
     * have to be rebound to swap their colors.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
