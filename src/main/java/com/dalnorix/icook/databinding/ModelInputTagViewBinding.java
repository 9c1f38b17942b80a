package com.dalnorix.icook.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the tag input field, its label and the root layout.
 */
public final class ModelInputTagViewBinding
{
	public final TextView labelView;

	public final AutoCompleteTextView inputView;

	public final ConstraintLayout rootLayout;

	/**
	 * Each argument has a distinct type, so wrong order fails to compile.
	 */
	public ModelInputTagViewBinding(AutoCompleteTextView inputView,
			ConstraintLayout rootLayout, TextView labelView)
	{
		this.inputView = inputView;
		this.rootLayout = rootLayout;
		this.labelView = labelView;
	}
}
