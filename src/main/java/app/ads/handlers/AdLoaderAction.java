/*
 * Adapts a BaseAdLoader to RxJava callbacks. As a Consumer, any emitted item triggers autoFillAd
 * on the wrapped loader. As an Action, completion triggers onLoadComplete. Both paths first log
 * the loader's runtime class name through Timber, then call the loader.
 */
package app.ads.handlers;

import com.dalnorix.icook.ad.BaseAdLoader;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import timber.log.Timber;

public final class AdLoaderAction implements Action, Consumer {
    public final BaseAdLoader loader;

    public AdLoaderAction(BaseAdLoader baseAdLoader) {
        this.loader = baseAdLoader;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The emitted item is ignored; only its arrival matters.
        BaseAdLoader baseAdLoader = this.loader;
        ExecutorScheduler executorScheduler = BaseAdLoader.scheduler;
        Timber.a.a(baseAdLoader.getClass().getSimpleName().concat(" adLoader.autoFillAd()"));
        baseAdLoader.autoFillAd();
    }

    @Override // io.reactivex.functions.Action
    public void run() {
        BaseAdLoader baseAdLoader = this.loader;
        ExecutorScheduler executorScheduler = BaseAdLoader.scheduler;
        Timber.a.a(baseAdLoader.getClass().getSimpleName().concat(" Completable.concatArray(*list.toTypedArray()).complete"));
        baseAdLoader.onLoadComplete();
    }
}
