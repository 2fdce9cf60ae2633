/*
 * Binds message entries into rows of the message list layout, filling a title, the body text and a
 * formatted submit time for each item.
 */
package com.obbezo.chunyi.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.GetMessageEntity;
import com.obbezo.chunyi.helper.TimeUtils;

public class MessageAdapter extends BaseQuickAdapter<GetMessageEntity.DataBean, BaseViewHolder> {


    public MessageAdapter() {
        super(R.layout.item_message_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMessageEntity.DataBean item) {


            // Submit time is multiplied by the long literal 1000L, so the product is computed in
            // long arithmetic; a stored 60 becomes 60000 before formatting.
            helper
                    .setText(R.id.tv_title,item.getTitle())
                    .setText(R.id.tv_content,item.getContent())
                    .setText(R.id.tv_time,TimeUtils.formatDateTime(item.getSubmit_time()*1000L));



    }

}
