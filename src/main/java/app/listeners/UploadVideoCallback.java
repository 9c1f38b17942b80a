/*
 * Kotlin callback pair for uploading a video from one uri. Kind 0 is the success path: it takes a
 * ResponseBody, ignores it, sets the view model's selectedStepIndex to 1 and hands
 * UploadVideoSuccess for the uri to uiResponses. Any other kind is the failure path: it logs the
 * Throwable through Timber at debug level and hands UploadVideoFail for the same uri to
 * uiResponses. Both paths return Unit.
 */
package app.listeners;

import android.net.Uri;

import com.dalnorix.icook.editor.EditorRecipeDetailVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import timber.log.Timber;

public final class UploadVideoCallback implements Function1 {

    public final int kind;
    public final Uri uri;
    public final EditorRecipeDetailVM vm;

    public UploadVideoCallback(EditorRecipeDetailVM vm, Uri uri, int kind) {
        this.kind = kind;
        this.vm = vm;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ResponseBody body = (ResponseBody) obj;
                EditorRecipeDetailVM editorRecipeDetailVM = this.vm;
                editorRecipeDetailVM.selectedStepIndex = 1;
                editorRecipeDetailVM.uiResponses.j(new EditorRecipeDetailVM.EditorRecipeDetailResponse.UploadVideoSuccess(this.uri));
                return Unit.INSTANCE;
            default:
                Timber.Forest.d((Throwable) obj);
                this.vm.uiResponses.j(new EditorRecipeDetailVM.EditorRecipeDetailResponse.UploadVideoFail(this.uri));
                return Unit.INSTANCE;
        }
    }
}
