/*
 * Calls the app's service directly against the test server. Each answer passes through the API
 * transformer and the test blocks for the first item, so error answers surface as exceptions. Each
 * test starts from a reset and a freshly added guest user whose id is stored as the current user.
 */
package com.obbezo.chunyi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obbezo.chunyi.TestSupport;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.entity.AdduserEntity;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.entity.ChaptercontentEntity;
import com.obbezo.chunyi.entity.UserInfoEntity;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.util.TextCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

/** The app's ApiService, through the framework's transformer, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    @Before
    public void setUp() {
        TestSupport.reset();
        // The guest is added with empty parameters, and its returned user id is what the later
        // calls run as.
        AdduserEntity guest = answer(ApiClient.getService().addUser(new HashMap<>()));
        AppGlobals.getPrefs().setUserId(guest.getData().getUserId());
    }

    private static <T extends com.obbezo.mvp.net.NetModel> T answer(Flowable<T> call) {
        // blockingFirst rethrows the checked NetError wrapped in a RuntimeException, so callers
        // read it back through getCause.
        return call.compose(ApiTransformers.<T>getApiTransformer()).blockingFirst();
    }

    private static Map<String, Object> params(Object... pairs) {
        Map<String, Object> params = new HashMap<>();
        // Arguments alternate key then value. An odd count throws ArrayIndexOutOfBoundsException
        // at the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put((String) pairs[i], pairs[i + 1]);
        }
        return params;
    }

    private static int refusal(Flowable<ChaptercontentEntity> call) {
        try {
            answer(call);
        } catch (RuntimeException e) {
            return ((NetError) e.getCause()).getType();
        }
        // A return of -1 means the call succeeded, which fails any expected error type.
        return -1;
    }

    @Test
    public void pagedChapterListEndsOnAShortPage() {
        ApiService api = ApiClient.getService();
        // Book 3 has 320 chapters. With a page size of 300, page 1 is full and page 2 holds the
        // remaining 20.
        assertEquals(300, answer(api.fetchChapterList(params("id", 3L, "page", 1, "size", 300))).getData().size());
        assertEquals(20, answer(api.fetchChapterList(params("id", 3L, "page", 2, "size", 300))).getData().size());
    }

    @Test
    public void paidChapterIsRefusedWhileTheBalanceIsShortAndChargedOnce() {
        ApiService api = ApiClient.getService();
        // Asking for the paid chapter without isBuy is refused with type 4.
        assertEquals(4, refusal(api.fetchChapterContent(params("id", 20006L, "isBuy", 0))));

        ChaptercontentEntity bought = answer(api.fetchChapterContent(params("id", 20006L, "isBuy", 1)));
        // The first purchase charges 20. Fetching the same chapter again charges 0, and the
        // balance left is 10.
        assertEquals(20, bought.getData().getConsume());
        assertTrue(bought.getData().getContent().length() > 0);
        assertEquals(0, answer(api.fetchChapterContent(params("id", 20006L, "isBuy", 1))).getData().getConsume());
        assertEquals(10, answer(api.fetchLeftMoney(new HashMap<>())).getData().getTicket());

        // The next paid chapter is refused with type 3 and charges nothing, so the balance stays
        // at 10.
        assertEquals(3, refusal(api.fetchChapterContent(params("id", 20007L, "isBuy", 1))));
        UserInfoEntity after = answer(api.fetchLeftMoney(new HashMap<>()));
        assertEquals(10, after.getData().getTicket());
    }

    @Test
    public void keywordSearchFindsTheMatchingBooksAndNoOther() {
        BookListEntity found = answer(ApiClient.getService().searchBooks(
                params("keyword", TextCodec.encode("sword"), "page", "1", "size", 10, "gender", 0)));
        assertEquals(1, found.getData().size());
        assertEquals(2L, found.getData().get(0).getId());
    }
}
