/*
 * Declares the HTTP endpoints that Retrofit turns into the proxy held in ApiClient2.apiService.
 * Most paths are a query string such as "?action=...&mod=..." resolved against the base URL, so
 * endpoints differ mainly by those parameters. The "." paths target the base URL itself, and all
 * their parameters come from the caller's map. Every call returns a cold Observable: no request is
 * sent until subscription, and the synchronous RxJava2 adapter runs it on the subscribing thread.
 * Responses are decoded by Gson into BaseBean wrappers, except getWelfare.
 */
package app.api;

import com.torvelio.hongmen.ui.LoginRegister.LoginBean;
import com.torvelio.hongmen.ui.LoginRegister.mvp.LoginBeanWXBean;
import com.torvelio.hongmen.ui.effect.bean.WelfareBean;
import com.torvelio.hongmen.ui.home.bean.AllCommentListBean;
import com.torvelio.hongmen.ui.home.bean.AllReplyListBean;
import com.torvelio.hongmen.ui.home.bean.ChannelManageBean;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.HotSearchBean;
import com.torvelio.hongmen.ui.home.bean.NewsBoxBean;
import com.torvelio.hongmen.ui.home.bean.NewsDetailBean;
import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.ui.main.bean.UpdateBean;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.torvelio.hongmen.ui.main.bean.WelcomeBean;
import com.torvelio.hongmen.ui.mine.bean.MyCommentFBean;
import com.torvelio.hongmen.ui.mine.bean.MyMessageBean;
import com.torvelio.hongmen.ui.mine.bean.MyMessageDetailsBean;
import com.torvelio.hongmen.ui.mine.bean.MyReplyBean;
import com.torvelio.hongmen.ui.mine.bean.MySubscribeBean;
import com.torvelio.hongmen.ui.mine.bean.NCHMainBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;
import com.torvelio.hongmen.ui.nch.bean.NchMainNewsListBean;
import com.torvelio.hongmen.ui.nch.bean.NchRankingListBean;
import com.torvelio.hongmen.ui.report.bean.MaterialDescRecordBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialDesc;
import com.torvelio.hongmen.ui.video.bean.VideoBean;
import com.yang.base.bean.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 接口访问类
 */
public interface ApiService {


    /**
     * Takes no arguments, so the request carries only the action fixed in the path.
     */
    @GET("?action=starting")
    Observable<BaseBean<WelcomeBean>> getWelcome();

    @POST("smslogin.html")
    @FormUrlEncoded
    Observable<BaseBean<LoginBean>> loginBySms(@FieldMap Map<String, String> options);

    @POST("?action=wxlogin")
    @FormUrlEncoded
    Observable<BaseBean<LoginBeanWXBean>> loginByWechat(@FieldMap Map<String, String> options);

    /**
     * Same file-name style as loginBySms. The payload is left as an undecoded JsonObject for the
     * caller to read.
     */
    @POST("sendsec.html")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> sendSecurityCode(@FieldMap Map<String, String> options);

    @POST("?action=upgrade")
    @FormUrlEncoded
    Observable<BaseBean<UpdateBean>> checkUpdate(@FieldMap Map<String, String> options);

    /**
     * The path contributes nothing, so every parameter, including the action, must be in options.
     * getRecommendNews and getNewsPage build identical requests and differ only in what callers
     * put in the map.
     */
    @GET(".")
    Observable<BaseBean<List<VideoBean>>> getVideos(@QueryMap Map<String, String> options);


    /**
     * Although the payload is a String, the declared type is the parameterized BaseBean, so Gson,
     * not the scalars converter, decodes it.
     */
    @GET("?action=formhash")
    Observable<BaseBean<String>> getFormHash();

    @POST("?action=connect")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> connect(@FieldMap Map<String, String> options);

    @POST("?action=connect&mod=upwxinfo")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> uploadWxInfo(@FieldMap Map<String, String> options);

    @GET(".")
    Observable<BaseBean<List<NewsListNewBean>>> getRecommendNews(@QueryMap Map<String, String> options);

    @POST("?action=userinfo")
    @FormUrlEncoded
    Observable<BaseBean<UserInfoBean>> getUserInfo(@FieldMap Map<String, String> options);

    @POST("?action=upuserinfo")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> updateUserInfo(@FieldMap Map<String, String> options);
    /**
     * An absolute URL replaces the base URL entirely, so the system property read in ApiClient2
     * has no effect here. Path values bind by name, not position: pagesize fills the first segment
     * although it is the second argument. The result is WelfareBean itself, not wrapped in
     * BaseBean.
     */
    @GET("http://gank.io/api/data/福利/{pagesize}/{page}")
    Observable<WelfareBean> getWelfare(@Path("page") String page, @Path("pagesize") String pagesize);

    @POST("?action=mbbind")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> bindMobile(@FieldMap Map<String, String> options);

    @POST("?action=wxbind")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> bindWechat(@FieldMap Map<String, String> options);

    /**
     * Returns a list payload, while the two mod variants below return a single bean and a raw
     * JsonObject.
     */
    @POST("?action=type")
    @FormUrlEncoded
    Observable<BaseBean<List<ColumnBean>>> getColumns(@FieldMap Map<String, String> options);

    @POST("?action=type&mod=myinfo")
    @FormUrlEncoded
    Observable<BaseBean<ChannelManageBean>> getChannelManage(@FieldMap Map<String, String> options);

    @POST("?action=type&mod=edit")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> editColumn(@FieldMap Map<String, String> options);


    /**
     * GET with no arguments; getMySearch posts to the same action with a different mod and the
     * same result type.
     */
    @GET("?action=search&mod=hot")
    Observable<BaseBean<HotSearchBean>> getHotSearch();

    @POST("?action=search&mod=my")
    @FormUrlEncoded
    Observable<BaseBean<HotSearchBean>> getMySearch(@FieldMap Map<String, String> options);

    @POST("?action=search&mod=del")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> deleteSearchHistory(@FieldMap Map<String, String> options);

    @GET(".")
    Observable<BaseBean<List<NewsListNewBean>>> getNewsPage(@QueryMap Map<String, String> options);

    /**
     * The id is appended to the query after action=view, while options travel as the form body;
     * the request needs both parts.
     */
    @POST("?action=view")
    @FormUrlEncoded
    Observable<BaseBean<NewsDetailBean>> getNewsDetail(@Query("id") String id, @FieldMap Map<String, String> options);

    /**
     * Same action as getNewsDetail, but sent as GET with everything in the query string, and the
     * payload left undecoded.
     */
    @GET("?action=view")
    Observable<BaseBean<com.google.gson.JsonObject>> getNewsRaw(@QueryMap Map<String, String> options);

    @POST("?action=view&mod=share")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> shareNews(@Query("id") String id, @FieldMap Map<String, String> options);

    @POST("?action=view&mod=zan")
    @FormUrlEncoded
    Observable<BaseBean<NewsLikeBean>> likeNews(@Query("id") String id, @FieldMap Map<String, String> options);

    @POST("?action=view&mod=box")
    @FormUrlEncoded
    Observable<BaseBean<NewsBoxBean>> getNewsBox(@Query("id") String id, @FieldMap Map<String, String> options);

    /**
     * options extends the query string and param forms the body. Because the method is
     * form-encoded, param must be present even if the caller has nothing else to send.
     */
    @POST("?action=mybox")
    @FormUrlEncoded
    Observable<BaseBean<List<NewsListNewBean>>> getMyNewsBox(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mybox&mod=del")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> deleteNewsBox(@FieldMap Map<String, String> options);

    @POST("?action=mylikes")
    @FormUrlEncoded
    Observable<BaseBean<List<NewsListNewBean>>> getMyLikes(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mylog")
    @FormUrlEncoded
    Observable<BaseBean<List<NewsListNewBean>>> getMyLogs(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mylog&mod=del")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> deleteLog(@FieldMap Map<String, String> options);

    /**
     * POSTs to the base URL itself, so the action that selects comments must come from options;
     * the path supplies none.
     */
    @POST(".")
    @FormUrlEncoded
    Observable<BaseBean<List<AllCommentListBean>>> getAllComments(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=view&mod=book")//提交评论
    Observable<BaseBean<com.google.gson.JsonObject>> submitBook(@Query("id") String id, @Body MultipartBody body);

    /**
     * Same URL and id handling as submitBook, but the data goes as form fields instead of
     * multipart parts.
     */
    @POST("?action=view&mod=book")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> updateBook(@Query("id") String id, @FieldMap Map<String, String> options);

    @POST("?action=view&mod=delbook")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> deleteBook(@Query("id") String id, @FieldMap Map<String, String> options);

    @POST("?action=view&mod=hfbooklist")
    @FormUrlEncoded
    Observable<BaseBean<List<AllReplyListBean>>> getReplyList(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mybook")
    @FormUrlEncoded
    Observable<BaseBean<List<MyCommentFBean>>> getMyComments(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mybook&mod=del")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> deleteMyBook(@FieldMap Map<String, String> options);

    @POST("?action=myhfbook")
    @FormUrlEncoded
    Observable<BaseBean<List<MyReplyBean>>> getMyReplies(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mybaoliao")
    @FormUrlEncoded
    Observable<BaseBean<List<ReportMaterialBean>>> getMyReportMaterials(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mybaoliao&mod=del")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> deleteMyReportMaterial(@FieldMap Map<String, String> options);

    @POST("?action=mysubscribe")
    @FormUrlEncoded
    Observable<BaseBean<List<MySubscribeBean>>> getMySubscribes(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    /**
     * Same action as getHotSearch and getMySearch with no mod, and the result is a news list
     * rather than HotSearchBean.
     */
    @POST("?action=search")
    @FormUrlEncoded
    Observable<BaseBean<List<NewsListNewBean>>> searchNews(@FieldMap Map<String, String> options);

    @POST("?action=msg")
    @FormUrlEncoded
    Observable<BaseBean<List<MyMessageBean>>> getMyMessages(@QueryMap Map<String, String> options,@FieldMap Map<String, String> param);

    @POST("?action=msg&mod=del")
    @FormUrlEncoded
    Observable<BaseBean<com.google.gson.JsonObject>> deleteMessage(@FieldMap Map<String, String> options);

    /**
     * The id rides in the query string beside action and mod; options fill the form body.
     */
    @POST("?action=msg&mod=view")
    @FormUrlEncoded
    Observable<BaseBean<MyMessageDetailsBean>> getMessageDetail(@Query("id") String id, @FieldMap Map<String, String> options);

    /**
     * A GET with only a query map, unlike the other nch methods, which post form bodies.
     */
    @GET("?action=nch")
    Observable<BaseBean<List<NchMainNewsListBean>>> getNchNewsList(@QueryMap Map<String, String> options);

    @POST("?action=nch&mod=list")
    @FormUrlEncoded
    Observable<BaseBean<List<NchRankingListBean>>> getNchRankingList(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=nch&mod=home")
    @FormUrlEncoded
    Observable<BaseBean<NCHMainBean>> getNchHome(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=nch&mod=subscribe")
    @FormUrlEncoded
    Observable<BaseBean<SubscribeBean>> subscribeNch(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    /**
     * Sent as a raw multipart body like submitBook, so the caller builds every part, including any
     * text fields.
     */
    @POST("?action=nch&mod=join")
    Observable<BaseBean<com.google.gson.JsonObject>> joinNch(@Body MultipartBody body);

    @POST("?action=publish")
    Observable<BaseBean<com.google.gson.JsonObject>> publish(@Body MultipartBody body);

    /**
     * Takes no arguments, so Retrofit sends a POST with an empty body and only the action in the
     * URL.
     */
    @POST("?action=cancel")
    Observable<BaseBean<com.google.gson.JsonObject>> cancel();

    @POST("?action=baoliao")
    @FormUrlEncoded
    Observable<BaseBean<List<ReportMaterialBean>>> getReportMaterials(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=baoliao&mod=view")
    @FormUrlEncoded
    Observable<BaseBean<ReportMaterialDesc>> getReportMaterialDesc(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    /**
     * Shares the baoliao action with the two methods above. The mod value picks the record list,
     * decoded as MaterialDescRecordBean items, and the query and body maps split as in
     * getReportMaterials.
     */
    @POST("?action=baoliao&mod=booklist")
    @FormUrlEncoded
    Observable<BaseBean<List<MaterialDescRecordBean>>> getBookList(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);
}
