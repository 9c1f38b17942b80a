/*
 * A dialog that edits one text field of a recipe: the introduction, the tips, or the body of a
 * single step, chosen by the "type" argument 0, 1 or 2. onCreateDialog reads its arguments,
 * prefills the editor, and watches the text to enforce a length limit by turning the enter button
 * off and showing an error. Pressing enter writes the text into the recipe, publishes it on
 * EventBus.recipeBus and on recipeUpdates, then dismisses; cancel dismisses with no change and
 * clear-all empties the field.
 */
package com.dalnorix.icook.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.Step;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class EditorTextDialogFragment extends RxDialogFragment {

    /**
     * Set by the factory methods, which also keep it in the arguments bundle under "recipe", so a
     * recreated dialog reads it back in onCreateDialog.
     */
    public Recipe recipe;
    /**
     * Emits the edited recipe each time enter is pressed, to whoever subscribed on this instance;
     * unlike recipe it is not restored from the arguments.
     */
    public PublishSubject<Recipe> recipeUpdates = PublishSubject.create();

    @BindView(R.id.text_editor_title)
    TextView editorTitle;

    @BindView(R.id.text_editor_cancel)
    ImageView editorCancel;

    @BindView(R.id.text_editor_content)
    EditText editorContent;

    @BindView(R.id.text_editor_clearAll)
    TextView editorClearAll;

    @BindView(R.id.text_editor_enter)
    TextView editorEnter;

    @BindView(R.id.text_editor_content_layout)
    TextInputLayout editorContentLayout;

    /**
     * For types 0 and 1, which need no step position or title.
     */
    public static EditorTextDialogFragment newInstance(Recipe recipe, int type) {

        EditorTextDialogFragment fragment = new EditorTextDialogFragment();
        fragment.recipe = recipe;

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("recipe", recipe);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For type 2: index picks the step in recipe.getSteps() and title is shown in the bar instead
     * of a fixed string.
     */
    public static EditorTextDialogFragment newInstanceAt(Recipe recipe, int index, String title, int type) {

        EditorTextDialogFragment fragment = new EditorTextDialogFragment();
        fragment.recipe = recipe;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", index);
        bundle.putString("title", title);
        bundle.putSerializable("recipe", recipe);

        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the builder attaches the view through setView below.
        View v = inflater.inflate(R.layout.dialog_text_editor, null);

        ButterKnife.bind(this, v);

        /*
        Get arguments from Bundle
         */

        int currentType = getArguments().getInt("type");
        String stepTitle = getArguments().getString("title");
        // getInt gives 0 when "position" is absent, so types 0 and 1 read index 0 but never use
        // it.
        int stepIndex = getArguments().getInt("position");
        // Replaces the field set by the factory with the bundle copy, so a recreated dialog still
        // has a recipe.
        recipe = (Recipe) getArguments().getSerializable("recipe");

        switch (currentType) {
            case 0:    //intro
                editorTitle.setText(getResources().getString(R.string.editor_bar_title_introduction));
                if (recipe.getDescription() != null) {
                    editorContent.setText(recipe.getDescription());
                }
                break;
            case 1:  //tips
                editorTitle.setText(getResources().getString(R.string.editor_bar_title_recommendation));
                if (recipe.getTips() != null) {
                    editorContent.setText(recipe.getTips());
                    // The counter limit matches the 200-character check below.
                    editorContentLayout.setCounterMaxLength(200);
                }
                break;
            case 2:   //step
                if (!recipe.getSteps().isEmpty()) {
                    // stepIndex must be a valid index into the steps list.
                    Step step = recipe.getSteps().get(stepIndex);
                    editorTitle.setText(stepTitle);
                    editorContent.setText(step.getBody());
                    // 150 matches the step limit used in the length check below.
                    editorContentLayout.setCounterMaxLength(150);
                }
        }

        // Turns each text change into the characters left, then into whether that is not negative;
        // e.g. 205 characters of tips gives 200 - 205 = -5, so enter is disabled and the error
        // shown. An unknown type maps to 0, which counts as valid.
        RxTextView.textChanges(editorContent).a(b()).a(1).e(sequence -> {
            switch (currentType) {
                case 0:
                case 1:
                    return 200 - sequence.length();
                case 2:
                    return 150 - sequence.length();
                default:
                    return 0;

            }
        }).e(integer -> integer >= 0).c(valid -> {
            if (valid) {
                editorContent.setTextColor(getResources().getColor(R.color.dark_text));
                editorEnter.setTextColor(getResources().getColor(R.color.primary_text));
                editorEnter.setClickable(true);
                editorContentLayout.setError(null);

            } else {
                editorContent.setTextColor(getResources().getColor(R.color.accent_dark));
                editorEnter.setTextColor(getResources().getColor(R.color.hint_dark_text));
                editorEnter.setClickable(false);
                editorContentLayout.setError(getResources().getString(R.string.error));

            }
        });

        RxView.a(editorCancel).a(b()).a(AndroidSchedulers.mainThread()).c(aVoid -> dismiss());

        RxView.a(editorClearAll).a(b()).a(AndroidSchedulers.mainThread()).c(aVoid ->
                editorContent.setText(""));

        // The recipe object is changed in place before it is posted, so DiscussFragment screens
        // showing the same recipe id receive the edit through recipeBus.
        RxView.a(editorEnter).a(b()).a(AndroidSchedulers.mainThread()).c(aVoid -> {
            switch (currentType) {
                case 0:
                    recipe.setDescription(editorContent.getText().toString());
                    break;
                case 1:
                    recipe.setTips(editorContent.getText().toString());
                    break;
                case 2:
                    // With no steps, a step edit changes nothing, but the recipe is still posted
                    // and the dialog dismissed.
                    if (!recipe.getSteps().isEmpty()) {
                        recipe.getSteps().get(stepIndex).setBody(editorContent.getText().toString());
                    }
                    break;
            }

            EventBus.recipeBus.post(recipe);
            recipeUpdates.onNext(recipe);
            dismiss();
        });

        builder.setView(v);
        return builder.create();
    }
}
