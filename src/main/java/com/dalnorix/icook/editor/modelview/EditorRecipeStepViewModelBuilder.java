/*
 * Describes one editable recipe step through chained setters for the description, step number,
 * index, position, cooking time, difficulty and a detail object. It also takes editable and
 * expanded flags and listeners for description edits and focus, uploads, clicks and long clicks.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.dalnorix.icook.editor.EditorRecipeDetailVM;
import com.dalnorix.icook.editor.listener.OnStepDescriptionChangeListener;
import com.dalnorix.icook.editor.listener.OnStepDescriptionFocusChangeListener;
import com.dalnorix.icook.editor.listener.OnStepUploadClickListener;

public interface EditorRecipeStepViewModelBuilder {
    EditorRecipeStepViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    /**
     * Editable and expanded are Boolean, so null is accepted as well as true and false.
     */
    EditorRecipeStepViewModelBuilder setEditable(Boolean bool);

    EditorRecipeStepViewModelBuilder setExpanded(Boolean bool);

    EditorRecipeStepViewModelBuilder setOnDescriptionChangeListener(OnStepDescriptionChangeListener onStepDescriptionChangeListener);

    /**
     * stepNumber and index are boxed Integers while position is an int, and all three are set
     * independently.
     */
    EditorRecipeStepViewModelBuilder setStepNumber(Integer num);

    EditorRecipeStepViewModelBuilder setOnLongClickListener(View.OnLongClickListener onLongClickListener);

    /**
     * Upload taps go to their own listener type, apart from the row's setOnClickListener.
     */
    EditorRecipeStepViewModelBuilder setOnUploadClickListener(OnStepUploadClickListener onStepUploadClickListener);

    EditorRecipeStepViewModelBuilder setCookingTime(String str);

    EditorRecipeStepViewModelBuilder setDetail(EditorRecipeDetailVM editorRecipeDetailVM);

    EditorRecipeStepViewModelBuilder setTitle(CharSequence charSequence);

    EditorRecipeStepViewModelBuilder setIndex(Integer num);

    EditorRecipeStepViewModelBuilder setOnDescriptionFocusChangeListener(OnStepDescriptionFocusChangeListener onStepDescriptionFocusChangeListener);

    EditorRecipeStepViewModelBuilder setDescription(String str);

    EditorRecipeStepViewModelBuilder setDifficulty(Integer num);

    EditorRecipeStepViewModelBuilder setPosition(int i);
}
