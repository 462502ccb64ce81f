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

import io.reactivex.l_2;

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
     * Relative paths that start with "?" keep the base path and replace only its query, so every
     * action goes to the same script and the action value picks the handler.
     */
    @GET("?action=starting")
    l_2<BaseBean<WelcomeBean>> getWelcome();

    /**
     * A file-style path resolves next to the base path rather than through the action query.
     * Retrofit throws IllegalArgumentException if a FieldMap or QueryMap is null or holds a null
     * key or value.
     */
    @POST("smslogin.html")
    @FormUrlEncoded
    l_2<BaseBean<LoginBean>> loginBySms(@FieldMap Map<String, String> options);

    @POST("?action=wxlogin")
    @FormUrlEncoded
    l_2<BaseBean<LoginBeanWXBean>> loginByWechat(@FieldMap Map<String, String> options);

    @POST("sendsec.html")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> sendSecurityCode(@FieldMap Map<String, String> options);

    @POST("?action=upgrade")
    @FormUrlEncoded
    l_2<BaseBean<UpdateBean>> checkUpdate(@FieldMap Map<String, String> options);

    /**
     * "." resolves to the base path itself, trailing slash kept, so the action and paging must
     * come from the options map.
     */
    @GET(".")
    l_2<BaseBean<List<VideoBean>>> getVideos(@QueryMap Map<String, String> options);


    /**
     * The String sits inside BaseBean, so Gson parses this response, not the scalars converter.
     */
    @GET("?action=formhash")
    l_2<BaseBean<String>> getFormHash();

    @POST("?action=connect")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> connect(@FieldMap Map<String, String> options);

    @POST("?action=connect&mod=upwxinfo")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> uploadWxInfo(@FieldMap Map<String, String> options);

    @GET(".")
    l_2<BaseBean<List<NewsListNewBean>>> getRecommendNews(@QueryMap Map<String, String> options);

    @POST("?action=userinfo")
    @FormUrlEncoded
    l_2<BaseBean<UserInfoBean>> getUserInfo(@FieldMap Map<String, String> options);

    @POST("?action=upuserinfo")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> updateUserInfo(@FieldMap Map<String, String> options);
    /**
     * An absolute URL overrides the base URL for this call only. Path values are bound by name, so
     * the parameter order need not match the order in the URL.
     */
    @GET("http://gank.io/api/data/福利/{pagesize}/{page}")
    l_2<WelfareBean> getWelfare(@Path("page") String page, @Path("pagesize") String pagesize);

    @POST("?action=mbbind")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> bindMobile(@FieldMap Map<String, String> options);

    @POST("?action=wxbind")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> bindWechat(@FieldMap Map<String, String> options);

    @POST("?action=type")
    @FormUrlEncoded
    l_2<BaseBean<List<ColumnBean>>> getColumns(@FieldMap Map<String, String> options);

    @POST("?action=type&mod=myinfo")
    @FormUrlEncoded
    l_2<BaseBean<ChannelManageBean>> getChannelManage(@FieldMap Map<String, String> options);

    @POST("?action=type&mod=edit")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> editColumn(@FieldMap Map<String, String> options);


    @GET("?action=search&mod=hot")
    l_2<BaseBean<HotSearchBean>> getHotSearch();

    @POST("?action=search&mod=my")
    @FormUrlEncoded
    l_2<BaseBean<HotSearchBean>> getMySearch(@FieldMap Map<String, String> options);

    @POST("?action=search&mod=del")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> deleteSearchHistory(@FieldMap Map<String, String> options);

    @GET(".")
    l_2<BaseBean<List<NewsListNewBean>>> getNewsPage(@QueryMap Map<String, String> options);

    /**
     * The id query is appended to the existing action query with "&".
     */
    @POST("?action=view")
    @FormUrlEncoded
    l_2<BaseBean<NewsDetailBean>> getNewsDetail(@Query("id") String id, @FieldMap Map<String, String> options);

    @GET("?action=view")
    l_2<BaseBean<com.google.gson.l_2>> getNewsRaw(@QueryMap Map<String, String> options);

    @POST("?action=view&mod=share")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> shareNews(@Query("id") String id, @FieldMap Map<String, String> options);

    @POST("?action=view&mod=zan")
    @FormUrlEncoded
    l_2<BaseBean<NewsLikeBean>> likeNews(@Query("id") String id, @FieldMap Map<String, String> options);

    @POST("?action=view&mod=box")
    @FormUrlEncoded
    l_2<BaseBean<NewsBoxBean>> getNewsBox(@Query("id") String id, @FieldMap Map<String, String> options);

    /**
     * QueryMap values go into the URL and FieldMap values into the form body; the two maps are
     * encoded independently.
     */
    @POST("?action=mybox")
    @FormUrlEncoded
    l_2<BaseBean<List<NewsListNewBean>>> getMyNewsBox(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mybox&mod=del")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> deleteNewsBox(@FieldMap Map<String, String> options);

    @POST("?action=mylikes")
    @FormUrlEncoded
    l_2<BaseBean<List<NewsListNewBean>>> getMyLikes(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mylog")
    @FormUrlEncoded
    l_2<BaseBean<List<NewsListNewBean>>> getMyLogs(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mylog&mod=del")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> deleteLog(@FieldMap Map<String, String> options);

    /**
     * With a "." path the action for this POST has to be supplied through the query map.
     */
    @POST(".")
    @FormUrlEncoded
    l_2<BaseBean<List<AllCommentListBean>>> getAllComments(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=view&mod=book")//提交评论
    l_2<BaseBean<com.google.gson.l_2>> submitBook(@Query("id") String id, @Body MultipartBody body);

    @POST("?action=view&mod=book")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> updateBook(@Query("id") String id, @FieldMap Map<String, String> options);

    @POST("?action=view&mod=delbook")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> deleteBook(@Query("id") String id, @FieldMap Map<String, String> options);

    @POST("?action=view&mod=hfbooklist")
    @FormUrlEncoded
    l_2<BaseBean<List<AllReplyListBean>>> getReplyList(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mybook")
    @FormUrlEncoded
    l_2<BaseBean<List<MyCommentFBean>>> getMyComments(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mybook&mod=del")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> deleteMyBook(@FieldMap Map<String, String> options);

    @POST("?action=myhfbook")
    @FormUrlEncoded
    l_2<BaseBean<List<MyReplyBean>>> getMyReplies(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mybaoliao")
    @FormUrlEncoded
    l_2<BaseBean<List<ReportMaterialBean>>> getMyReportMaterials(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=mybaoliao&mod=del")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> deleteMyReportMaterial(@FieldMap Map<String, String> options);

    @POST("?action=mysubscribe")
    @FormUrlEncoded
    l_2<BaseBean<List<MySubscribeBean>>> getMySubscribes(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=search")
    @FormUrlEncoded
    l_2<BaseBean<List<NewsListNewBean>>> searchNews(@FieldMap Map<String, String> options);

    @POST("?action=msg")
    @FormUrlEncoded
    l_2<BaseBean<List<MyMessageBean>>> getMyMessages(@QueryMap Map<String, String> options,@FieldMap Map<String, String> param);

    @POST("?action=msg&mod=del")
    @FormUrlEncoded
    l_2<BaseBean<com.google.gson.l_2>> deleteMessage(@FieldMap Map<String, String> options);

    @POST("?action=msg&mod=view")
    @FormUrlEncoded
    l_2<BaseBean<MyMessageDetailsBean>> getMessageDetail(@Query("id") String id, @FieldMap Map<String, String> options);

    @GET("?action=nch")
    l_2<BaseBean<List<NchMainNewsListBean>>> getNchNewsList(@QueryMap Map<String, String> options);

    @POST("?action=nch&mod=list")
    @FormUrlEncoded
    l_2<BaseBean<List<NchRankingListBean>>> getNchRankingList(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=nch&mod=home")
    @FormUrlEncoded
    l_2<BaseBean<NCHMainBean>> getNchHome(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=nch&mod=subscribe")
    @FormUrlEncoded
    l_2<BaseBean<SubscribeBean>> subscribeNch(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=nch&mod=join")
    l_2<BaseBean<com.google.gson.l_2>> joinNch(@Body MultipartBody body);

    @POST("?action=publish")
    l_2<BaseBean<com.google.gson.l_2>> publish(@Body MultipartBody body);

    /**
     * Takes no parameters; the POST goes out with an empty body.
     */
    @POST("?action=cancel")
    l_2<BaseBean<com.google.gson.l_2>> cancel();

    @POST("?action=baoliao")
    @FormUrlEncoded
    l_2<BaseBean<List<ReportMaterialBean>>> getReportMaterials(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=baoliao&mod=view")
    @FormUrlEncoded
    l_2<BaseBean<ReportMaterialDesc>> getReportMaterialDesc(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);

    @POST("?action=baoliao&mod=booklist")
    @FormUrlEncoded
    l_2<BaseBean<List<MaterialDescRecordBean>>> getBookList(@QueryMap Map<String, String> options, @FieldMap Map<String, String> param);
}
