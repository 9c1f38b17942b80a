package com.dalnorix.icook.databinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnorix.icook.views.IconTextView;

/**
 * Holds the icon, edit field and input layout of an ingredient group row.
 */
public final class ModelEditorRecipeIngredientGroupBinding
{
	public final IconTextView iconView;

	public final TextInputEditText inputEdit;

	public final TextInputLayout inputLayout;

	/**
	 * Each parameter has a distinct type, so argument order errors fail to compile.
	 */
	public ModelEditorRecipeIngredientGroupBinding(IconTextView iconView,
			TextInputEditText inputEdit, TextInputLayout inputLayout)
	{
		this.iconView = iconView;
		this.inputEdit = inputEdit;
		this.inputLayout = inputLayout;
	}
}
