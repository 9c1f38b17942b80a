// Stand-in for rx_activity_result2.OnPreResult (RxActivityResult, JitPack-only, not served): the hook
// that runs on an activity result before the Result is emitted.
package rx_activity_result2;

import android.content.Intent;
import io.reactivex.Observable;

public interface OnPreResult<T> {
    Observable<T> response(int requestCode, int resultCode, Intent data);
}
