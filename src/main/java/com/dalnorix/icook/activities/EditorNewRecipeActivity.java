/*
 * Lets the user name a new recipe, with a limit of 20 characters, and then creates it on the
 * server. Each text change is turned into a count of characters left. That count is shown, and its
 * validity sets the text colours and enables or disables the single menu action. The action sends
 * the name through the network client and, on success, opens EditorTabsActivity for the returned
 * recipe and closes this screen. optionsMenu is shared state: validation only toggles the action
 * once onCreateOptionsMenu has stored the menu.
 */
package com.dalnorix.icook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxMenuItem;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.network.RecipeResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.utils.iCookUtils;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EditorNewRecipeActivity extends BaseActivity {

    @BindView(R.id.editor_new_edit) EditText editTextName;
    @BindView(R.id.editor_new_count) TextView textViewCountWords;
    @BindView(R.id.editor_user_term) TextView userTerm;

    private Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_new);
        ButterKnife.bind(this);
        mTitle = "食譜名稱";

        userTerm.setText(Html.fromHtml("使用本 App 發表新食譜，代表您已同意<u><font color='#F06354'>美食廚房的服務條款</font></u>。"));

        // startWith("") runs the chain once before any typing, with 20 left, which counts as
        // valid. Until the menu exists, that pass cannot enable the action, so it keeps the
        // disabled state set in onCreateOptionsMenu.
        RxTextView.textChanges(editTextName)
                .startWith("")
                .observeOn(AndroidSchedulers.mainThread())
                .map(EditorNewRecipeActivity::countRemainingWords)
                .doOnNext(this::showWordCount)
                .map(EditorNewRecipeActivity::isWithinLimit)
                .subscribe(this::applyValidationState);

        RxView.clicks(userTerm)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openTermsPage);

        // Show the keyboard shortly after the screen opens
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showKeyboard);
    }

    /**
     * Counts UTF-16 chars, not words: "Pasta" gives 15, a 23-char name gives -3.
     */
    private static Integer countRemainingWords(CharSequence text) {
        return 20 - text.length();
    }

    final void showWordCount(Integer wordsRemaining) {
        textViewCountWords.setText(String.format(getString(R.string.edit_step_countWords), wordsRemaining));
    }

    /**
     * A negative count means the name is too long. The count never exceeds 20, so only the lower
     * bound rejects anything.
     */
    private static Boolean isWithinLimit(Integer wordCount) {
        return wordCount >= 0 && wordCount <= 20;
    }

    /**
     * Assumes the action added in onCreateOptionsMenu is item 0 of the menu.
     */
    private void applyValidationState(Boolean validName) {
        if (validName) {
            textViewCountWords.setTextColor(getResources().getColor(R.color.ic_black_color));
            editTextName.setTextColor(getResources().getColor(R.color.ic_black_color));
            if (optionsMenu != null) {
                optionsMenu.getItem(0).setEnabled(true);
            }
        } else {
            textViewCountWords.setTextColor(getResources().getColor(R.color.ic_error_color));
            editTextName.setTextColor(getResources().getColor(R.color.ic_error_color));
            if (optionsMenu != null) {
                optionsMenu.getItem(0).setEnabled(false);
            }
        }
    }

    /**
     * The Void argument is the click event and is not used.
     */
    private void openTermsPage(Void aVoid) {
        iCookUtils.launchCustomTab(EditorNewRecipeActivity.this, "https://newsroom.example/terms?ref=recipe-editor");
    }

    private void showKeyboard(Long aLong) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextName, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // add(CharSequence) puts the item in group 0, so setGroupEnabled(0, ...) in submitRecipe
        // and onSubmitError reaches it.
        RxMenuItem.clicks(menu.add("開始編輯"))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> submitRecipe(menu, aVoid));
        // Starts disabled, and only later text changes can enable it.
        menu.getItem(0)
                .setEnabled(false)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Stored so applyValidationState can toggle the action.
        optionsMenu = menu;

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Disabling the group blocks repeat taps while the request runs. retry(3) resubscribes after
     * up to three failures, so the request is tried at most four times before onSubmitError.
     */
    private void submitRecipe(final Menu menu, final Void aVoid) {
        menu.setGroupEnabled(0, false);

        iCookClient.createClient()
                .createRecipe(editTextName.getText().toString())
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecipeCreated, throwable -> onSubmitError(menu, throwable));
    }

    /**
     * finish() removes this screen from the back stack, so Back from the editor does not return to
     * it.
     */
    private void onRecipeCreated(RecipeResult recipeResult) {
        if (recipeResult != null) {
            Intent intent = new Intent().setClass(EditorNewRecipeActivity.this, EditorTabsActivity.class)
                    .putExtra("recipe_id", recipeResult.getRecipe().getId());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Runs only after every attempt has failed, and re-enables the action so the user can submit
     * again.
     */
    private void onSubmitError(final Menu menu, Throwable throwable) {
        Timber.e(throwable);
        Toast.makeText(EditorNewRecipeActivity.this, "網路連線不穩定，請確認你的網路狀態再重試，謝謝。", Toast.LENGTH_SHORT).show();
        menu.setGroupEnabled(0, true);
    }
}
