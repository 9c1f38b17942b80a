package com.dalnorix.icook.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.model.SkuDetails;
import com.github.lukaspili.reactivebilling.response.GetPurchasesResponse;
import com.github.lukaspili.reactivebilling.response.GetSkuDetailsResponse;
import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.github.lukaspili.reactivebilling.response.Response;
import com.dalnorix.icook.network.LoginResult;
import com.dalnorix.icook.network.iCookClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Wraps ReactiveBilling calls for the com.dalnorix.icook.vip subscription. Every call subscribes
 * on the io scheduler, delivers on the main thread, and logs an error before passing it on. The
 * no-arg constructor leaves appContext null.
 */
public class Purchase {

    private Context appContext;

    public Purchase() {

    }

    public Purchase(Context context) {
        appContext = context;
    }

    public Observable<Response> startPurchase() {
        return ReactiveBilling.getInstance(appContext).startPurchase("com.dalnorix.icook.vip", PurchaseType.SUBSCRIPTION, null, null)

                // run in background
                .subscribeOn(Schedulers.io())

                // get back to main thread
                .observeOn(AndroidSchedulers.mainThread())

                // simply log error
                .doOnError(throwable -> Timber.e(throwable));
    }

    /**
     * Emits the token of the first subscription purchase, or completes without emitting when there
     * is none.
     */
    public Observable<String> getPurchaseToken() {
        return ReactiveBilling.getInstance(appContext).getPurchases(PurchaseType.SUBSCRIPTION, null)

                // run in background
                .subscribeOn(Schedulers.io())

                // get back to main thread
                .observeOn(AndroidSchedulers.mainThread())

                // simply log error
                .doOnError(throwable -> Timber.e(throwable))

                // emit the purchase token of the first purchase, if any
                .flatMap(getPurchasesResponse -> firstPurchaseToken(getPurchasesResponse));
    }

    /**
     * Only list index 0 is read. Any further purchases are ignored.
     */
    static Observable<String> firstPurchaseToken(GetPurchasesResponse getPurchasesResponse) {

        // not purchased
        if (getPurchasesResponse.getList().isEmpty()) {
            return Observable.empty();
        }

        // successful purchased
        return Observable.just(getPurchasesResponse.getList().get(0).getPurchase().getPurchaseToken());
    }

    public Observable<GetSkuDetailsResponse> getSkuDetailsResponse() {
        return ReactiveBilling.getInstance(appContext).getSkuDetails(PurchaseType.SUBSCRIPTION, "sub", "com.dalnorix.icook.vip")

                // run in background
                .subscribeOn(Schedulers.io())

                // get back to main thread
                .observeOn(AndroidSchedulers.mainThread())

                // simply log error
                .doOnError(throwable -> Timber.e(throwable));
    }

    public Observable<PurchaseResponse> purchaseFlow() {
        return ReactiveBilling.getInstance(appContext)
                .purchaseFlow()


                // run in background
                .subscribeOn(Schedulers.io())

                // get back to main thread
                .observeOn(AndroidSchedulers.mainThread())

                // simply log error
                .doOnError(throwable -> Timber.e(throwable));
    }


    /**
     * Sends the price in hundredths of the currency unit, as micros / 10000. For example,
     * 90,000,000 micros (90.00) becomes 9000, and the int cast drops any finer fraction. retry(3)
     * resubscribes up to three more times, so a failing request is sent at most four times, each
     * on the io scheduler.
     */
    public Observable<LoginResult> uploadPurchaseToken(@NonNull String purchaseToken, @NonNull SkuDetails skuDetails) {

        return iCookClient.createClient()
                .purchase((int) (skuDetails.getPriceAmountMicros() / 10000),
                        skuDetails.getPriceCurrencyCode(), purchaseToken)
                // Retry
                .retry(3)
                // run in background
                .subscribeOn(Schedulers.io())

                // get back to main thread
                .observeOn(AndroidSchedulers.mainThread())

                // simply log error
                .doOnError(throwable -> Timber.e(throwable));
    }

}
