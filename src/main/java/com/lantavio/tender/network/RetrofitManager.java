package com.lantavio.tender.network;

import android.content.Context;

import com.lantavio.tender.network.subscriber.DialogObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit ApiService. The base URL comes from the system property
 * "tender.baseUrl" and falls back to Api.BASE_URL. Replies are raw Strings (scalars); JSON bodies
 * go out through Gson.
 */
public class RetrofitManager {
    private static ApiService mApiService;

    /**
     * Built once, on the first call.
     */
    protected synchronized ApiService getApiService() {
        if (mApiService == null) {
            mApiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tender.baseUrl", Api.BASE_URL))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return mApiService;
    }

    /**
     * The call runs on an I/O thread and the observer hears the reply on the main thread.
     */
    protected void toNewSubscribeStr(Observable<String> observable, DialogObserver<String> observer, Context context) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
