/*
 * Binds recharge records into rows showing the submit time, the money amount with a plus sign in
 * front and a balance column, and registers the billing area for child clicks.
 */
package com.obbezo.chunyi.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.RechargeEntity;
import com.obbezo.chunyi.helper.TimeUtils;

public class RechargeListAdapter extends BaseQuickAdapter<RechargeEntity.DataBean, BaseViewHolder> {


    public RechargeListAdapter() {
        super(R.layout.item_recharge_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeEntity.DataBean item) {


            // Submit time is scaled by 1000L before formatting, and a money value of 50 is shown
            // as "+50".
            helper
                    .setText(R.id.tv_recharge_time,TimeUtils.formatDateTime(item.getSubmitTime()*1000L))
                    .setText(R.id.tv_amounts,"+"+item.getMoney())
                    .setText(R.id.tv_balances,"0")
            .addOnClickListener(R.id.rl_open_billing);



    }

}
