/*
 * Checks the network layer end to end. It first checks that app start has set up prefs, the DAO
 * session, NetApi's provider and the response cache. It then checks that a request made after
 * signing up comes back for the new guest. Last, a purchase the server refuses must pass through
 * ApiTransformers and an ApiSubscriber to onFail with its type and message. signUp() stores the
 * new guest's id in prefs before any further call, and each test's later requests rely on that.
 */
package com.obbezo.mvp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.TestSupport;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.entity.AdduserEntity;
import com.obbezo.chunyi.entity.ChaptercontentEntity;
import com.obbezo.chunyi.entity.UserInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static String signUp() {
        AdduserEntity guest = ApiClient.getService().addUser(new HashMap<>())
                .compose(ApiTransformers.<AdduserEntity>getApiTransformer()).blockingFirst();
        // Saved before any other call, since requests are answered for the userId the prefs hold,
        // as the comment in the first test notes.
        AppGlobals.getPrefs().setUserId(guest.getData().getUserId());
        return guest.getData().getUserId();
    }

    @Test
    public void appStartReadiesPrefsDatabaseAndASignedRequest() {
        assertNotNull(AppGlobals.getPrefs());
        assertNotNull(AppGlobals.getDaoSession().getHistoryBookBeanDao());
        assertNotNull(NetApi.provider);
        assertNotNull(App.responseCache);

        String userId = signUp();
        // The server refuses a request without a valid sign, version and appName, and answers for
        // the account that the userId header names.
        UserInfoEntity info = ApiClient.getService().fetchUserInfo(new HashMap<>())
                .compose(ApiTransformers.<UserInfoEntity>getApiTransformer()).blockingFirst();
        assertEquals(userId, info.getData().getId());
    }

    @Test
    public void refusedPurchaseReachesOnFailAsTypeThree() {
        signUp();
        Map<String, Object> params = new HashMap<>();
        params.put("isBuy", 1);
        params.put("id", 20006L);
        // The first purchase runs bare with blockingFirst; the second takes the app's full path of
        // transformer, scheduler and ApiSubscriber, so its result comes back asynchronously.
        ApiClient.getService().fetchChapterContent(params).blockingFirst();
        params.put("id", 20007L);
        // One-slot array so the anonymous subscriber can hand its error to the test thread, which
        // polls it through waitFor.
        NetError[] failure = new NetError[1];
        ApiClient.getService().fetchChapterContent(params)
                .compose(ApiTransformers.<ChaptercontentEntity>getApiTransformer())
                .compose(ApiTransformers.<ChaptercontentEntity>getScheduler())
                .subscribe(new ApiSubscriber<ChaptercontentEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        failure[0] = error;
                    }

                    @Override
                    public void onNext(ChaptercontentEntity entity) {
                    }
                });
        assertTrue(TestSupport.waitFor(() -> failure[0] != null));
        assertEquals(3, failure[0].getType());
        assertEquals("Balance too short", failure[0].getMessage());
    }
}
