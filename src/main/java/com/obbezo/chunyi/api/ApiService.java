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

import d.a.f_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * 获取置顶专题
     */
    @GET("index/caseBanner/")
    f_2<CaseBannerEntity> fetchCaseBanner(@QueryMap Map<String, Object> params);

    /**
     * 添加用户
     */
    @GET("adduser.html")
    f_2<AdduserEntity> addUser(@QueryMap Map<String, Object> params);

    /**
     * 查看新版广告
     */
    @GET("advertisingNew.html")
    f_2<AdvertisingNewEntity> fetchAdvertisingNew(@QueryMap Map<String, Object> params);

    /**
     * 添加书评
     */
    @FormUrlEncoded
    @POST("addbookreview.html")
    f_2<AddBookReviewEntity> addBookReview(@FieldMap Map<String, Object> params);

    /**
     * 查看公告
     */
    @GET("announce.html")
    f_2<AnnounceEntity> fetchAnnounce(@QueryMap Map<String, Object> params);

    /**
     * 书籍信息
     */
    @GET("bookinfo.html")
    f_2<BookinfoEntity> fetchBookInfo(@QueryMap Map<String, Object> params);

    /**
     * 获取购买记录
     */
    @GET("buyrecord.html")
    f_2<BuyrecordEntity> fetchBuyRecord(@QueryMap Map<String, Object> params);

    /**
     * 获取章节内容
     */
    @FormUrlEncoded
    @POST("chaptercontent.html")
    f_2<ChaptercontentEntity> fetchChapterContent(@FieldMap Map<String, Object> params);

    /**
     * 获取章节列表
     */
    @GET("chapterlist.html")
    f_2<ChapterlistEntity> fetchChapterList(@QueryMap Map<String, Object> params);

    /**
     * 获取订单信息
     */
    @GET("Pay/checkOrderList.html")
    f_2<CheckOrderListEntity> fetchCheckOrderList(@QueryMap Map<String, Object> params);

    /**
     * 获取服务介绍信息
     */
    @GET("/api/description/main.html")
    f_2<DescriptionEntity> fetchDescription(@QueryMap Map<String, Object> params);

    /**
     * 今日热点
     */
    @GET("hottoday.html")
    f_2<HottodayEntity> fetchHotToday(@QueryMap Map<String, Object> params);

    /**
     * 首页
     */
    @GET("index/homePage.html")
    f_2<HomePageEntity> fetchHomePage(@QueryMap Map<String, Object> params);

    /**
     * 获取最后一章ID
     */
    @GET("/Api/Index/searchLastChapterid")
    f_2<LastChapteridEntity> searchLastChapterId(@QueryMap Map<String, Object> params);

    /**
     * 获取用户余额
     */
    @GET("leftmoney.html")
    f_2<UserInfoEntity> fetchLeftMoney(@QueryMap Map<String, Object> params);

    /**
     * 获取消息信息
     */
    @GET("getmessage.html")
    f_2<GetMessageEntity> fetchMessage(@QueryMap Map<String, Object> params);

    /**
     * 登入
     */
    @GET("oauth2callback")
    f_2<Oauth2callbackEntity> oauth2Callback(@QueryMap Map<String, Object> params);

    /**
     * 推荐
     */
    @GET("/api/index/recommend.html")
    f_2<RecommedEntity> fetchRecommend(@QueryMap Map<String, Object> params);

    /**
     * 充值
     */
    @GET("recharge.html")
    f_2<RechargeEntity> fetchRecharge(@QueryMap Map<String, Object> params);

    /**
     * 充值错误信息
     */
    @GET("description/rechargeError.html")
    f_2<RechargeErrorEntity> fetchRechargeError(@QueryMap Map<String, Object> params);

    /**
     * 获取充值记录
     */
    @GET("rechargelist.html")
    f_2<RechargeliszEntity> fetchRechargeList(@QueryMap Map<String, Object> params);

    /**
     * 获取红包
     */
    @GET("index/redBag.html")
    f_2<RedBagEntity> fetchRedBag(@QueryMap Map<String, Object> params);

    /**
     * 排行榜
     */
    @GET("rank.html")
    f_2<BookListEntity> fetchRank(@QueryMap Map<String, Object> params);

    /**
     * 签到
     */
    @GET("signin.html")
    f_2<SigninEntity> fetchSignin(@QueryMap Map<String, Object> params);

    /**
     * 查看签到情况
     */
    @GET("signstatus.html")
    f_2<SignstatusEntity> fetchSignStatus(@QueryMap Map<String, Object> params);

    /**
     * 获取签到规则
     */
    @GET("index/signrule.html")
    f_2<AggrementEntity> fetchSignRule(@QueryMap Map<String, Object> params);

    /**
     * 补充邮箱
     */
    @GET("index/suppleEmail.html")
    f_2<SuppleEmailEntity> fetchSuppleEmail(@QueryMap Map<String, Object> params);

    /**
     * 获取专题详情
     */
    @GET("topicdet.html")
    f_2<TopicDetEntity> fetchTopicDetail(@QueryMap Map<String, Object> params);

    /**
     * 获取专题列表
     */
    @GET("topiclist.html")
    f_2<TopicListEntity> fetchTopicList(@QueryMap Map<String, Object> params);

    /**
     * 获取版本升级信息
     */
    @GET("getversion")
    f_2<VersionEntity> fetchVersion(@QueryMap Map<String, Object> params);

    /**
     * 获取用户信息
     */
    @GET("userinfo_new.html")
    f_2<UserInfoEntity> fetchUserInfo(@QueryMap Map<String, Object> params);

    /**
     * 搜索关键字
     */
    @GET("search.html")
    f_2<BookListEntity> searchBooks(@QueryMap Map<String, Object> params);

    /**
     * 搜索关键字
     */
    @GET("csearch.html")
    f_2<BookListEntity> searchBooksAdvanced(@QueryMap Map<String, Object> params);

    /**
     * 查看广告
     */
    @GET("watchAdvertising.html")
    f_2<WatchAdvertisingEntity> fetchWatchAdvertising(@QueryMap Map<String, Object> params);

    /**
     * 获取书评
     */
    @GET("bookreview.html")
    f_2<BookReviewEntity> fetchBookReview(@QueryMap Map<String, Object> params);
}
