/*
 * Binds purchase options into selectable rows, each showing the option's name, explanation and a
 * dollar-prefixed price. One row, tracked by its index, gets the selected colors and background.
 * An unselected row uses a separate background when the option's vip value is 3, and a level icon
 * is picked from the option's type. getSelectedItem returns the data entry at the stored index.
 */
package com.obbezo.chunyi.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.RechargeliszEntity;

public class RechrgeListAdapter extends BaseQuickAdapter<RechargeliszEntity.DataBean.RechargeListBean, BaseViewHolder> {

    /**
     * Index into getData() of the chosen option; it is 0 by default, so the first row starts out
     * selected.
     */
    private int selectedPosition = 0;

    public RechrgeListAdapter() {
        super(R.layout.item_rechrge_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeliszEntity.DataBean.RechargeListBean item) {

        // A row whose recharge object is null gets no binding at all, so a recycled holder keeps
        // whatever it last showed.
        if (item.getRecharge() != null) {


            // A price of 9.99 is rendered as "$9.99".
            helper
                    .setText(R.id.tv_recharge_amount, item.getRecharge().getName())
                    .setText(R.id.tv_recharge_bonus, item.getRecharge().getExplain())
            .setText(R.id.tv_recharge_cost,  "$" + item.getRecharge().getPrice());

            // Selected styling takes priority over the vip check, so a selected option with vip
            // value 3 still shows the selected background.
            if (selectedPosition == helper.getLayoutPosition()) {
                helper
                        .setTextColor(R.id.tv_recharge_amount, mContext.getResources().getColor(R.color.colorRechargeAmountSelect))
                        .setTextColor(R.id.tv_recharge_bonus, mContext.getResources().getColor(R.color.colorRechargeBonusSelect))
                        .setBackgroundRes(R.id.layout_recharge, R.drawable.shape_recharge_selected);
            } else {
                if (item.getRecharge().getIs_vip() == 3) {
                    helper
                            .setBackgroundRes(R.id.layout_recharge, R.drawable.shape_recharge_normal_vip);
                } else {
                    helper
                            .setBackgroundRes(R.id.layout_recharge, R.drawable.shape_recharge_normal);
                }

                helper
                        .setTextColor(R.id.tv_recharge_amount, mContext.getResources().getColor(R.color.color999999))
                        .setTextColor(R.id.tv_recharge_bonus, mContext.getResources().getColor(R.color.colorF85D5D));
            }

            // Types 1 to 4 make the icon visible and pick the matching level image, since this
            // library's setGone treats true as visible. Any other type hides the icon.
            switch (item.getRecharge().getType()) {
                case 1:
                    helper
                            .setGone(R.id.iv_money_icon, true)
                            .setImageResource(R.id.iv_money_icon, R.mipmap.ic_money_lv1);
                    break;
                case 2:
                    helper
                            .setGone(R.id.iv_money_icon, true)
                            .setImageResource(R.id.iv_money_icon, R.mipmap.ic_money_lv2);
                    break;
                case 3:
                    helper
                            .setGone(R.id.iv_money_icon, true)
                            .setImageResource(R.id.iv_money_icon, R.mipmap.ic_money_lv3);
                    break;
                case 4:
                    helper
                            .setGone(R.id.iv_money_icon, true)
                            .setImageResource(R.id.iv_money_icon, R.mipmap.ic_money_lv4);
                    break;
                default:
                    helper
                            .setGone(R.id.iv_money_icon, false);
                    break;
            }
        }

    }

    /**
     * Reads getData() at the stored index, so an empty list, or an index past the end of the list,
     * throws IndexOutOfBoundsException.
     */
    public RechargeliszEntity.DataBean.RechargeListBean getSelectedItem() {
        return getData().get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index and makes no notify call, so rows change their style only when they
     * are next bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
