/*
 * Declares the app's HTTP endpoints for Retrofit, and each call returns an RxJava Observable of
 * the server's BaseModel wrapper. GET calls take path or query values, and POST calls send
 * url-encoded form fields. getInstance hands out one shared implementation, which the nested
 * holder builds on first use with Gson parsing the JSON bodies.
 */
package com.pelveria.sdosdpsdkkkkk.api;

import com.pelveria.sdosdpsdkkkkk.App;
import com.pelveria.sdosdpsdkkkkk.R;
import com.pelveria.sdosdpsdkkkkk.model.BaseModel;
import com.pelveria.sdosdpsdkkkkk.model.ConfigEntity;
import com.pelveria.sdosdpsdkkkkk.model.DlModel;
import com.pelveria.sdosdpsdkkkkk.model.ProductModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server calls. The server address is the string resource base_url.
 */
public interface ApiClient {

    static ApiClient getInstance() {
        return Holder.INSTANCE;
    }

    @GET("app/config")
    Observable<BaseModel<ConfigEntity>> getAppConfig();

    @GET("app/config/{key}")
    Observable<BaseModel<ConfigEntity>> getConfig(@Path("key") String key);

    @GET("order/query")
    Observable<BaseModel<ConfigEntity>> getOrderQuery();

    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseModel> sendSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseModel<DlModel>> login(@Field("mobile") String mobile, @Field("code") String code,
                                         @Field("device") String device, @Field("ip") String ip);

    @GET("product/list")
    Observable<BaseModel<List<ProductModel>>> getProductList(@Query("mobileType") int mobileType, @Query("phone") String phone);

    @FormUrlEncoded
    @POST("product/submit")
    Observable<BaseModel> submitProduct(@Field("id") int id, @Field("phone") String phone);

    /**
     * The holder is only initialized when getInstance first reads INSTANCE. App.onCreate must
     * already have run by then, because the base URL is read through App.getContext(). Retrofit
     * also rejects a base URL whose path does not end in a slash, and the relative paths above
     * resolve against it.
     */
    class Holder {
        static final ApiClient INSTANCE = new Retrofit.Builder()
                .baseUrl(App.getContext().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiClient.class);
    }
}
