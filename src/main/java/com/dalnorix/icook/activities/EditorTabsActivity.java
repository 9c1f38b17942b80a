/*
 * Hosts the tabbed recipe editor. It reads the recipe id from the launching Intent, loads that
 * recipe after creation, fills empty fields, builds the tab adapter and sends the recipe on
 * EventBus.recipeBus, so the tabs and this activity share one editRecipe object. Errors tagged for
 * this activity come back on errorBus and either retry the load or show an ErrorFragment in place
 * of the tabs. The options menu offers delete and save-as; save-as validates the recipe, then
 * either saves a draft through modifyRecipe or runs modifyRecipe followed by publishRecipe.
 * Picture changes go through a bottom-sheet picker, the camera or gallery, a 4:3 crop and
 * UploadStepPictureService, whose local broadcast updates editRecipe while the activity is
 * resumed.
 */
package com.dalnorix.icook.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.google.gson.Gson;
import com.h6ah4i.android.tablayouthelper.TabLayoutHelper;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.EditorInformationFragment;
import com.dalnorix.icook.fragments.ErrorFragment;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.models.Ingredient;
import com.dalnorix.icook.models.IngredientGroup;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.Step;
import com.dalnorix.icook.network.ModifyRecipeResult;
import com.dalnorix.icook.network.RecipeResult;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.network.iCookService;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.upload.UploadStepPictureService;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.RecipeBundler;
import com.dalnorix.icook.utils.iCookUtils;
import com.dalnorix.icook.views.adapters.EditorTabsAdapter;
import com.soundcloud.android.crop.Crop;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.ActivityEvent;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * editRecipe is the working copy that the tabs, upload broadcasts, save and publish all read. It
 * stays null until the first load or bus update, which is why onBackPressed checks it before
 * validating.
 */
public class EditorTabsActivity extends BaseActivity {
    /**
     * Stamped on every Error that reportError sends; isForThisActivity accepts only Errors that
     * carry this exact simple name.
     */
    private static final String tag = EditorTabsActivity.class.getSimpleName();

    /**
     * Read once in onCreate and used by the recipeBus filter, the save and publish result checks,
     * loadRecipe and delete. Bundle.getInt returns 0 when "recipe_id" was never set.
     */
    private Integer recipeId;

    @BindView(R.id.bottom_sheet) BottomSheetLayout bottomSheet;
    /**
     * The generated $$Icepick class reads and writes this field directly, so it must stay
     * non-private; RecipeBundler handles its conversion to and from the Bundle.
     */
    @State(RecipeBundler.class) public Recipe editRecipe;
    /**
     * Container for ErrorFragment; it is visible only while an error screen is shown, and hidden
     * again by showTabs or a refresh.
     */
    @BindView(R.id.network_error_fragment)FrameLayout frameLayout;



    @BindView(R.id.progressBar1) ProgressBar progressBar;
    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.tabs) TabLayout tabs;

    protected EditorTabsAdapter tabsAdapter;
    /**
     * Last gallery or camera image chosen before cropping; the upload itself uses the crop output,
     * not this value.
     */
    private Uri imageUri = null;
    /**
     * Set when the camera tile is chosen so onActivityResult knows to crop cameraUri; cleared
     * after that crop or on any cancelled result.
     */
    private boolean cameraPending = false;
    /**
     * True when the loaded recipe has a publish time; it picks the save-as menu items and the
     * wording of the save-success toast.
     */
    private boolean published = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_tabs_layout);
        ButterKnife.bind(this);
        // savedInstanceState is null on a first launch, and the generated restore returns early in
        // that case, leaving editRecipe null.
        Icepick.restoreInstanceState(this, savedInstanceState);
        mTitle = "編輯食譜";

        // A deep link carries the id as the string extra "id". It is copied into "recipe_id" as an
        // Integer so the next line reads both entry paths the same way. A missing or non-numeric
        // id leaves "recipe_id" unset.
        if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
            try {
                getIntent().putExtra("recipe_id", Integer.valueOf(getIntent().getExtras().getString("id")));
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
            Timber.d("deep link recipe id = %s", getIntent().getExtras().getString("id"));
        }
        // Both launch paths end here. Example: a deep link with id "42" yields recipe_id 42; id
        // "abc" throws NumberFormatException, which is logged, leaves recipe_id unset, and getInt
        // falls back to 0.
        recipeId = getIntent().getExtras().getInt("recipe_id");
        // Every recipe sent on recipeBus with this id replaces editRecipe, including the ones this
        // activity sends itself after a load or an upload. The subscription ends at DESTROY.
        EventBus.recipeBus.toObserverable()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(o -> matchesRecipeId((Recipe) o))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> setEditRecipe((Recipe) o));
        // Errors from any sender pass only if their tag matches; showError then decides between
        // reloading and showing the error screen.
        EventBus.errorBus.toObserverable()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(o -> isForThisActivity((Error) o))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> showError((Error) o), throwable -> Timber.e((Throwable) throwable));
    }

    private Boolean matchesRecipeId(Recipe recipe) {
        // intValue is compared because both sides are Integer objects, where == would compare
        // references. Example: two separately created Integer objects holding 1000 are not ==, but
        // their int values are equal.
        return recipe.getId().intValue() == recipeId.intValue();
    }

    private void setEditRecipe(Recipe editRecipe) {
        this.editRecipe = editRecipe;
        // Gson here only serialises the recipe for the debug log; the stored object is the one
        // received.
        Timber.d("TabsActivity recipe = %s", new Gson().toJson(this.editRecipe));
    }

    private static Boolean isForThisActivity(Error e) {
        return e.getTAG().equals(tag);
    }

    /**
     * A refresh error shows the spinner, hides the error container and calls loadRecipe again. Any
     * other error replaces the previous ErrorFragment with a new one and hides the pager and tabs.
     * commitAllowingStateLoss avoids the exception a normal commit throws once the activity state
     * has been saved.
     */
    private void showError(Error e) {
        if (e.isRefreshFlag()) {
            progressBar.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            loadRecipe();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Removing the old fragment first keeps at most one ErrorFragment in the container
            // when errors repeat.
            if (errorFragment != null) {
                transaction.remove(errorFragment);
            }
            errorFragment = ErrorFragment.newInstance(e);
            transaction.add(R.id.network_error_fragment, errorFragment).commitAllowingStateLoss();
            frameLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
        }
    }

    private TabLayoutHelper tabLayoutHelper;


    /**
     * Created in onResume and dropped in onPause, so upload results are applied only while the
     * activity is in front.
     */
    private BroadcastReceiver uploadReceiver;
    private ErrorFragment errorFragment;

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("stepPictureUploadIntent");

        // On "Upload Success", a "step" extra replaces the step at position minus one, because
        // positions are 1-based: position 1 goes to index 0. Without a step, the "recipe" extra
        // replaces editRecipe wholesale. The result is then sent on recipeBus so subscribers, this
        // activity included, pick up the change. Any other "complete" value is ignored.
        uploadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("stepPictureUploadIntent")) {
                    if(intent.getStringExtra("complete").equals("Upload Success")) {
                        if(intent.getStringExtra("step") != null) {
                            Step gsonstep = new Gson().fromJson(intent.getStringExtra("step"), Step.class);
                            editRecipe.getSteps().set(gsonstep.getPosition() - 1, gsonstep);
                        } else
                            editRecipe = new Gson().fromJson(intent.getStringExtra("recipe"), Recipe.class);
                        EventBus.recipeBus.send(editRecipe);
                    }
                }
            }
        };

        // LocalBroadcastManager only delivers broadcasts sent inside this app process, which is
        // where the upload service's result is expected.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, intentFilter);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check and reset keep a second onPause from unregistering a receiver that is
        // already gone.
        if(uploadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
            uploadReceiver = null;
        }
    }
    /**
     * Shows the loaded editor and hides both the spinner and the error container; called once a
     * recipe has loaded.
     */
    public void showTabs() {
        progressBar.setVisibility(View.INVISIBLE);
        frameLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        tabs.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick writes editRecipe after the framework state, so a recreated activity gets the
        // edited copy back in onCreate.
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * With no recipe loaded yet, the activity just closes. Once loaded, a recipe that fails
     * checkRecipe gets a dialog, where item 0 leaves anyway and item 1 stays. A valid recipe is
     * saved as a draft, and the activity finishes only when that save succeeds in onDraftSaved.
     */
    @Override
    public void onBackPressed() {
        if (editRecipe != null) {
            if (!editRecipe.checkRecipe()) {
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle(R.string.edit_saveError)
                        .setItems(R.array.recipeError, (di, i) -> onBackConfirmed(di, i))
                        .create().show();
            } else
                saveDraft();
        }
        else
            super.onBackPressed();
    }

    /**
     * Item 0 of R.array.recipeError leaves without saving and item 1 keeps editing; the dialog is
     * dismissed in both cases.
     */
    final void onBackConfirmed(DialogInterface di, int i) {
        switch (i) {
            case 0:
                super.onBackPressed();
                break;
            case 1:
                break;
        }
        di.dismiss();
    }

    /**
     * Sends the whole recipe as JSON to modifyRecipe, resubscribing up to 3 more times on error
     * before onSaveDraftError. The result is delivered on the main thread, and the request is not
     * bound to the activity lifecycle.
     */
    private void saveDraft() {
        JSONObject object = iCookUtils.convertRecipeToJSON(editRecipe);
        iCookService service = iCookClient.createClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        service.modifyRecipe(editRecipe.getId(), body)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onDraftSaved((ModifyRecipeResult) o), o -> onSaveDraftError((Throwable) o));
    }

    /**
     * Results for another recipe id are ignored without a message. An error-free result shows the
     * published or draft success toast and finishes; an error in the body logs it and keeps the
     * editor open.
     */
    private void onDraftSaved(ModifyRecipeResult result) {
        if (result.getRecipe().getId().intValue() == recipeId.intValue()) {
            if (result.getError() == null) {
                if (published) {
                    Toast.makeText(this, getResources().getString(R.string.edit_saveSuccess), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.edit_saveSuccess_draft), Toast.LENGTH_SHORT).show();
                }
                finish();
            } else {
                Timber.e(result.getError());
                Toast.makeText(this, getResources().getString(R.string.edit_saveFail_draft), Toast.LENGTH_SHORT).show();
            }
        }
    }

    final void onSaveDraftError(Throwable e) {
        Timber.e(e);
        Toast.makeText(this, getResources().getString(R.string.edit_saveFail_draft), Toast.LENGTH_SHORT).show();
    }

    /**
     * The second getRecipe argument is passed as null. The request is bound to STOP, so a load
     * still running when the activity stops is unsubscribed; it is retried up to 3 times before
     * onLoadError.
     */
    private void loadRecipe() {
        iCookService service = iCookClient.createClient();
        service.getRecipe(recipeId, null).compose(bindUntilEvent(ActivityEvent.STOP))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onRecipeLoaded((RecipeResult) o), o -> onLoadError((Throwable) o));
    }

    /**
     * published is read from the raw result before defaults are filled. A new adapter is built on
     * every load, including reloads after a refresh error. Sending on recipeBus also reaches this
     * activity's own subscriber, which sets editRecipe to the same object.
     */
    private void onRecipeLoaded(RecipeResult result) {
        published = result.getRecipe().getPublishedAt() != null;
        editRecipe = result.getRecipe();
        editRecipe.setUser(result.getUser());
        editRecipe = fillDefaults(editRecipe);

        tabsAdapter = new EditorTabsAdapter(getSupportFragmentManager(), editRecipe);
        viewPager.setAdapter(tabsAdapter);
        tabs.setupWithViewPager(viewPager);
        tabLayoutHelper = new TabLayoutHelper(tabs, viewPager);
        tabLayoutHelper.setAutoAdjustTabModeEnabled(true);

        showTabs();
        EventBus.recipeBus.send(editRecipe);
    }

    /**
     * The spinner stays up and the pager is hidden for 2000 ms before reportError, so a failed
     * load shows the error screen only after a pause. postDelayed on a view runs the callback on
     * the main thread.
     */
    private void onLoadError(Throwable e) {
        Timber.e(e);
        progressBar.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
        tabs.postDelayed(()-> reportError(e) , 2000);
    }

    /**
     * The Error carries this activity's tag, so it routes back through errorBus to
     * isForThisActivity and showError.
     */
    final void reportError(Throwable e) {
        progressBar.setVisibility(View.INVISIBLE);
        Error error = new Error(tag, e.getMessage());
        EventBus.errorBus.send(error);
    }

    // Fills missing fields with empty values so the editor tabs have something to show
    private Recipe fillDefaults(Recipe recipe) {
        if (recipe.getDescription() == null) {
            recipe.setDescription("");
        }
        if (recipe.getTips() == null) {
            recipe.setTips("");
        }
        if (recipe.getTime() == null) {
            recipe.setTime(0);
        }
        if (recipe.getServings() == null) {
            recipe.setServings(0);
        }
        // Steps are numbered from 1, matching the position minus one index used when an upload
        // result replaces a step.
        if (recipe.getSteps().size() == 0) {
            List<Step> steps = new ArrayList<>();
            Step step = new Step();
            step.setPosition(1);
            step.setBody("");
            steps.add(step);
            recipe.setSteps(steps);
        }
        // The placeholder ingredient goes into a single group because setIngredientGroups takes a
        // list of groups, not bare ingredients.
        if (recipe.getIngredients().size() == 0) {
            List<IngredientGroup> groups = new ArrayList<>();
            IngredientGroup group = new IngredientGroup();
            List<Ingredient> ingredients = new ArrayList<>();
            Ingredient ingredient = new Ingredient();
            ingredient.setName("");
            ingredient.setQuantity("");
            ingredients.add(ingredient);
            group.setIngredients(ingredients);
            groups.add(group);
            recipe.setIngredientGroups(groups);
        }
        return recipe;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadRecipe();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are added in this order, so index 0 is remove and index 1 is save-as in the
        // setShowAsAction calls below. Both click streams end at DESTROY.
        RxMenuItem.clicks(menu.add(R.string.edit_remove))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> showDeleteConfirm((Void) o));
        RxMenuItem.clicks(menu.add(R.string.edit_saveAs))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> showSaveAsDialog((Void) o));
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.getItem(1).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Confirm goes to onDeleteConfirmed; cancel only closes the dialog.
     */
    private void showDeleteConfirm(Void o) {
        new AlertDialog.Builder(this)
                .setTitle("是否刪除食譜？")
                .setPositiveButton("確定", (di, i) -> onDeleteConfirmed(di, i))
                .setNegativeButton("取消", (di, i) -> dismissDialogEight(di, i))
                .create().show();
    }

    /**
     * Deletes by recipeId, retrying up to 3 times. Only the response code "167" closes the editor;
     * any other code is logged, and network failures go to logError.
     */
    final void onDeleteConfirmed(DialogInterface di, int i) {
        di.dismiss();
        iCookClient.createClient().deleteRecipe(recipeId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onDeleteResult((SimpleResult) o), o ->logError((Throwable) o));
    }

    private void onDeleteResult(SimpleResult result) {
        if (result.getCode().equals("167"))
            finish();
        else
            Timber.e("error code = %s", result.getCode());
    }

    private static void logError(Throwable throwable) {
        Timber.e(throwable);
    }

    static void dismissDialogEight(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Published recipes get R.array.updateRecipe, where only item 0 saves. Drafts get
     * R.array.saveAs, handled by onSaveAsOptionSelected, which receives the builder so its
     * follow-up message dialogs reuse it.
     */
    private void showSaveAsDialog(Void o) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (published) {
            builder.setTitle(R.string.edit_saveAs)
                    .setItems(R.array.updateRecipe, (di, i) -> onUpdateChosen(di, i))
                    .show();
        } else {
            builder.setTitle(R.string.edit_saveAs)
                    .setItems(R.array.saveAs, (di, i) -> onSaveAsOptionSelected(builder, di, i))
                    .create().show();
        }
    }

    final void onUpdateChosen(DialogInterface di, int i) {
        if (i == 0) {
            saveDraft();
        }
        di.dismiss();
    }

    // Option 0 publishes the recipe, option 1 saves it as a draft
    final void onSaveAsOptionSelected(AlertDialog.Builder builder, DialogInterface di, int i) {
        switch (i) {
            case 0: {
                // Clears the title left from the selection dialog, so the reused builder shows
                // only the message.
                builder.setTitle(null);
                if (editRecipe.checkRecipe()) {
                    builder.setPositiveButton("確定", (dialog, which) -> dismissDialogOne(dialog, which));
                    if (editRecipe.getCover() == null) {
                        builder.setMessage(getResources().getString(R.string.edit_publish_cover)).show();
                        break;
                    }
                    if (!hasIngredientContent()) {
                        builder.setMessage(getResources().getString(R.string.edit_publish_ingredient)).show();
                        break;
                    }
                    if (!hasStepContent()) {
                        builder.setMessage(getResources().getString(R.string.edit_publish_step)).show();
                        break;
                    }
                    publishRecipe();
                    break;
                }
                // Only the first failing ingredient produces a dialog: each inner break leaves the
                // for loop, and the break after the loop leaves the switch. Example: name "salt"
                // with quantity "" fails the first test; a 16-character name fails the second,
                // since names over 15 and quantities over 10 characters are rejected.
                if (!editRecipe.getIngredients().isEmpty()) {
                    for (Ingredient ingredient : editRecipe.getIngredients()) {
                        if (ingredient.getName().equals("") || ingredient.getQuantity().equals("")) {
                            builder.setMessage(getResources().getString(R.string.edit_publish_ingredient_detail))
                                    .setPositiveButton("確定", (dialog, which) -> dismissDialogTwo(dialog, which))
                                    .show();
                            break;
                        }
                        if (ingredient.getName().length() > 15 || ingredient.getQuantity().length() > 10) {
                            builder.setMessage(getResources().getString(R.string.edit_saveError))
                                    .setPositiveButton("確定", (dialog, which) -> dismissDialogThree(dialog, which))
                                    .show();
                            break;
                        }
                    }
                    break;
                }
                // An empty ingredient list falls through to the generic save-error message.
                builder.setMessage(getResources().getString(R.string.edit_saveError))
                        .setPositiveButton("確定", (dialog, which) -> dismissDialogFour(dialog, which))
                        .show();
                break;
            }
            case 1: {
                // A recipe passing checkRecipe is saved as a draft directly; otherwise the same
                // ingredient checks as publishing run, with draft wording for empty fields.
                if (editRecipe.checkRecipe()) {
                    saveDraft();
                    break;
                }
                if (!editRecipe.getIngredients().isEmpty()) {
                    for (Ingredient ingredient : editRecipe.getIngredients()) {
                        if (ingredient.getName().equals("") || ingredient.getQuantity().equals("")) {
                            builder.setTitle(null)
                                    .setMessage(getResources().getString(R.string.edit_save_ingredient_detail))
                                    .setPositiveButton("確定", (dialog, which) -> dismissDialogFive(dialog, which))
                                    .show();
                            break;
                        }
                        if (ingredient.getName().length() > 15 || ingredient.getQuantity().length() > 10) {
                            builder.setMessage(getResources().getString(R.string.edit_saveError))
                                    .setPositiveButton("確定", (dialog, which) -> dismissDialogSix(dialog, which))
                                    .show();
                            break;
                        }
                    }
                    break;
                }
                builder.setTitle(null)
                        .setMessage(getResources().getString(R.string.edit_saveError))
                        .setPositiveButton("確定", (dialog, which) -> dismissDialogSeven(dialog, which))
                        .show();
                break;
            }
            default:
                break;
        }
        // Runs after every option, including indexes other than 0 and 1, so the selection dialog
        // always closes.
        di.dismiss();
    }

    /**
     * Publishing takes two calls. The recipe is first saved with modifyRecipe, and only a
     * matching, error-free result goes on to publishRecipe in handleModifyForPublish, which reuses
     * the same service instance.
     */
    private void publishRecipe(){
        JSONObject object = iCookUtils.convertRecipeToJSON(editRecipe);
        iCookService service = iCookClient.createClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        service.modifyRecipe(editRecipe.getId(), body)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> handleModifyForPublish(service, (ModifyRecipeResult) o), o -> onDraftError((Throwable) o));
    }
    //將草稿改為公開
    final void handleModifyForPublish(iCookService service, ModifyRecipeResult modifyRecipeResult) {
        // Results for another id are ignored. Unlike the modify call, the publish call is bound to
        // DESTROY and is not retried.
        if (modifyRecipeResult.getRecipe().getId().intValue() == recipeId.intValue()) {
            if (modifyRecipeResult.getError() == null) {
                service.publishRecipe(editRecipe.getId())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onPublishResult((SimpleResult) result), this::onPublishError);
            } else {
                Timber.e(modifyRecipeResult.getError());
                Toast.makeText(this, getResources().getString(R.string.edit_saveFail_draft), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //將草稿改為公開
    private void onPublishResult(SimpleResult result) {
        // Only the code "176" counts as success: it toasts, opens RecipeTabPagerActivity for this
        // recipe without animation and finishes. Any other code leaves the editor open without a
        // message.
        if (result.getCode().equals("176")) {
            Toast.makeText(this, getResources().getString(R.string.edit_publish_success), Toast.LENGTH_SHORT).show();
            startActivity(new Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .setClass(EditorTabsActivity.this, RecipeTabPagerActivity.class)
                    .putExtra("recipe_name", editRecipe.getName())
                    .putExtra("recipe_id", editRecipe.getId())
            );
            finish();
        }
    }

    //公開食譜錯誤
    final void onPublishError(Throwable e) {
        // Handles failure of the publish call itself; failure of the preceding modify step goes to
        // onDraftError instead.
        Timber.e(e);
        Toast.makeText(this, getResources().getString(R.string.edit_saveFail_publish), Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles failure of the modify step during publishing and shows the same draft-failure toast
     * as onSaveDraftError.
     */
    final void onDraftError(Throwable e) {
        Timber.e(e);
        Toast.makeText(this, getResources().getString(R.string.edit_saveFail_draft), Toast.LENGTH_SHORT).show();
    }

    /**
     * True as soon as one non-null step has a non-empty body or a cover; an empty list gives
     * false. The blank step from fillDefaults fails this until text or a picture is added.
     */
    private Boolean hasStepContent() {
        boolean contentExists = false;
        for (Step step : editRecipe.getSteps()) {
            if (step != null && (!step.getBody().equals("") || step.getCover() != null)) {
                contentExists = true;
                break;
            }
        }
        return  contentExists;
    }

    /**
     * True once a non-null ingredient has both a non-empty name and a non-empty quantity. The
     * blank placeholder ingredient from fillDefaults fails this.
     */
    private Boolean hasIngredientContent() {
        boolean contentExists = false;
        for (Ingredient ingredient : editRecipe.getIngredients()) {
            if (ingredient != null && !ingredient.getName().equals("") && !ingredient.getQuantity().equals("")) {
                contentExists = true;
                break;
            }
        }
        return contentExists;
    }

    @Nullable
    private Intent createCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    @Nullable
    private Intent createPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    /**
     * Creates an empty JPEG temp file in the public Pictures directory; createTempFile adds a
     * unique part between prefix and suffix. As a side effect, it records the file's Uri in
     * cameraUri, which onActivityResult later crops.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        cameraUri = Uri.fromFile(image);
        return image;
    }

    private Uri cameraUri = null;


    /**
     * Request code 8 marks the capture. The camera writes the photo to the file passed as
     * EXTRA_OUTPUT, so the result intent is not read. If the file cannot be created, the error is
     * logged and the camera is not started.
     */
    private void launchCamera() {
        Intent intent = createCameraIntent();
        if (intent != null) try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()));
            startActivityForResult(intent, 8);
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    /**
     * Images chosen directly from the sheet's grid skip the activity-result round trip and go
     * straight to cropping.
     */
    private void onImagePicked(Uri imageUri) {
        this.imageUri = imageUri;
        cropImage(this.imageUri);
    }

    /**
     * The service receives the image Uri, then either the target step or the whole recipe as JSON,
     * plus the recipe id; its reply comes back through uploadReceiver. The cast assumes the
     * adapter's information fragment is an EditorInformationFragment.
     */
    private void uploadPicture(Uri uri) {
        Intent intent = new Intent().setClass(this, UploadStepPictureService.class);
        intent.putExtra("pictureUri", uri.toString());
        if (targetStep != null) {
            intent.putExtra("step", new Gson().toJson(targetStep));
        } else {
            intent.putExtra("recipe", new Gson().toJson(editRecipe));
        }
        intent.putExtra("recipeId", editRecipe.getId());
        startService(intent);
        if (targetStep != null) {
            EventBus.stepBus.send(targetStep);
        } else {
            ((EditorInformationFragment) tabsAdapter.fragmentInformation).startUploadProgress();
        }
    }

    private void cropImage(Uri uri) {
        // Crops to a 4:3 aspect into one fixed cache file named "cropped", overwritten on each
        // crop. The result returns to onActivityResult with Crop.REQUEST_CROP.
        Crop.of(uri, Uri.fromFile(new File(getCacheDir(), "cropped"))).withAspect(4, 3).start(this);
    }

    @Nullable
    private Step targetStep;
    private boolean permissionGranted;

    /**
     * Called by the tabs: a step means a step picture and null means the recipe cover. targetStep
     * then decides the sheet title and what uploadPicture sends. On devices with a camera,
     * permissions are requested first and the sheet opens in the callback.
     */
    public void setBottomSheet(@Nullable Step targetStep) {
        if (targetStep != null) {
            this.targetStep = targetStep;
        } else {
            this.targetStep = null;
        }
        if (getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            RxPermissions.getInstance(EditorTabsActivity.this)
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCameraPermissionResult);
        } else {
            if (targetStep != null) {
                showImagePicker("上傳步驟照片");
            } else {
                showImagePicker("上傳封面照片");
            }
            Timber.i("This device has no camera!");
        }
    }

    private void onCameraPermissionResult(Boolean granted) {
        // RxPermissions emits true only when all requested permissions are granted. The sheet
        // opens either way, but the camera tile is hidden and a toast is shown when they are not.
        permissionGranted = granted;
        if (targetStep != null) {
            showImagePicker("上傳步驟照片");
        } else {
            showImagePicker("上傳封面照片");
        }
        if (!permissionGranted)
            Toast.makeText(this, R.string.permission_error, Toast.LENGTH_LONG).show();

    }

    private void showImagePicker(String imagePickerTitle) {
        // Shows at most 20 recent images plus optional camera and picker tiles. The camera tile
        // needs both the permission result and a capture handler.
        ImagePickerSheetView sheetView = new ImagePickerSheetView.Builder(this)
                .setMaxItems(20)
                .setShowCameraOption(permissionGranted && createCameraIntent() != null)
                .setShowPickerOption(createPickIntent() != null)
                .setTileLayout(R.layout.sheet_image_grid_item)
                .setImageProvider((imageView, imageUri, size) -> loadImage(imageView, imageUri, size)
                )
                .setOnTileSelectedListener(selectedTile -> onImageTileSelected(selectedTile))
                .setTitle(imagePickerTitle)
                .create();
        bottomSheet.showWithSheetView(sheetView);
    }

    /**
     * Tiles come from sheet_image_grid_item, which the cast expects to be a SimpleDraweeView. Each
     * image is decoded resized to size by size and center-cropped. Passing the old controller lets
     * Fresco reuse it when a tile is rebound.
     */
    static void loadImage(ImageView imageView, Uri imageUri, int size) {
        SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
        // Need to set image scale type directly
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setProgressiveRenderingEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setResizeOptions(new ResizeOptions(size, size))
                .build();

        draweeView.setController(
                ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                        .setOldController(draweeView.getController()))
                .setImageRequest(request)
                .setAutoPlayAnimations(false)
                .build());

    }


    /**
     * The sheet is closed first. cameraPending is set right after launchCamera returns, before the
     * camera result can be delivered.
     */
    private void onImageTileSelected(ImagePickerSheetView.ImagePickerTile selectedTile) {
        bottomSheet.dismissSheet();
        if (selectedTile.isCameraTile()) {
            launchCamera();
            cameraPending = true;
            Timber.d("Camera selected");
        } else if (selectedTile.isPickerTile()) {
            startActivityForResult(createPickIntent(), 9);
            Timber.d("Picker selected");
        } else if (selectedTile.isImageTile()) {
            onImagePicked(selectedTile.getImageUri());
            Timber.d("Picture selected");

        } else {
            Timber.e("error");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_CANCELED are handled. For the camera (8) nothing is read from
        // data; the cameraPending block crops cameraUri instead. A gallery result (9) takes its
        // Uri from data and crops it. A finished crop uploads and returns at once, as do unknown
        // request codes, so the pending block runs only after 8 or 9.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 8:
                        break;
                    case 9:
                        imageUri = data.getData();
                        cropImage(imageUri);
                        break;
                    case Crop.REQUEST_CROP:
                        uploadPicture(Crop.getOutput(data));
                        return;
                    default:
                        return;
                }
                // After a gallery result cameraPending is normally false, so in practice only the
                // camera path reaches this crop.
                if (cameraPending) {
                    imageUri = cameraUri;
                    cameraPending = false;
                    cropImage(imageUri);
                }
                break;
            case RESULT_CANCELED:
                // Any cancelled result, whether camera, gallery or crop, clears the pending camera
                // flag and closes the sheet.
                cameraPending = false;
                bottomSheet.dismissSheet();
                break;
        }
    }

    /**
     * dismissDialogOne through dismissDialogSeven each only close their dialog; each is the OK
     * handler of one message in onSaveAsOptionSelected, numbered in the order they appear there.
     */
    static void dismissDialogOne(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void dismissDialogTwo(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void dismissDialogThree(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void dismissDialogFour(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void dismissDialogFive(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void dismissDialogSix(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * OK handler for the generic save-error message shown when a draft save finds no ingredients
     * at all.
     */
    static void dismissDialogSeven(DialogInterface dialog, int which) {
        dialog.dismiss();
    }




}
