/*
 * Uploads a step picture or a recipe cover in the background. onHandleIntent reads the step or
 * recipe and the picture Uri from the intent. uploadPicture resolves the Uri to a file, shows an
 * ongoing notification and calls one of three ICookService endpoints. Its callbacks update that
 * notification, show a toast and send a local "stepPictureUploadIntent" broadcast, which carries
 * the updated step or recipe on success. Because later intents rewrite the step and recipe fields,
 * each callback first restores the values captured when its upload began.
 */
package com.dalnorix.icook.upload;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.Step;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.network.ICookService;
import com.dalnorix.icook.utils.FileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UploadStepPictureService extends IntentService {

    private NotificationManager notificationManager;
    /**
     * step is replaced on every intent. recipe is replaced only when the intent has no step, so
     * during a step upload it may still hold an earlier value.
     */
    private Step step;
    private Recipe recipe;

    public UploadStepPictureService() {
        super("UploadStepPictureService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on its worker thread, one intent at a time.
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // This lock on the service is the same one the upload callbacks take, so a callback cannot
        // restore and read the fields while a new intent is rewriting them.
        synchronized (this) {
            if (intent.hasExtra("step"))
                step = (Step) intent.getSerializableExtra("step");
            else {
                step = null;
                recipe = (Recipe) intent.getSerializableExtra("recipe");
            }

            String pictureUri = intent.getStringExtra("pictureUri");
            // A missing recipeId extra becomes 0.
            Integer recipeId = intent.getIntExtra("recipeId", 0);
            Timber.a("Step = %s, pictureUri = %s", step, pictureUri);
            uploadPicture(recipeId, pictureUri);
        }
    }

    private void uploadPicture(Integer recipeId, String pictureUri) {
        Toast.makeText(this, 2131624440, Toast.LENGTH_SHORT).show();
        // The callbacks run after this method returns, possibly after a later intent has changed
        // step and recipe, so they use these captured copies.
        final Step currentStep = step;
        final Recipe currentRecipe = recipe;

        // The notification's content intent wraps an empty Intent. FLAG_IMMUTABLE stops the
        // sender's intent from being filled in, and FLAG_UPDATE_CURRENT replaces the extras of a
        // matching existing PendingIntent.
        Intent intentNull = new Intent();
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        intentNull,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

        // The callbacks reuse this builder to turn the same notification, id 0, into the final
        // message. setProgress(0, 0, true) shows an indeterminate bar, and setOngoing keeps the
        // notification from being swiped away while the upload runs.
        NotificationCompat.Builder cookStepBuilder = new NotificationCompat.Builder(this);
        cookStepBuilder
                .setContentTitle(getString(2131624362))
                .setContentText(getString(2131624623))
                .setSmallIcon(2131231105)
                .setContentIntent(resultPendingIntent)
                .setProgress(0, 0, true)
                .setOngoing(true)
                .setTicker(getString(2131624623));
        notificationManager.notify(0, cookStepBuilder.build());

        // Resolve the picture's file path and upload it
        String filePath = FileUtils.getPath(this, Uri.parse(pictureUri));
        // A null or empty path goes to onUploadFailed with no network call.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // The whole file is sent as raw bytes with the application/octet-stream type.
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            ICookService client = ICookClient.createClient();
            // A null step uploads a recipe cover. A step with no id uses uploadNewStepPicture and
            // copies back the id the server assigns. A step with an id uploads to that step.
            if (step != null) {
                if (step.getId() == null) {
                    // On success, the cover and new id are copied onto the restored step. The
                    // progress notification is cancelled and onUploadSucceeded posts the final one
                    // under the same id. A response with an error fails with the default message;
                    // a thrown error uses its toString as the message.
                    client.uploadNewStepPicture(recipeId, fileRequestBody).b(3L).b(Schedulers.io()).a(AndroidSchedulers.a()).a(result -> {
                        synchronized (this) {
                            step = currentStep;
                            recipe = currentRecipe;
                            if (result.getError() == null) {
                                step.setCover(result.getStep().getCover());
                                step.setId(result.getStep().getId());
                                Timber.a("upload step = %s", result.getStep());
                                this.notificationManager.cancel(0);
                                onUploadSucceeded(cookStepBuilder);
                            } else {
                                this.notificationManager.cancel(0);
                                onUploadFailed(cookStepBuilder, null);
                            }
                        }
                    }, e -> {
                        Timber.a(e);
                        onUploadFailed(cookStepBuilder, e.toString());
                    });
                } else {
                    // For an existing step, only the cover is copied back from the response.
                    client.uploadStepPicture(recipeId, step.getId(), fileRequestBody).b(3L).b(Schedulers.io()).a(AndroidSchedulers.a()).a(result -> {
                        synchronized (this) {
                            step = currentStep;
                            recipe = currentRecipe;
                            if (result.getError() == null) {
                                step.setCover(result.getStep().getCover());
                                Timber.a("step url = %s", result.getStep().getCover().getUrl());
                                this.notificationManager.cancel(0);
                                onUploadSucceeded(cookStepBuilder);
                            } else {
                                this.notificationManager.cancel(0);
                                onUploadFailed(cookStepBuilder, null);
                            }
                        }
                    }, e -> {
                        Timber.a(e);
                        onUploadFailed(cookStepBuilder, e.toString());
                    });

                }
            } else {
                // The cover from the response is set on the restored recipe, which broadcastResult
                // then sends.
                client.uploadRecipeCover(recipeId, fileRequestBody).b(3L).b(Schedulers.io()).a(AndroidSchedulers.a()).a(result -> {
                    synchronized (this) {
                        step = currentStep;
                        recipe = currentRecipe;
                        if (result.getError() == null) {
                            this.recipe.setCover(result.getRecipe().getCover());
                            Timber.a("target recipe = %s", recipe);
                            this.notificationManager.cancel(0);
                            onUploadSucceeded(cookStepBuilder);
                        } else {
                            this.notificationManager.cancel(0);
                            onUploadFailed(cookStepBuilder, null);
                        }
                    }
                }, e -> {
                    Timber.a(e);
                    onUploadFailed(cookStepBuilder, e.toString());
                });
            }
        } else {
            onUploadFailed(cookStepBuilder, null);
        }
    }

    /**
     * Turns the progress notification into a finished one that can be dismissed and is removed on
     * tap. Then it broadcasts success and shows a toast with the same text.
     */
    private void onUploadSucceeded(NotificationCompat.Builder cookStepBuilder) {

        cookStepBuilder.setContentText(getString(2131624614))
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true)
                .setTicker(getString(2131624614));
        notificationManager.notify(0, cookStepBuilder.build());
        broadcastResult(true);
        Toast.makeText(this, getString(2131624614), Toast.LENGTH_SHORT).show();
    }

    private void onUploadFailed(NotificationCompat.Builder builder, String errorMessage) {
        // A null or empty message falls back to a default string. The notification shows the given
        // message, but the toast always uses the default string.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(2131624617);
        }
        builder.setContentText(errorMessage)
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setTicker(errorMessage);
        notificationManager.notify(0, builder.build());
        broadcastResult(false);
        Toast.makeText(this, getString(2131624617), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this app's process get it. Success
     * attaches the step when one is set and the recipe otherwise; failure attaches neither.
     */
    private void broadcastResult(Boolean isSuccessful) {
        Intent intent = new Intent("stepPictureUploadIntent");
        if (isSuccessful) {
            intent.putExtra("complete", "Upload Success");
            if (this.step != null) {
                intent.putExtra("step", step);
            } else {
                intent.putExtra("recipe", recipe);
            }
        } else {
            intent.putExtra("complete", "Upload Failed");
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
