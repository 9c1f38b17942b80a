// Stand-in for rx_activity_result2.RxActivityResult (JitPack-only, not served): starts an intent for a
// result from an androidx Activity or Fragment through a headless fragment and emits the Result
// once, after the OnPreResult hook (if any) has run.
package rx_activity_result2;

import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxActivityResult {
    private RxActivityResult() {}

    public static <T> Builder<T> on(T target) {
        return new Builder<>(target);
    }

    public static final class Builder<T> {
        private final T target;

        Builder(T target) {
            this.target = target;
        }

        public Observable<Result<T>> startIntent(Intent intent) {
            return startIntent(intent, null);
        }

        public Observable<Result<T>> startIntent(Intent intent, @Nullable OnPreResult<?> onPreResult) {
            return Observable.create(emitter -> {
                // This stub runs the request through a headless fragment added to the target's own
                // fragment manager and needs no prior setup, so only a Fragment or
                // FragmentActivity target works; the library instead starts its own holder
                // activity and needs RxActivityResult.register(Application) called first.
                FragmentManager fm = target instanceof Fragment
                        ? ((Fragment) target).getChildFragmentManager()
                        : ((FragmentActivity) target).getSupportFragmentManager();
                HolderFragment<T> holder = new HolderFragment<>();
                holder.target = target;
                holder.intent = intent;
                holder.onPreResult = onPreResult;
                holder.emitter = emitter;
                fm.beginTransaction().add(holder, "rx_activity_result").commitAllowingStateLoss();
            });
        }
    }

    public static final class HolderFragment<T> extends Fragment {
        private static final int REQUEST_CODE = 0x5a;
        T target;
        Intent intent;
        OnPreResult<?> onPreResult;
        ObservableEmitter<Result<T>> emitter;

        @Override
        public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (emitter == null) return;
            Result<T> result = new Result<>(target, requestCode, resultCode, data);
            if (onPreResult != null) {
                onPreResult.response(requestCode, resultCode, data).subscribe(
                        x -> { }, emitter::tryOnError,
                        () -> { emitter.onNext(result); emitter.onComplete(); });
            } else {
                emitter.onNext(result);
                emitter.onComplete();
            }
        }
    }
}
