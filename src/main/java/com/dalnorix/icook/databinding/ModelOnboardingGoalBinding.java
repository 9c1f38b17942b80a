package com.dalnorix.icook.databinding;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Holds the onboarding goal's image, title and message views.
 */
public final class ModelOnboardingGoalBinding
{
	public final AppCompatTextView messageView;

	public final CustomDraweeView imageView;

	public final AppCompatTextView titleView;

	/**
	 * Title and message share a type; swapping them compiles but misbinds.
	 */
	public ModelOnboardingGoalBinding(CustomDraweeView imageView, AppCompatTextView titleView,
			AppCompatTextView messageView)
	{
		this.imageView = imageView;
		this.titleView = titleView;
		this.messageView = messageView;
	}
}
