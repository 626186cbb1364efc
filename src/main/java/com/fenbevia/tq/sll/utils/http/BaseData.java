/*
 * Wraps one Retrofit Observable so that a screen gets either its bean or a status and message
 * through two callbacks. A subclass builds a Request with api and starts it with build. build
 * subscribes on the IO scheduler, delivers on the main thread, and keeps the subscription in the
 * shared disposable field, which getDisposable hands out so the caller can dispose it.
 * Request.onError sorts every failure by its type into onErrorRequest, so the subclass never sees
 * a raw Throwable.
 */
package com.fenbevia.tq.sll.utils.http;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * One request of the app: sent on the IO thread, answered on the main thread. A parsed reply goes
 * to onSucceedRequest; the server's refusal goes to onErrorRequest with its status and message; a
 * failed connection or an HTTP error goes there with NETWORK_ERROR or the HTTP code.
 *
 * @param <T> the reply's bean
 */
public abstract class BaseData<T> {

    public static final int NETWORK_ERROR = -1;

    public static final String NETWORK_ERROR_MSG = "网络连接失败，请检查网络";

    private Disposable disposable;

    public abstract SaveInfo requestCache();

    public abstract void onSucceedRequest(T data, int what);

    public abstract void onErrorRequest(int status, String msg, int what);

    /** The request in flight, or the last one; null before the first. */
    public Disposable getDisposable() {
        return disposable;
    }

    public Request api(Observable<T> observable) {
        // Requests made through api always carry what 0.
        return new Request(observable, 0);
    }

    public class Request {
        private final Observable<T> observable;
        private final int what;

        Request(Observable<T> observable, int what) {
            this.observable = observable;
            this.what = what;
        }

        public Disposable build() {
            // Each build replaces the stored disposable, so getDisposable reaches only the latest
            // request.
            disposable = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> onSucceedRequest(data, what), this::onError);
            return disposable;
        }

        private void onError(Throwable error) {
            // Example: a reply {status: 401, msg: "x"} arrives as an ApiException and gives
            // onErrorRequest(401, "x", 0), while a dropped connection is an IOException and gives
            // (-1, NETWORK_ERROR_MSG, 0).
            if (error instanceof ApiException) {
                onErrorRequest(((ApiException) error).getStatus(), error.getMessage(), what);
            } else if (error instanceof HttpException) {
                onErrorRequest(((HttpException) error).code(), ((HttpException) error).message(), what);
            } else if (error instanceof IOException) {
                onErrorRequest(NETWORK_ERROR, NETWORK_ERROR_MSG, what);
            } else {
                // Any other error also reports NETWORK_ERROR; String.valueOf turns a null message
                // into the text "null".
                onErrorRequest(NETWORK_ERROR, String.valueOf(error.getMessage()), what);
            }
        }
    }
}
