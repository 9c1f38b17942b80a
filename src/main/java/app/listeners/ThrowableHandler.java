/*
 * Kotlin one-argument function whose kind selects both the expected argument type and the static
 * handler. Kinds 0 and 1 take a Throwable and pass it, with the stored context, to
 * EditorRecipesController.onDeleteFailure or ICookManager.errorToCompletable. Kinds 2 and 3 and
 * any other value take a String and pass it to one of two DevToolController clipboard methods. The
 * handler's result is returned unchanged, and a mismatched argument type throws
 * ClassCastException.
 */
package app.listeners;

import android.content.Context;

import com.dalnorix.icook.editor.EditorRecipesController;
import com.dalnorix.icook.network.ICookManager;
import com.dalnorix.icook.util.DevToolController;

import kotlin.jvm.functions.Function1;

public final class ThrowableHandler implements Function1 {

    public final int kind;
    public final Context context;

    public ThrowableHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EditorRecipesController.onDeleteFailure(this.context, (Throwable) obj);
            case 1:
                return ICookManager.errorToCompletable(this.context, (Throwable) obj);
            case 2:
                return DevToolController.copyInstallationIdText(this.context, (String) obj);
            default:
                return DevToolController.copyTextToClipboard(this.context, (String) obj);
        }
    }
}
