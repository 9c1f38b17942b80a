package app.callbacks

import app.listeners.DefinitionLambda
import app.listeners.EditorRecipeDetailResponseHandler
import app.listeners.EditorResultHandler
import app.listeners.RecipeResultCallback
import app.listeners.RecipeSaveFunction
import app.listeners.SwitchLambda
import app.listeners.UnitAdviseFunction
import app.listeners.UploadVideoCallback
import app.listeners.ActionCallback
import app.rx.mappers.WorkSpecUpdateLambda
import com.airbnb.epoxy.OnModelBoundListener
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.viewmodel.phone.PhoneProviderResponseHandler
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.dalnorix.icook.editor.EditorNewRecipeDraftCarouselController
import com.dalnorix.icook.editor.EditorNewRecipeVM
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.modelview.EditorNewRecipeDraftView
import com.dalnorix.icook.editor.modelview.EditorNewRecipeDraftViewModel_
import io.reactivex.SingleSource
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a wrapped target to several listener interfaces; [kind] selects the target's type.
 */
class ListenerAdapter(
    val target: Any,
    val kind: Int
) :
    Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    Consumer<Any>,
    Action,
    Predicate<Any>,
    OnFailureListener,
    OnModelBoundListener<EditorNewRecipeDraftViewModel_, EditorNewRecipeDraftView> {

    /**
     * Kind 12 must wrap a SwitchLambda whose result is a SingleSource. Every other kind goes
     * through EditorResultHandler and must return Unit, or the cast throws.
     */
    override fun apply(p1: Any): Any = when (kind) {
        12 -> (target as SwitchLambda)(p1) as SingleSource<*>
        else -> (target as EditorResultHandler)(p1) as Unit
    }

    override fun onFailure(p0: Exception) {
        (target as PhoneProviderResponseHandler).apply {
            // A user collision takes its own path. Every other failure goes through Resource.a.
            if (p0 is FirebaseAuthUserCollisionException) {
                e(p0.b)
            } else {
                d(Resource.a(p0))
            }
        }
    }

    override fun accept(p0: Any) {
        // Each kind must match the target's type, or the first call throws ClassCastException.
        // Kinds not listed here fall through to ActionCallback.
        when (kind) {
            3, 4, 5, 6, 8, 9 -> (target as RecipeResultCallback)(p0)
            13, 14 -> (target as UploadVideoCallback)(p0)
            15, 26 -> (target as RecipeSaveFunction)(p0)
            21, 22 -> (target as UnitAdviseFunction)(p0)
            16, 18, 19, 23, 24, 27, 28 -> (target as EditorResultHandler)(p0)
            10 -> {
                (target as EditorRecipeDetailResponseHandler)(p0)
            }
            11 -> {
                (target as TaggedFunction)(p0)
            }
            else -> {
                (target as ActionCallback)(p0)
            }
        }
    }

    /**
     * The target must return a non-null Boolean, or this cast throws.
     */
    override fun test(p1: Any) = (target as WorkSpecUpdateLambda)(p1) as Boolean

    override fun onModelBound(p0: EditorNewRecipeDraftViewModel_, p1: EditorNewRecipeDraftView, p2: Int) {
        EditorNewRecipeDraftCarouselController.loadMoreDrafts(
            target as EditorNewRecipeVM,
            p0,
            p1,
            p2
        )
    }

    /**
     * This overload ignores kind, so the target must always be a DefinitionLambda.
     */
    override fun apply(p1: Any, p2: Any): Any =
        (target as DefinitionLambda)(p1, p2) as EditorNewRecipeVM.ListData

    /**
     * This ignores kind, so the target must be an EditorRecipeDetailVM.
     */
    override fun run() {
        (target as EditorRecipeDetailVM).apply {
            uiResponses.k(
                EditorRecipeDetailVM.EditorRecipeDetailResponse.NotifyUnitSuggestionChanged
            )
        }
    }
}
