package cn.qk.ejkj.com.topline.net;

import cn.qk.ejkj.com.topline.BuildConfig;
import cn.qk.ejkj.com.topline.net.observer.BaseObserver;
import cn.qk.ejkj.com.topline.util.LoginUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services on one OkHttp client that sends the login token with every call, and
 * runs their calls on the io threads with results on the main thread.
 */
public class RetrofitManager {

    /**
     * The one setting for the API server: a Java system property, BuildConfig.BASE_URL when unset.
     */
    public static final String BASE_URL_PROPERTY = "topline.baseUrl";

    private static volatile RetrofitManager sInstance;

    private final OkHttpClient mClient;
    private Retrofit mRetrofit;
    private String mBaseUrl;

    private RetrofitManager() {
        mClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + LoginUtils.getToken())
                        .build()))
                .build();
    }

    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, BuildConfig.BASE_URL);
    }

    public synchronized <S> S createService(Class<S> service) {
        String baseUrl = getBaseUrl();
        // Rebuilt when the setting changed since the last call.
        if (mRetrofit == null || !baseUrl.equals(mBaseUrl)) {
            mBaseUrl = baseUrl;
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit.create(service);
    }

    public <T extends BaseResponse> Disposable request(Observable<T> observable, BaseObserver<T> observer) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}
