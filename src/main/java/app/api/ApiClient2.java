/*
 * Builds one shared Retrofit client and exposes its generated ApiService proxy through a lazily
 * created singleton. The first getInstance() call constructs the object, and its field
 * initializers then build the OkHttp client, the Retrofit instance and the proxy, in that order.
 */
package app.api;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import logging.HttpLogInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 接口访问客户端类
 */
public class ApiClient2 {

    /**
     * volatile makes sure a thread that passes the unlocked check in getInstance() sees a fully
     * constructed object.
     */
    private static volatile ApiClient2 instance = null;

    /**
     * Must stay above apiService: instance fields initialize in textual order, so moving it below
     * would call create on a null retrofit.
     */
    private Retrofit retrofit = createRetrofit();

    public ApiService apiService = retrofit.create(ApiService.class);

    private ApiClient2() {
    }

    private Retrofit createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // 请求/响应日志拦截器
        builder.addInterceptor(new HttpLogInterceptor.Builder()
                .setLoggable(true)
                .setRequestTag("请求")
                .setResponseTag("响应")
                .addHeader("Content-Type", "application/json")
                .addHeader("Content-Encoding", "gzip")
                .build());
        // Converter factories are tried in the order added. A bare String or primitive body goes
        // to the scalars converter, and every other type, including BaseBean wrappers, falls
        // through to the lenient Gson converter.
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(System.getProperty("gfjy.api.url", "https://news.example/api/gfjy/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setLenient()
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The lock is taken only while instance is still null. The second check inside stops two
     * racing threads from each building a client.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }
}
