/*
 * Runs the tabbed recipe editor. It reads a recipe id from the launch intent, loads that recipe
 * after onCreate, fills in blank defaults, and hands it to EditorTabsAdapter for the pager.
 * editRecipe is shared state: bus posts, upload broadcasts and the loader all replace it, and
 * Icepick saves it across recreation. The options menu and the back key lead to saveRecipe,
 * publishRecipe or deletion, and each checks the server result before finishing. Picture picking
 * goes from pickPicture through a bottom-sheet picker, the camera or the gallery, then cropping in
 * onActivityResult, and finally UploadStepPictureService, whose broadcast writes the result back
 * into editRecipe.
 */
package com.dalnorix.icook.editor;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.h6ah4i.android.tablayouthelper.TabLayoutHelper;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.error.ErrorFragment;
import com.dalnorix.icook.models.Ingredient;
import com.dalnorix.icook.models.IngredientGroup;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.Step;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.network.ICookService;
import com.dalnorix.icook.network.ModifyRecipeResult;
import com.dalnorix.icook.network.RecipeResult;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.upload.UploadStepPictureService;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.ICookUtils;
import com.dalnorix.icook.utils.RecipeBundler;
import com.dalnorix.icook.views.adapters.EditorTabsAdapter;
import com.theartofdev.edmodo.cropper.CropImage;
import com.trello.rxlifecycle.android.ActivityEvent;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * editRecipe is public so the Icepick companion class can assign it directly. pickPicture and
 * showContent are public, while the other flows are private.
 */
public class EditorTabsActivity extends BaseActivity implements TrackScreenView {
    private final static String TAG = "EditorTabsActivity";
    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.bottom_sheet) BottomSheetLayout bottomSheet;
    protected EditorTabsAdapter adapter;
    /**
     * Boxed id read from the intent. It is unboxed in every id comparison below, so a posted
     * recipe or result is acted on only when its id equals this value.
     */
    private Integer recipeId;
    private BroadcastReceiver uploadReceiver;

    /**
     * Set by createImageFile to the temp file's file URI. onActivityResult reads it after a camera
     * capture to pick the image to crop.
     */
    private Uri cameraImageUri = null;
    private Uri pickedImageUri = null;
    /**
     * Holds the last permission grant from pickPicture. showImagePicker offers the camera only
     * when this is true and a capture app exists.
     */
    private boolean cameraEnabled;
    /**
     * Target of the current picture flow: a step when non-null, the recipe cover when null.
     * uploadStepPicture and the picker title both branch on it.
     */
    private Step editStep;
    /**
     * True from the moment the camera tile is chosen until onActivityResult handles the capture or
     * a cancel.
     */
    private boolean cameraRequested = false;
    /**
     * Derived from publishedAt on each load. It selects the save toast text and which upload
     * dialog the menu offers.
     */
    private boolean published = false;
    @BindView(R.id.network_error_fragment) FrameLayout frameLayout;
    @BindView(R.id.progressBar1) ProgressBar progressBar;
    @State(RecipeBundler.class) public Recipe editRecipe;
    /**
     * The fragment last added to the error container. It is kept so the next error can remove it
     * first.
     */
    private ErrorFragment errorFragment;
    private TabLayoutHelper tabLayoutHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_tabs);
        ButterKnife.bind(this);
        // Restores editRecipe from saved state before anything else reads it. loadRecipe later
        // replaces it when the fresh copy arrives.
        Icepick.restoreInstanceState(this, savedInstanceState);
        pageTitle = getString(R.string.editor_analytics);

        // Deep links carry the id as the string extra "id". It is copied into the int "recipe_id"
        // extra so the read below works for both launch paths, and it must stay before that read.
        // A missing or non-numeric id leaves "recipe_id" unset.
        if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
            try {
                getIntent().putExtra("recipe_id", Integer.valueOf(getIntent().getExtras().getString("id")));
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
            Timber.a("deep link recipe id = %s", getIntent().getExtras().getString("id"));
        }
        // Bundle.getInt yields 0 when "recipe_id" is absent, for example after a deep link whose
        // "id" failed to parse, and loadRecipe then requests recipe 0.
        recipeId = getIntent().getExtras().getInt("recipe_id");

        // Keep editRecipe in sync with updates of this recipe posted on the bus
        EventBus.recipeBus.observe(this).i()
                .c(recipe -> recipe.getId().intValue() == recipeId)
                .b(AndroidSchedulers.a())
                .c(editRecipe -> {
                    this.editRecipe = editRecipe;
                    Timber.a("TabsActivity recipe = %s", this.editRecipe);
                });

        // The first lambda keeps only errors whose tag equals TAG, which is the tag loadRecipe
        // gives its errors, so errors from other screens on the shared bus are ignored.
        EventBus.errorBus.observe(this)
                .c(error -> error.getTag().equals(TAG))
                .b(AndroidSchedulers.a())
                .a(error -> {
                    // A retryable error hides the error frame and reloads. The recipe loader then
                    // posts a new error or shows the content.
                    if (error.shouldRetry()) {
                        progressBar.setVisibility(View.VISIBLE);
                        frameLayout.setVisibility(View.GONE);
                        loadRecipe();
                    } else {
                        FragmentTransaction fragmentTransaction =
                                getSupportFragmentManager().beginTransaction();

                        // Removing the previous ErrorFragment keeps the container to a single
                        // error view when errors repeat.
                        if (errorFragment != null) {
                            fragmentTransaction.remove(errorFragment);
                        }

                        errorFragment = ErrorFragment.newInstance(error);
                        // The error can arrive asynchronously after onSaveInstanceState.
                        // commitAllowingStateLoss avoids the IllegalStateException that a plain
                        // commit throws in that state.
                        fragmentTransaction.add(R.id.network_error_fragment, errorFragment).commitAllowingStateLoss();
                        frameLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        viewPager.setVisibility(View.GONE);
                        tabs.setVisibility(View.GONE);
                    }
                }, (Action1<Throwable>) Timber::a);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenTracker.trackScreenView(this);
        // The receiver is created and registered on every resume and dropped in onPause, so upload
        // results that arrive while paused are not applied here.
        IntentFilter uploadIntentfilter = new IntentFilter();
        uploadIntentfilter.addAction("stepPictureUploadIntent");
        uploadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("stepPictureUploadIntent")) {
                    if (intent.getStringExtra("complete").equals("Upload Success")) {
                        // A step upload replaces the list entry at position minus one, since
                        // positions count from 1. For example, a step at position 3 replaces index
                        // 2. Without a step extra, the upload was the recipe cover, and the whole
                        // recipe from the service replaces editRecipe.
                        if (intent.hasExtra("step")) {
                            Step step = (Step) intent.getSerializableExtra("step");
                            editRecipe.getSteps().set(step.getPosition() - 1, step);
                        } else {
                            editRecipe = (Recipe) intent.getSerializableExtra("recipe");
                        }
                        // Republishes the updated recipe so that views on recipeBus see the new
                        // picture. This activity's own subscriber receives it too.
                        EventBus.recipeBus.post(editRecipe);
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, uploadIntentfilter);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The null check and reset pair each unregister with the single registration made in
        // onResume.
        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
            uploadReceiver = null;
        }
    }

    /**
     * Called after a successful load. It hides the progress bar and the error frame and reveals
     * the pager and tabs.
     */
    public void showContent() {
        progressBar.setVisibility(View.INVISIBLE);
        frameLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        tabs.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes editRecipe through EditorTabsActivity$$Icepick, matching the restore in onCreate.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onBackPressed() {
        // A null editRecipe means the recipe has not loaded yet, so back leaves at once.
        if (editRecipe != null) {
            // A recipe that passes checkRecipe is saved instead of closed directly. saveRecipe
            // finishes the activity only when the server reports success, so a failed save keeps
            // the editor open.
            if (editRecipe.checkRecipe()) {
                saveRecipe();
            } else {
                new MaterialDialog.Builder(this)
                        .a(R.string.editor_recipe_not_completed)
                        .c(R.array.editor_quit_options)
                        .a((dialog, itemView, which, text) -> {
                            // Index 0 of editor_quit_options leaves without saving. Index 1 keeps
                            // the editor open with the draft unchanged.
                            switch (which) {
                                case 0:
                                    super.onBackPressed();
                                    break;
                                case 1:
                                    break;
                            }
                        })
                        .c();
            }
        } else {
            super.onBackPressed();
        }
    }

    private void saveRecipe() {
        // Serializes the current field value. Edits made before the call are included, and later
        // edits are not.
        JSONObject json = ICookUtils.recipeToJson(editRecipe);
        ICookService client = ICookClient.createClient();
        // This local RequestBody shadows the field, which is why the id below is read through
        // this.editRecipe.
        RequestBody editRecipe = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        client.modifyRecipe(this.editRecipe.getId(), editRecipe)
                .b(3L)
                .b(Schedulers.io())
                .a(AndroidSchedulers.a())
                .a((ModifyRecipeResult result) -> {
                    // A response for a different recipe id is dropped silently: no toast appears
                    // and the activity stays open.
                    if (result.getRecipe().getId().intValue() == recipeId.intValue()) {
                        if (result.getError() == null) {
                            // published was set at load time, so a recipe that was already live
                            // gets the save message and a draft gets the update message.
                            if (published) {
                                Toast.makeText(this, getResources().getString(R.string.editor_save_success), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, getResources().getString(R.string.editor_update_success), Toast.LENGTH_SHORT).show();
                            }
                            EditorTabsActivity.this.finish();
                        } else {
                            Timber.d(result.getError());
                            Toast.makeText(this, getResources().getString(R.string.editor_save_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, e -> {
                    Timber.a(e);
                    Toast.makeText(this, getResources().getString(R.string.editor_save_failed), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Publishing takes two requests. The recipe is first modified with the current edits, and the
     * publish call is made only after the modify result has no error, so the published version
     * includes those edits.
     */
    private void publishRecipe() {
        JSONObject json = ICookUtils.recipeToJson(editRecipe);
        ICookService client = ICookClient.createClient();
        RequestBody editRecipe = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        client.modifyRecipe(this.editRecipe.getId(), editRecipe)
                .b(3L)
                .b(Schedulers.io())
                .a(AndroidSchedulers.a())
                .a((ModifyRecipeResult result) -> {
                    if (result.getRecipe().getId().intValue() == recipeId.intValue()) {
                        if (result.getError() == null) {
                            // Modify recipe success
                            client.publishRecipe(this.editRecipe.getId())
                                    .a(bindUntilEvent(ActivityEvent.DESTROY))
                                    .b(Schedulers.io())
                                    .a(AndroidSchedulers.a())
                                    .a((SimpleResult simpleResult) -> {
                                        // A result code other than "176" leaves the editor open
                                        // with no toast. Only network failures reach the error
                                        // lambda below.
                                        if (simpleResult.getCode().equals("176")) {
                                            // Publish recipe success
                                            Toast.makeText(this, getResources().getString(R.string.editor_upload_success), Toast.LENGTH_SHORT).show();
                                            // Opens the recipe viewer for the same id and name
                                            // without a transition animation, then closes the
                                            // editor so back does not return to it.
                                            startActivity(new Intent()
                                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                                    .setClass(EditorTabsActivity.this,
                                                            RecipeTabPagerActivity.class)
                                                    .putExtra("recipe_name", this.editRecipe.getName())
                                                    .putExtra("recipe_id", this.editRecipe.getId())
                                            );
                                            EditorTabsActivity.this.finish();
                                        }
                                    }, e -> {
                                        Timber.a(e);
                                        Toast.makeText(this,
                                                getResources().getString(R.string.editor_upload_failed),
                                                Toast.LENGTH_SHORT).show();
                                    });
                        } else {
                            Timber.d(result.getError());
                            Toast.makeText(this, getResources().getString(R.string.editor_save_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, e -> {
                    Timber.a(e);
                    Toast.makeText(this, getResources().getString(R.string.editor_save_failed), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Called from onPostCreate and from the retry branch of the errorBus subscriber. The
     * subscription is bound to the STOP event, so a load still in flight is dropped when the
     * activity stops.
     */
    private void loadRecipe() {
        ICookClient.createClient().getRecipe(recipeId, null)
                .a(bindUntilEvent(ActivityEvent.STOP))
                .b(3L)
                .b(Schedulers.io())
                .a(AndroidSchedulers.a())
                .a((RecipeResult recipeResult) -> {
                    // Any non-null publishedAt marks the recipe as published, and this flag drives
                    // the menu dialogs and save toasts.
                    published = (recipeResult.getRecipe().getPublishedAt() != null);
                    editRecipe = recipeResult.getRecipe();
                    // The owner comes back separately in RecipeResult and is attached here before
                    // the defaults are filled.
                    editRecipe.setUser(recipeResult.getUser());
                    editRecipe = fillMissingDefaults(editRecipe);
                    // A new adapter is built on every load, so a retry rebuilds the tabs around
                    // the freshly loaded recipe.
                    adapter = new EditorTabsAdapter(getSupportFragmentManager(), editRecipe, this);
                    viewPager.setAdapter(adapter);
                    tabs.setupWithViewPager(viewPager);
                    tabLayoutHelper = new TabLayoutHelper(tabs, viewPager);
                    tabLayoutHelper.a(true);
                    showContent();
                    // Posting the loaded recipe lets this activity's own subscriber and any other
                    // recipeBus listeners receive the same object.
                    EventBus.recipeBus.post(editRecipe);
                }, e -> {
                    Timber.a(e);
                    // The progress bar stays visible for 2000 ms before the error is posted. The
                    // errorBus subscriber in onCreate then shows an ErrorFragment or reloads,
                    // depending on shouldRetry.
                    progressBar.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.INVISIBLE);
                    tabs.postDelayed(() -> {
                        progressBar.setVisibility(View.INVISIBLE);
                        com.dalnorix.icook.error.Error error = new com.dalnorix.icook.error.Error(TAG, e.getMessage());
                        EventBus.errorBus.post(error);
                    }, 2000);
                });

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading starts only after onCreate has read recipeId and subscribed to both buses, so
        // the posts made by loadRecipe have listeners. It also runs after recreation, replacing
        // the restored editRecipe once the server answers.
        loadRecipe();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete item is added first and the upload item second. The getItem(0) and getItem(1)
        // calls at the end rely on this order.
        RxMenuItem.a(menu.add(R.string.editor_delete_menu))
                .a(bindUntilEvent(ActivityEvent.DESTROY))
                .a(AndroidSchedulers.a())
                .c(menuItem -> {
                    new MaterialDialog.Builder(this)
                            .a(R.string.editor_alert_dialog_title)
                            .d(android.R.string.ok)
                            .f(R.string.editor_alert_dialog_negative_button)
                            .a((dialog, action) -> {
                                // Deletion uses recipeId from the intent, not the loaded recipe's
                                // id.
                                ICookClient.createClient().deleteRecipe(recipeId)
                                        .b(3L)
                                        .b(Schedulers.io())
                                        .a(AndroidSchedulers.a())
                                        .a(simpleResult -> {
                                            // Only the result code "167" closes the editor. Any
                                            // other code keeps it open with no message.
                                            if (simpleResult.getCode().equals("167")) {
                                                finish();
                                            } else {
                                                Timber.d("error code = %s", simpleResult.getCode());
                                            }
                                        }, e -> {
                                            Timber.a(e);
                                        });
                            })
                            .c();
                });

        RxMenuItem.a(menu.add(R.string.editor_upload_menu))
                .a(bindUntilEvent(ActivityEvent.DESTROY))
                .a(AndroidSchedulers.a())
                .c(menuItem -> {
                    // For a recipe that is already published, only index 0 of
                    // editor_four_option_modify_published does anything, and it calls saveRecipe.
                    // Every other choice is ignored.
                    if (published) {
                        new MaterialDialog.Builder(this)
                                .a(R.string.editor_upload_menu)
                                .c(R.array.editor_four_option_modify_published)
                                .a((dialog, itemView, which, text) -> {
                                    switch (which) {
                                        case 0:
                                            saveRecipe();
                                            break;
                                    }
                                }).c();
                    } else {
                        // For a draft, index 0 tries to publish and index 1 tries to save. Any
                        // other index does nothing.
                        new MaterialDialog.Builder(this)
                                .a(R.string.editor_upload_menu)
                                .c(R.array.editor_four_option)
                                .a((dialog, itemView, which, text) -> {
                                    MaterialDialog.Builder newDialog;
                                    switch (which) {
                                        case 0:
                                            newDialog = new MaterialDialog.Builder(this)
                                                    .a((CharSequence) null);
                                            // After checkRecipe passes, the cover, ingredient and
                                            // step checks run in that order, and only the first
                                            // failure gets a message. For example, a recipe with
                                            // no cover and blank steps gets only
                                            // editor_information_not_completed. publishRecipe runs
                                            // only when all three pass.
                                            if (editRecipe.checkRecipe()) {
                                                newDialog.d(android.R.string.ok);
                                                if (editRecipe.getCover() == null) {
                                                    newDialog.b(getResources().getString(R.string.editor_information_not_completed)).c();
                                                } else if (!hasIngredientContent()) {
                                                    newDialog.b(getResources().getString(R.string.editor_ingredient_not_complete)).c();
                                                } else if (!hasStepContent()) {
                                                    newDialog.b(getResources().getString(R.string.editor_step_not_complete)).c();
                                                } else {
                                                    publishRecipe();
                                                }
                                            } else {
                                                // When checkRecipe fails, the loop stops at the
                                                // first ingredient that has an empty name or
                                                // quantity, or a name over 15 or a quantity over 10
                                                // characters. For example, name "Flour" with
                                                // quantity "12345678901" (11 characters) gets
                                                // editor_recipe_not_completed. An empty ingredient
                                                // list gets the same text.
                                                if (!editRecipe.getIngredients().isEmpty()) {
                                                    for (Ingredient ingredient : editRecipe.getIngredients()) {
                                                        if (ingredient.getName().equals("") || ingredient.getQuantity().equals("")) {
                                                            newDialog.b(
                                                                    getResources().getString(R.string.editor_ingredient_empty))
                                                                    .d(android.R.string.ok).c();
                                                            break;
                                                        } else if (ingredient.getName().length() > 15 || ingredient.getQuantity().length() > 10) {
                                                            newDialog.b(getResources().getString(R.string.editor_recipe_not_completed)).d(android.R.string.ok).c();
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    newDialog.b(getResources().getString(R.string.editor_recipe_not_completed)).d(android.R.string.ok).c();
                                                }
                                            }
                                            break;
                                        // Saving skips the cover, step and ingredient-content
                                        // checks that publishing needs. It only uses checkRecipe,
                                        // and falls back to the same ingredient scan with the
                                        // save-specific empty message.
                                        case 1:
                                            newDialog = new MaterialDialog.Builder(this).a((CharSequence) null);
                                            if (editRecipe.checkRecipe()) {
                                                saveRecipe();
                                            } else {
                                                if (!editRecipe.getIngredients().isEmpty()) {
                                                    for (Ingredient ingredient : editRecipe.getIngredients()) {
                                                        if (ingredient.getName().equals("") || ingredient.getQuantity().equals("")) {
                                                            newDialog.a((CharSequence) null).b(
                                                                    getResources().getString(R.string.editor_ingredient_empty_on_save))
                                                                    .d(android.R.string.ok).c();
                                                            break;
                                                        } else if (ingredient.getName().length() > 15 || ingredient.getQuantity().length() > 10) {
                                                            newDialog.b(getResources().getString(R.string.editor_recipe_not_completed))
                                                                    .d(android.R.string.ok).c();
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    newDialog.a((CharSequence) null).b(getResources().getString(R.string.editor_recipe_not_completed)).d(android.R.string.ok).c();
                                                }
                                            }
                                            break;
                                    }
                                }).c();
                    }
                });

        // Both items are added at runtime, so they are placed here by index. This must follow the
        // two additions above.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.getItem(1).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Mutates and returns the same recipe. Null description and tips become "", null time and
     * servings become 0, and an empty step list or ingredient list gets one blank entry. The blank
     * step has position 1 and body "". The blank ingredient has name and quantity "" inside one
     * new group. hasStepContent and the menu checks call equals on body, name and quantity, so
     * these blanks are non-null strings.
     */
    private Recipe fillMissingDefaults(Recipe recipe) {
        if (recipe.getDescription() == null)
            recipe.setDescription("");
        if (recipe.getTips() == null)
            recipe.setTips("");
        if (recipe.getTime() == null)
            recipe.setTime(0);
        if (recipe.getServings() == null)
            recipe.setServings(0);
        if (recipe.getSteps().size() == 0) {
            List<Step> steps = new ArrayList<>();
            Step step = new Step();
            step.setPosition(1);
            step.setBody("");
            steps.add(step);
            recipe.setSteps(steps);
        }
        if (recipe.getIngredients().size() == 0) {
            List<IngredientGroup> ingredientGroups = new ArrayList<>();
            IngredientGroup ingredientGroup = new IngredientGroup();
            List<Ingredient> ingredients = new ArrayList<>();
            Ingredient ingredient = new Ingredient();
            ingredient.setName("");
            ingredient.setQuantity("");
            ingredients.add(ingredient);
            ingredientGroup.setIngredients(ingredients);
            ingredientGroups.add(ingredientGroup);
            recipe.setIngredientGroups(ingredientGroups);
        }
        return recipe;
    }

    /**
     * The if/else amounts to editStep = step. A null step starts a recipe cover pick.
     */
    public void pickPicture(Step step) {
        if (step != null) editStep = step;
        else editStep = null;
        // On devices with a camera, the picker opens only after the camera and storage permissions
        // are granted, and a denial opens nothing. Devices without a camera open the picker at
        // once, and cameraEnabled keeps its previous value.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            requestRuntimePermissions(this, Arrays.asList(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)).c(granted -> {
                cameraEnabled = granted;
                if (granted) {
                    if (editStep != null) showImagePicker(getString(R.string.editor_pick_step_picture));
                    else showImagePicker(getString(R.string.editor_pick_recipe_picture));
                }
            });
        } else {
            if (editStep != null) showImagePicker(getString(R.string.editor_pick_step_picture));
            else showImagePicker(getString(R.string.editor_pick_recipe_picture));
            Timber.b("This device has no camera!");
        }
    }

    /**
     * Each tile is loaded through Fresco with center crop, and the tile handler routes the choice.
     * The camera branch calls launchCamera and sets cameraRequested. The gallery branch starts the
     * pick intent with request code 9. A picture tile goes straight to onImageSelected for
     * cropping.
     */
    private void showImagePicker(String title) {
        ImagePickerSheetView view = new ImagePickerSheetView.Builder(this)
                .a(20)
                .a(cameraEnabled && createCaptureIntent() != null)
                .b(createPickIntent() != null)
                .c(R.layout.bottomsheet_imagepicker)
                .a((imageView, tileUri, size) -> {
                    // The cast requires the picker's tile image views to be SimpleDraweeViews.
                    SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    draweeView.getHierarchy()
                            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

                    // ResizeOptions decode each thumbnail at the tile's size instead of the full
                    // photo, and local thumbnail previews are allowed.
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(tileUri)
                            .setProgressiveRenderingEnabled(true)
                            .setLocalThumbnailPreviewsEnabled(true)
                            .setResizeOptions(new ResizeOptions(size, size))
                            .build();

                    // Passing the old controller lets Fresco reuse it when a tile view is recycled
                    // for another URI.
                    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                            .setOldController(draweeView.getController());
                    DraweeController draweeController = builder.setImageRequest(request)
                            .setAutoPlayAnimations(false)
                            .build();
                    draweeView.setController(draweeController);
                }).a(tile -> {
                    bottomSheet.c();
                    if (tile.c()) {
                        launchCamera();
                        // The flag is read only in onActivityResult, which runs after the camera
                        // returns, so setting it after launchCamera still takes effect.
                        cameraRequested = true;
                        Timber.a("Camera selected");
                    } else if (tile.d()) {
                        startActivityForResult(createPickIntent(), 9);
                        Timber.a("Picker selected");
                    } else if (tile.b()) {
                        onImageSelected(tile.a());
                        Timber.a("Picture selected");
                    } else {
                        Timber.d("error");
                    }
                }).a(title).a();
        bottomSheet.a(view);
    }

    /**
     * True as soon as one non-null step has a non-empty body or a cover. For example, steps with
     * bodies "" and "Boil" give true. A single blank default step gives false.
     */
    private Boolean hasStepContent() {
        Boolean result = false;
        for (Step step : editRecipe.getSteps()) {
            if (step != null && (!step.getBody().equals("") || step.getCover() != null)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * True as soon as one non-null ingredient has both a name and a quantity. Name "Salt" with
     * quantity "" does not count.
     */
    private Boolean hasIngredientContent() {
        Boolean result = false;
        for (Ingredient ingredient : editRecipe.getIngredients()) {
            if (ingredient != null && !ingredient.getName().equals("")
                    && !ingredient.getQuantity().equals("")) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns null when no installed app handles ACTION_IMAGE_CAPTURE. showImagePicker and
     * launchCamera both rely on that null to skip the camera.
     */
    private Intent createCaptureIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            return cameraIntent;
        }
        return null;
    }

    /**
     * Returns null when no app can pick from the external images collection, and the picker then
     * leaves that option out.
     */
    private Intent createPickIntent() {
        Intent picImageIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (picImageIntent.resolveActivity(getPackageManager()) != null) {
            return picImageIntent;
        }
        return null;
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // File.createTempFile adds a unique part between the prefix and ".jpg", so two captures in
        // the same second still get distinct files in the public Pictures directory.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The plain file URI is kept for cropping after capture. The camera app instead receives
        // the URI built by ICookUtils.getUriForFile.
        cameraImageUri = Uri.fromFile(image);
        return image;
    }

    private void launchCamera() {
        Intent takePictureIntent = createCaptureIntent();
        if (takePictureIntent != null) {
            // Create the File where the photo should go
            File imageFile = null;
            try {
                imageFile = createImageFile();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, ICookUtils.getUriForFile(this, imageFile));
                // Request code 8 marks a camera capture in onActivityResult. An IOException from
                // creating the file skips the launch, and no result follows.
                startActivityForResult(takePictureIntent, 8);
            } catch (IOException e) {
                Timber.a(e);
            }
        }
    }

    private void onImageSelected(Uri uri) {
        pickedImageUri = uri;
        startCrop(pickedImageUri);
    }

    /**
     * The service receives the cropped image URI as a string, plus either the step or the whole
     * recipe, and the recipe id. Its "stepPictureUploadIntent" broadcast is applied by the
     * receiver registered in onResume.
     */
    private void uploadStepPicture(Uri resultUri) {
        Intent intent = new Intent().setClass(this, UploadStepPictureService.class);
        intent.putExtra("pictureUri", resultUri.toString());
        if (editStep != null)
            intent.putExtra("step", editStep);
        else
            intent.putExtra("recipe", editRecipe);
        intent.putExtra("recipeId", editRecipe.getId());
        startService(intent);
        // A step upload is announced on stepBus. A cover upload instead casts the adapter's
        // current fragment, so that fragment must be an EditorInformationFragment at that moment.
        if (editStep != null)
            EventBus.stepBus.post(editStep);
        else
            ((EditorInformationFragment) adapter.currentFragment).startLoadingAnimation();
    }

    private void startCrop(Uri imageUri) {
        CropImage.a(imageUri).a(false).b(false).a(4, 3).a(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are split by result code first. Any other code than OK or CANCELED is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Requests other than the crop fall into this branch. Code 8 does nothing by
                // itself and relies on cameraRequested below, code 9 crops the gallery URI, and
                // any other code returns. A camera capture therefore reaches the crop through
                // cameraImageUri, and the crop's own result arrives later under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    switch (requestCode) {
                        case 8:
                            break;
                        case 9:
                            pickedImageUri = data.getData();
                            startCrop(pickedImageUri);
                            break;
                        default:
                            return;
                    }
                    if (cameraRequested) {
                        pickedImageUri = cameraImageUri;
                        cameraRequested = false;
                        startCrop(pickedImageUri);
                    }
                    break;
                }
                // Only a result under the crop request code gets here, and the cropped image goes
                // to uploadStepPicture for the current editStep or the cover.
                uploadStepPicture(CropImage.a(data).b());
                break;
            case Activity.RESULT_CANCELED:
                // Clearing the flag on cancel keeps a later gallery result from also cropping the
                // stale camera file.
                cameraRequested = false;
                bottomSheet.c();
                break;
        }
    }

    @Override
    public String getScreenName() {
        // The fixed screen name this activity reports as a TrackScreenView.
        return "recipe_editor";
    }
}
