/*
 * Loads one page of the user's messages, 20 per page, and passes it with its page number to
 * MessageActivity. Failures go to onErrorHandled.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.GetMessageEntity;
import com.obbezo.chunyi.ui.activity.my.MessageActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageActivity> {

    /**
     * 消息
     */
    public void loadMessages(final int page) {
        Map<String, Object> params = new HashMap<>();
        // The page number is sent as a string, while size is sent as an integer.
        params.put("page", String.valueOf(page));
        params.put("size", 20);
        ApiClient.getService().fetchMessage(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GetMessageEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onErrorHandled(exception);
                    }

                    @Override
                    public void onNext(GetMessageEntity entity) {
                        // The page value captured when the request was made is returned with the
                        // data.
                        getV().showMessages(page, entity.getData());
                    }
                });
    }

}
