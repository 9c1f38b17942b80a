/*
 * Handles the outcome of a recipe or step picture upload for UploadRecipePictureWorker, with one
 * Function1 body per index. Index 0 turns a progress float into a Bundle published on the editor's
 * upload status relay. Indexes 1 and 3 handle a StepResult, index 5 a ModifyRecipeResult, and
 * indexes 2, 4 and all others take a Throwable. Each result case treats a null error as success,
 * passes the returned cover to onUploadSucceeded and shows a completion notice, while errors and
 * throwables show the retry notice.
 */
package app.rx.consumers;

import android.os.Bundle;

import com.dalnorix.icook.editor.EditorRecipeDetailActivity;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.Step;
import com.dalnorix.icook.models.UploadStatus;
import com.dalnorix.icook.network.ModifyRecipeResult;
import com.dalnorix.icook.network.StepResult;
import com.dalnorix.icook.upload.UploadRecipePictureWorker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class UploadRecipeCallback implements Function1 {
    /**
     * Fixes which argument type invoke expects; passing another type throws ClassCastException at
     * the cast.
     */
    public final int caseIndex;
    public final UploadRecipePictureWorker worker;

    public UploadRecipeCallback(UploadRecipePictureWorker uploadRecipePictureWorker, int i) {
        this.caseIndex = i;
        this.worker = uploadRecipePictureWorker;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                // Upload progress: publish the current status to the editor screen
                Float progress = (Float) obj;
                // The float is truncated toward zero, so 42.9 becomes 42 and NaN becomes 0.
                UploadStatus status = new UploadStatus(true, false, (int) progress.floatValue());
                UploadRecipePictureWorker worker = this.worker;
                Bundle bundle = new Bundle();
                // A progress update always reports incomplete; the bundle carries either the step
                // position with stepUploadStatus or only recipeUploadStatus, decided by the
                // worker's isStepPicture at call time.
                bundle.putBoolean("isComplete", false);
                if (worker.isStepPicture) {
                    bundle.putInt("stepPosition", worker.stepPosition);
                    bundle.putSerializable("stepUploadStatus", status);
                } else {
                    bundle.putSerializable("recipeUploadStatus", status);
                }
                EditorRecipeDetailActivity.uploadStatusRelay.accept(bundle);
                return Unit.INSTANCE;
            }
            case 1: {
                StepResult result = (StepResult) obj;
                String error = result.getError();
                UploadRecipePictureWorker worker = this.worker;
                // Success is judged only by a null error: a result with no step still counts and
                // passes a null cover.
                if (error == null) {
                    Step step = result.getStep();
                    worker.onUploadSucceeded(step != null ? step.getCover() : null);
                    worker.showNotification(com.dalnorix.icook.R.string.upload_complete);
                } else {
                    Timber.Forest.c(result.getError());
                    worker.showNotification(com.dalnorix.icook.R.string.upload_failed_retry);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable throwable = (Throwable) obj;
                Timber.Forest.d(throwable);
                this.worker.showNotification(com.dalnorix.icook.R.string.upload_failed_retry);
                return Unit.INSTANCE;
            }
            case 3: {
                StepResult result = (StepResult) obj;
                String error = result.getError();
                UploadRecipePictureWorker worker = this.worker;
                if (error == null) {
                    Step step = result.getStep();
                    // Unlike index 1, this records the returned step id on the worker first, so
                    // stepId is already set when onUploadSucceeded runs; a missing step stores
                    // null.
                    worker.stepId = step != null ? step.getId() : null;
                    Step resultStep = result.getStep();
                    worker.onUploadSucceeded(resultStep != null ? resultStep.getCover() : null);
                    worker.showNotification(com.dalnorix.icook.R.string.upload_complete);
                } else {
                    Timber.Forest.c(result.getError());
                    worker.showNotification(com.dalnorix.icook.R.string.upload_failed_retry);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Throwable throwable = (Throwable) obj;
                Timber.Forest.d(throwable);
                this.worker.showNotification(com.dalnorix.icook.R.string.upload_failed_retry);
                return Unit.INSTANCE;
            }
            case 5: {
                ModifyRecipeResult result = (ModifyRecipeResult) obj;
                String error = result.getError();
                UploadRecipePictureWorker worker = this.worker;
                // Same success rule as the step cases, but the cover comes from the returned
                // recipe.
                if (error == null) {
                    Recipe recipe = result.getRecipe();
                    worker.onUploadSucceeded(recipe != null ? recipe.getCover() : null);
                    worker.showNotification(com.dalnorix.icook.R.string.upload_complete);
                } else {
                    Timber.Forest.c(result.getError());
                    worker.showNotification(com.dalnorix.icook.R.string.upload_failed_retry);
                }
                return Unit.INSTANCE;
            }
            // Also reached by negative indexes and any index above 5.
            default: {
                Throwable throwable = (Throwable) obj;
                Timber.Forest.d(throwable);
                this.worker.showNotification(com.dalnorix.icook.R.string.upload_failed_retry);
                return Unit.INSTANCE;
            }
        }
    }
}
