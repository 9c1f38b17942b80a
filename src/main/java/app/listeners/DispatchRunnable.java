/*
 * Runs one deferred action that applies a single stored int to a stored target object. The kind
 * chooses both how the target is cast and which call receives the value. Because the target is
 * typed as Object, each kind must be paired with the matching target type, or the cast throws
 * ClassCastException when the runnable runs. Kinds 0 to 9 have their own cases, and every other
 * kind falls to the Toast branch.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.jakewharton.rxrelay2.PublishRelay;
import com.dalnorix.icook.editor.EditorRecipeDetailActivity;
import com.dalnorix.icook.recipe.RecipeDetailActivity;
import com.dalnorix.icook.upload.UploadRecipePictureWorker;
import com.smaato.sdk.banner.widget.BannerViewLoader;

import java.lang.ref.Reference;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Arguments arrive as value, kind, target, which is a different order from the field
     * declarations.
     */
    public DispatchRunnable(int value, int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                PublishRelay relay = EditorRecipeDetailActivity.EVENT_RELAY;
                ((EditorRecipeDetailActivity) this.target).scrollToPositionIfNeeded(this.value);
                return;
            }
            case 1: {
                PublishRelay relay = RecipeDetailActivity.EVENT_RELAY;
                ((View) this.target).setVisibility(this.value);
                return;
            }
            case 2:
                com.applovin.impl.adview.a_2.q((com.applovin.impl.adview.a_2) this.target, this.value);
                return;
            case 3:
                com.applovin.impl.sdk.j.b((com.applovin.impl.sdk.j.a_2) this.target, this.value);
                return;
            case 4:
                MaxAdPlacer.a((MaxAdPlacer) this.target, this.value);
                return;
            case 5:
                BannerViewLoader.h((BannerViewLoader) this.target, this.value);
                return;
            case 6:
                MaterialButton materialButton = (MaterialButton) this.target;
                int[] stateSet = MaterialButton.N;
                materialButton.setIconSize(this.value);
                return;
            case 7:
                ((ResourcesCompat.FontCallback) this.target).b(this.value);
                return;
            case 8: {
                // The value is handed to the audio listener held by the dispatcher as the new
                // audio session id.
                AudioRendererEventListener listener = ((AudioRendererEventListener.EventDispatcher) this.target).b;
                String utilConstant = Util.a_4;
                listener.onAudioSessionIdChanged(this.value);
                return;
            }
            case 9: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                // The sheet view is held through a Reference. When the reference is null or
                // already cleared, the value is dropped and nothing is called.
                Reference viewRef = behavior.p;
                View sheetView;
                if (viewRef != null) {
                    sheetView = (View) viewRef.get();
                } else {
                    sheetView = null;
                }
                if (sheetView != null) {
                    behavior.h(sheetView, this.value, false);
                }
                return;
            }
            // Any unlisted kind treats the target as an upload worker. The value is read as a
            // string resource id and shown as a short toast, since 0 equals Toast.LENGTH_SHORT.
            default:
                UploadRecipePictureWorker uploadRecipePictureWorker = (UploadRecipePictureWorker) this.target;
                Toast.makeText(uploadRecipePictureWorker.context, this.value, 0).show();
                return;
        }
    }
}
