package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single text view of a unit suggestion row.
 */
public final class ModelEditorUnitSuggestionBinding
{
	public final TextView textView;

	public ModelEditorUnitSuggestionBinding(TextView textView)
	{
		this.textView = textView;
	}
}
