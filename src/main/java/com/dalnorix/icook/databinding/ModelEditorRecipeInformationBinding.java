package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnorix.icook.dish.view.TagContainerLayout;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

/**
 * Holds the views of the recipe information editor item. The constructor stores each argument as
 * given, without null checks, in final fields.
 */
public final class ModelEditorRecipeInformationBinding
{
	/**
	 * Typed as plain View, so any view kind can be passed here.
	 */
	public final View divider;

	public final AutoCompleteTextView firstDropdown;

	public final TextInputEditText firstInputEdit;

	public final CustomDraweeView firstImage;

	public final LinearLayout firstLinearLayout;

	public final ConstraintLayout firstConstraintLayout;

	public final IconTextView thirdIconView;

	public final LinearLayout thirdLinearLayout;

	public final ConstraintLayout secondConstraintLayout;

	public final AutoCompleteTextView secondDropdown;

	public final LinearLayout secondLinearLayout;

	public final TextInputEditText secondInputEdit;

	public final IconTextView firstIconView;

	public final ConstraintLayout thirdConstraintLayout;

	public final IconTextView secondIconView;

	public final CustomDraweeView secondImage;

	public final TextView titleView;

	public final ConstraintLayout fourthConstraintLayout;

	public final TextInputLayout inputLayout;

	public final TagContainerLayout tagContainer;

	public final ConstraintLayout fifthConstraintLayout;

	public final ProgressBar progressBar;

	public final ConstraintLayout seventhConstraintLayout;

	public final LinearLayout fifthLinearLayout;

	public final TextView firstTextView;

	public final ConstraintLayout sixthConstraintLayout;

	public final LinearLayout fourthLinearLayout;

	public final IconTextView fifthIconView;

	public final IconTextView fourthIconView;

	public final TextView secondTextView;

	public final TextView fourthTextView;

	public final TextView thirdTextView;

	public final PlayerView videoPlayer;

	/**
	 * Parameters come in a different order than the field declarations. Many share a type: five
	 * IconTextViews, seven ConstraintLayouts, four plain TextViews and two each of dropdowns,
	 * edits and images. Swapping two of the same type still compiles and silently binds the wrong
	 * view, so keep call sites in this exact order.
	 */
	public ModelEditorRecipeInformationBinding(TextView titleView, IconTextView firstIconView,
			IconTextView secondIconView, IconTextView thirdIconView, View divider,
			AutoCompleteTextView firstDropdown, AutoCompleteTextView secondDropdown,
			TextInputEditText firstInputEdit, TextInputEditText secondInputEdit,
			CustomDraweeView firstImage, CustomDraweeView secondImage,
			LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
			LinearLayout thirdLinearLayout, ConstraintLayout firstConstraintLayout,
			ConstraintLayout secondConstraintLayout, ConstraintLayout thirdConstraintLayout,
			TagContainerLayout tagContainer, ConstraintLayout fourthConstraintLayout,
			TextInputLayout inputLayout, ConstraintLayout fifthConstraintLayout,
			LinearLayout fourthLinearLayout, ConstraintLayout sixthConstraintLayout,
			LinearLayout fifthLinearLayout, ConstraintLayout seventhConstraintLayout,
			ProgressBar progressBar, IconTextView fourthIconView, TextView firstTextView,
			TextView secondTextView, TextView thirdTextView, TextView fourthTextView,
			IconTextView fifthIconView, PlayerView videoPlayer)
	{
		// Assignment order does not matter; each field is set exactly once and never reassigned.
		this.titleView = titleView;
		this.firstIconView = firstIconView;
		this.secondIconView = secondIconView;
		this.thirdIconView = thirdIconView;
		this.divider = divider;
		this.firstDropdown = firstDropdown;
		this.secondDropdown = secondDropdown;
		this.firstInputEdit = firstInputEdit;
		this.secondInputEdit = secondInputEdit;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.firstLinearLayout = firstLinearLayout;
		this.secondLinearLayout = secondLinearLayout;
		this.thirdLinearLayout = thirdLinearLayout;
		this.firstConstraintLayout = firstConstraintLayout;
		this.secondConstraintLayout = secondConstraintLayout;
		this.thirdConstraintLayout = thirdConstraintLayout;
		this.tagContainer = tagContainer;
		this.fourthConstraintLayout = fourthConstraintLayout;
		this.inputLayout = inputLayout;
		this.fifthConstraintLayout = fifthConstraintLayout;
		this.fourthLinearLayout = fourthLinearLayout;
		this.sixthConstraintLayout = sixthConstraintLayout;
		this.fifthLinearLayout = fifthLinearLayout;
		this.seventhConstraintLayout = seventhConstraintLayout;
		this.progressBar = progressBar;
		this.fourthIconView = fourthIconView;
		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
		this.thirdTextView = thirdTextView;
		this.fourthTextView = fourthTextView;
		this.fifthIconView = fifthIconView;
		this.videoPlayer = videoPlayer;
	}
}
