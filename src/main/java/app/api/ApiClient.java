/*
 * Lazily creates one shared Retrofit client whose ApiService is used through
 * getInstance().service. The OkHttp client has 20-second connect, write and read timeouts and a
 * logging interceptor with logging off. Responses convert as plain scalars first, then as lenient
 * JSON, and calls can return RxJava 2 types. When the URL system property is set, it becomes the
 * base URL. A second interceptor then moves requests for one fixed outside host onto that server's
 * scheme, host and port, keeping path and query.
 */
package app.api;

import android.annotation.SuppressLint;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import logging.HttpLogInterceptor;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    private Retrofit retrofit;
    public ApiService service;

    /**
     * Volatile so the double-checked read in getInstance never sees a partly constructed client.
     */
    private static volatile ApiClient instance;

    @SuppressLint("CheckResult")
    private ApiClient() {
        retrofit = createRetrofit();
        service = retrofit.create(ApiService.class);
    }

    private Retrofit createRetrofit() {


        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HttpLogInterceptor.Builder()
                        .setLogEnabled(false)
                        .setRequestTag("请求")
                        .setResponseTag("响应")
                        .build());
        // With gfjy.api.url set, calls to the outside demo host (getWelfare) go to that server too.
        final String apiUrl = System.getProperty("gfjy.api.url");
        if (apiUrl != null) {
            // HttpUrl.get throws IllegalArgumentException on a malformed property value, so a bad
            // setting fails when the client is first created.
            final HttpUrl to = HttpUrl.get(apiUrl);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                // Only the one fixed host is redirected; requests to any other host pass through
                // unchanged.
                if (!"gank.io".equals(request.url().host())) return chain.proceed(request);
                // For example, with the property set to an http server on port 8080, a request for
                // that host's /api/data path becomes an http request to the property's host on
                // port 8080 with the same path.
                HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }


        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(apiUrl != null ? apiUrl : "https://api.example/api/gfjy/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }


    /**
     * Double-checked locking: the synchronized block is entered only while the instance is still
     * null, and the second check stops two threads from both constructing.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }


}
