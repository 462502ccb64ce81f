/*
 * Lazily creates a second shared Retrofit ApiService with the same setup as ApiClient: 20-second
 * timeouts, a logging interceptor with logging off, scalar then lenient JSON converters and an
 * RxJava 2 call adapter. Its base URL comes from the same system property, falling back to the
 * built-in default. No host-rewriting interceptor is added.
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

public class ApiClientSecondary {
   private Retrofit retrofit;
    public ApiService service;

    private static volatile ApiClientSecondary instance;

    private ApiClientSecondary() {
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


        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(System.getProperty("gfjy.api.url", "https://api.example/api/gfjy/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }


    /**
     * Double-checked locking on the volatile field; construction runs at most once.
     */
    public static ApiClientSecondary getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClientSecondary();
                }
            }
        }
        return instance;
    }
}
