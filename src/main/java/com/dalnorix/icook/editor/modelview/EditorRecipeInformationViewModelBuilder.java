/*
 * Describes the editable information card of a recipe: name, description, servings, cooking time
 * and minutes, difficulty, ingredient and step lists, a detail object, position, and editable and
 * expanded flags. It also takes listeners for clicks, focus changes, name and description edits,
 * and adapter item clicks. Every setter returns the builder, so calls chain in any order.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;
import android.widget.AdapterView;

import com.dalnorix.icook.editor.EditorRecipeDetailVM;
import com.dalnorix.icook.editor.listener.OnRecipeDescriptionChangeListener;
import com.dalnorix.icook.editor.listener.OnRecipeNameChangeListener;

import java.util.List;

public interface EditorRecipeInformationViewModelBuilder {
    EditorRecipeInformationViewModelBuilder setName(String str);

    EditorRecipeInformationViewModelBuilder setPosition(int i);

    /**
     * setEditable, setExpanded and setDifficulty take boxed Boolean or Integer values, so unlike
     * the int setters they accept null.
     */
    EditorRecipeInformationViewModelBuilder setEditable(Boolean bool);

    EditorRecipeInformationViewModelBuilder setOnNameFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener);

    EditorRecipeInformationViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    EditorRecipeInformationViewModelBuilder setExpanded(Boolean bool);

    EditorRecipeInformationViewModelBuilder setOnDescriptionFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener);

    EditorRecipeInformationViewModelBuilder setOnSecondaryClickListener(View.OnClickListener onClickListener);

    /**
     * Raw List, so the element types of ingredients and steps are not checked at compile time.
     */
    EditorRecipeInformationViewModelBuilder setIngredients(List list);

    /**
     * Cooking time can be set both as a String here and as int minutes through setCookingMinutes,
     * and the interface does not keep the two in step.
     */
    EditorRecipeInformationViewModelBuilder setCookingTime(String str);

    EditorRecipeInformationViewModelBuilder setDetail(EditorRecipeDetailVM editorRecipeDetailVM);

    EditorRecipeInformationViewModelBuilder setSteps(List list);

    EditorRecipeInformationViewModelBuilder setOnTertiaryClickListener(View.OnClickListener onClickListener);

    EditorRecipeInformationViewModelBuilder setOnAddClickListener(View.OnClickListener onClickListener);

    EditorRecipeInformationViewModelBuilder setTitle(CharSequence charSequence);

    EditorRecipeInformationViewModelBuilder setOnDescriptionChangeListener(OnRecipeDescriptionChangeListener onRecipeDescriptionChangeListener);

    EditorRecipeInformationViewModelBuilder setServings(int i);

    EditorRecipeInformationViewModelBuilder setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener);

    EditorRecipeInformationViewModelBuilder setOnNameChangeListener(OnRecipeNameChangeListener onRecipeNameChangeListener);

    EditorRecipeInformationViewModelBuilder setDescription(String str);

    EditorRecipeInformationViewModelBuilder setDifficulty(Integer num);

    EditorRecipeInformationViewModelBuilder setCookingMinutes(int i);

    /**
     * Takes AdapterView.OnItemClickListener, the same type as setOnItemClickListener.
     */
    EditorRecipeInformationViewModelBuilder setOnItemSelectedListener(AdapterView.OnItemClickListener onItemClickListener);
}
