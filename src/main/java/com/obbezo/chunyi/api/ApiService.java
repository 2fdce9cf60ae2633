/*
 * Declares the Retrofit endpoints for books, chapters, reviews, payments, sign-in and user
 * accounts. Each method returns an RxJava Flowable of a response entity, which presenters chain
 * through ApiManager's transformers before subscribing. Every call takes one Map of parameters.
 * For the GET methods the map becomes the query string, while addBookReview and
 * fetchChapterContent are form-encoded POSTs whose map becomes the request body. Several endpoints
 * share a response type: leftmoney, userinfo_new and login all parse into UserInfoEntity.
 */
package com.obbezo.chunyi.api;

import com.obbezo.chunyi.entity.AddBookReviewEntity;
import com.obbezo.chunyi.entity.AdduserEntity;
import com.obbezo.chunyi.entity.AdvertisingNewEntity;
import com.obbezo.chunyi.entity.AggrementEntity;
import com.obbezo.chunyi.entity.AnnounceEntity;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.entity.BookReviewEntity;
import com.obbezo.chunyi.entity.BookinfoEntity;
import com.obbezo.chunyi.entity.BuyrecordEntity;
import com.obbezo.chunyi.entity.CaseBannerEntity;
import com.obbezo.chunyi.entity.ChaptercontentEntity;
import com.obbezo.chunyi.entity.ChapterlistEntity;
import com.obbezo.chunyi.entity.CheckOrderListEntity;
import com.obbezo.chunyi.entity.DescriptionEntity;
import com.obbezo.chunyi.entity.GetMessageEntity;
import com.obbezo.chunyi.entity.HomePageEntity;
import com.obbezo.chunyi.entity.HottodayEntity;
import com.obbezo.chunyi.entity.LastChapteridEntity;
import com.obbezo.chunyi.entity.Oauth2callbackEntity;
import com.obbezo.chunyi.entity.RechargeEntity;
import com.obbezo.chunyi.entity.RechargeErrorEntity;
import com.obbezo.chunyi.entity.RechargeliszEntity;
import com.obbezo.chunyi.entity.RecommedEntity;
import com.obbezo.chunyi.entity.RedBagEntity;
import com.obbezo.chunyi.entity.SigninEntity;
import com.obbezo.chunyi.entity.SignstatusEntity;
import com.obbezo.chunyi.entity.SuppleEmailEntity;
import com.obbezo.chunyi.entity.TopicDetEntity;
import com.obbezo.chunyi.entity.TopicListEntity;
import com.obbezo.chunyi.entity.UserInfoEntity;
import com.obbezo.chunyi.entity.VersionEntity;
import com.obbezo.chunyi.entity.WatchAdvertisingEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths are resolved with Retrofit's URL rules. A path without a leading slash is appended to the
 * base URL's path, so with a base ending in api/ the path bookinfo.html resolves to
 * api/bookinfo.html. The three paths that start with a slash (the description page,
 * searchLastChapterid and the recommend page) replace the whole base path and resolve from the
 * host root, so changing the base path moves every other endpoint but not those three. rank,
 * search and csearch all parse into BookListEntity, and the sign-rule endpoint parses into
 * AggrementEntity, which AgreementPresenter requests with a type parameter.
 */
public interface ApiService {
    /**
     * 获取置顶专题
     */
    @GET("index/caseBanner/")
    Flowable<CaseBannerEntity> fetchCaseBanner(@QueryMap Map<String, Object> params);

    /**
     * 添加用户
     */
    @GET("adduser.html")
    Flowable<AdduserEntity> addUser(@QueryMap Map<String, Object> params);

    /**
     * 查看新版广告
     */
    @GET("advertisingNew.html")
    Flowable<AdvertisingNewEntity> fetchAdvertisingNew(@QueryMap Map<String, Object> params);

    /**
     * 添加书评
     */
    @FormUrlEncoded
    @POST("addbookreview.html")
    Flowable<AddBookReviewEntity> addBookReview(@FieldMap Map<String, Object> params);

    /**
     * 查看公告
     */
    @GET("announce.html")
    Flowable<AnnounceEntity> fetchAnnounce(@QueryMap Map<String, Object> params);

    /**
     * 书籍信息
     */
    @GET("bookinfo.html")
    Flowable<BookinfoEntity> fetchBookInfo(@QueryMap Map<String, Object> params);

    /**
     * 获取购买记录
     */
    @GET("buyrecord.html")
    Flowable<BuyrecordEntity> fetchBuyRecord(@QueryMap Map<String, Object> params);

    /**
     * 获取章节内容
     */
    @FormUrlEncoded
    @POST("chaptercontent.html")
    Flowable<ChaptercontentEntity> fetchChapterContent(@FieldMap Map<String, Object> params);

    /**
     * 获取章节列表
     */
    @GET("chapterlist.html")
    Flowable<ChapterlistEntity> fetchChapterList(@QueryMap Map<String, Object> params);

    /**
     * 获取订单信息
     */
    @GET("Pay/checkOrderList.html")
    Flowable<CheckOrderListEntity> fetchCheckOrderList(@QueryMap Map<String, Object> params);

    /**
     * 获取服务介绍信息
     */
    @GET("/api/description/main.html")
    Flowable<DescriptionEntity> fetchDescription(@QueryMap Map<String, Object> params);

    /**
     * 今日热点
     */
    @GET("hottoday.html")
    Flowable<HottodayEntity> fetchHotToday(@QueryMap Map<String, Object> params);

    /**
     * 首页
     */
    @GET("index/homePage.html")
    Flowable<HomePageEntity> fetchHomePage(@QueryMap Map<String, Object> params);

    /**
     * 获取最后一章ID
     */
    @GET("/Api/Index/searchLastChapterid")
    Flowable<LastChapteridEntity> searchLastChapterId(@QueryMap Map<String, Object> params);

    /**
     * 获取用户余额
     */
    @GET("leftmoney.html")
    Flowable<UserInfoEntity> fetchLeftMoney(@QueryMap Map<String, Object> params);

    /**
     * 获取消息信息
     */
    @GET("getmessage.html")
    Flowable<GetMessageEntity> fetchMessage(@QueryMap Map<String, Object> params);

    /**
     * 登入
     */
    @GET("oauth2callback")
    Flowable<Oauth2callbackEntity> oauth2Callback(@QueryMap Map<String, Object> params);

    /**
     * 推荐
     */
    @GET("/api/index/recommend.html")
    Flowable<RecommedEntity> fetchRecommend(@QueryMap Map<String, Object> params);

    /**
     * 充值
     */
    @GET("recharge.html")
    Flowable<RechargeEntity> fetchRecharge(@QueryMap Map<String, Object> params);

    /**
     * 充值错误信息
     */
    @GET("description/rechargeError.html")
    Flowable<RechargeErrorEntity> fetchRechargeError(@QueryMap Map<String, Object> params);

    /**
     * 获取充值记录
     */
    @GET("rechargelist.html")
    Flowable<RechargeliszEntity> fetchRechargeList(@QueryMap Map<String, Object> params);

    /**
     * 获取红包
     */
    @GET("index/redBag.html")
    Flowable<RedBagEntity> fetchRedBag(@QueryMap Map<String, Object> params);

    /**
     * 排行榜
     */
    @GET("rank.html")
    Flowable<BookListEntity> fetchRank(@QueryMap Map<String, Object> params);

    /**
     * 签到
     */
    @GET("signin.html")
    Flowable<SigninEntity> fetchSignin(@QueryMap Map<String, Object> params);

    /**
     * 查看签到情况
     */
    @GET("signstatus.html")
    Flowable<SignstatusEntity> fetchSignStatus(@QueryMap Map<String, Object> params);

    /**
     * 获取签到规则
     */
    @GET("index/signrule.html")
    Flowable<AggrementEntity> fetchSignRule(@QueryMap Map<String, Object> params);

    /**
     * 补充邮箱
     */
    @GET("index/suppleEmail.html")
    Flowable<SuppleEmailEntity> fetchSuppleEmail(@QueryMap Map<String, Object> params);

    /**
     * 获取专题详情
     */
    @GET("topicdet.html")
    Flowable<TopicDetEntity> fetchTopicDetail(@QueryMap Map<String, Object> params);

    /**
     * 获取专题列表
     */
    @GET("topiclist.html")
    Flowable<TopicListEntity> fetchTopicList(@QueryMap Map<String, Object> params);

    /**
     * 获取版本升级信息
     */
    @GET("getversion")
    Flowable<VersionEntity> fetchVersion(@QueryMap Map<String, Object> params);

    /**
     * 获取用户信息
     */
    @GET("userinfo_new.html")
    Flowable<UserInfoEntity> fetchUserInfo(@QueryMap Map<String, Object> params);

    /**
     * 搜索关键字
     */
    @GET("search.html")
    Flowable<BookListEntity> searchBooks(@QueryMap Map<String, Object> params);

    /**
     * 搜索关键字
     */
    @GET("csearch.html")
    Flowable<BookListEntity> searchBooksAdvanced(@QueryMap Map<String, Object> params);

    /**
     * 查看广告
     */
    @GET("watchAdvertising.html")
    Flowable<WatchAdvertisingEntity> fetchWatchAdvertising(@QueryMap Map<String, Object> params);

    /**
     * 获取书评
     */
    @GET("bookreview.html")
    Flowable<BookReviewEntity> fetchBookReview(@QueryMap Map<String, Object> params);

    /**
     * 登录
     */
    @GET("login.html")
    Flowable<UserInfoEntity> login(@QueryMap Map<String, Object> params);
}
