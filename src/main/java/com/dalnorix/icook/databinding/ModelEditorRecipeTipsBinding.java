package com.dalnorix.icook.databinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the tips edit field together with the input layout wrapping it.
 */
public final class ModelEditorRecipeTipsBinding
{
	public final TextInputEditText inputEdit;

	public final TextInputLayout inputLayout;

	/**
	 * Both references are stored as given, with no null checks.
	 */
	public ModelEditorRecipeTipsBinding(TextInputEditText inputEdit, TextInputLayout inputLayout)
	{
		this.inputEdit = inputEdit;
		this.inputLayout = inputLayout;
	}
}
