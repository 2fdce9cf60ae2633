/*
 * Binds purchase records into rows with a formatted time, book name, chapter name, and spend and
 * income columns. The record type decides which column gets the amount. The cancel icon is a child
 * click target for the hosting screen.
 */
package com.obbezo.chunyi.ui.adapter;

import com.orhanobut.logger.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.BuyrecordEntity;
import com.obbezo.chunyi.helper.TimeUtils;

public class BuyRecordListAdapter extends BaseQuickAdapter<BuyrecordEntity.DataBean, BaseViewHolder> {

    public BuyRecordListAdapter() {
        super(R.layout.item_buy_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyrecordEntity.DataBean item) {
        // The time is multiplied by 1000L, turning seconds into the milliseconds formatDate
        // receives. The long literal keeps a value like 1,700,000,000 from overflowing an int when
        // multiplied.
        helper.setText(R.id.tv_itembuyrecord_time, TimeUtils.formatDate(item.getSubmitTime() * 1000L))
                .setText(R.id.tv_itembuyrecord_title, item.getName())
                .setText(R.id.tv_itembuyrecord_chapter, item.getCname())
                .addOnClickListener(R.id.iv_itembuyrecord_cancel);

        // Type 1 is spending, shown as "- amount" with income "0". Every other type is shown as "+
        // amount" income with spend "0".
        if(item.getType() == 1) {
            helper.setText(R.id.tv_itembuyrecord_spend, "- " + item.getMoney());
            helper.setText(R.id.tv_itembuyrecord_income, "0");

        }else{
            helper.setText(R.id.tv_itembuyrecord_spend, "0");
            helper.setText(R.id.tv_itembuyrecord_income, "+ " + item.getMoney());
            Logger.d(item.getType()+"==========" +item.getMoney());
        }
    }
}
