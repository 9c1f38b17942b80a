package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

/**
 * Holds the views of a related recipe item, looked up from an inflated root.
 */
public final class ModelRecipeRelatedRecipeItemBinding
{
	public final IconTextView commentText;

	public final TextView descriptionText;

	public final IconTextView dishText;

	public final IconTextView favoriteText;

	public final TextView nameText;

	public final ConstraintLayout rootLayout;

	public final CustomDraweeView coverImage;

	public ModelRecipeRelatedRecipeItemBinding(ConstraintLayout rootLayout, CustomDraweeView coverImage,
			IconTextView commentText, IconTextView dishText, IconTextView favoriteText,
			TextView descriptionText, TextView nameText)
	{
		this.rootLayout = rootLayout;
		this.coverImage = coverImage;
		this.commentText = commentText;
		this.dishText = dishText;
		this.favoriteText = favoriteText;
		this.descriptionText = descriptionText;
		this.nameText = nameText;
	}

	/**
	 * Returns a binding only if every required child is non-null; otherwise it throws, and never
	 * returns null.
	 */
	public static ModelRecipeRelatedRecipeItemBinding bind(View rootView)
	{
		// The root must itself be a ConstraintLayout, or this cast throws ClassCastException
		// before any child is checked.
		ConstraintLayout layout = (ConstraintLayout) rootView;
		// id is updated before each lookup. When a check fails, it names the view that was
		// missing.
		int id = R.id.image_cover;
		CustomDraweeView coverImage = ViewBindings.a(R.id.image_cover, rootView);
		if (coverImage != null)
		{
			id = R.id.layout_metadata;
			// This layout must be present for binding to succeed, even though the binding does not
			// keep it.
			FlexboxLayout metadataLayout = ViewBindings.a(R.id.layout_metadata, rootView);
			if (metadataLayout != null)
			{
				id = R.id.text_metadata_comment;
				IconTextView commentText = ViewBindings.a(R.id.text_metadata_comment, rootView);
				if (commentText != null)
				{
					id = R.id.text_metadata_dish;
					IconTextView dishText = ViewBindings.a(R.id.text_metadata_dish, rootView);
					if (dishText != null)
					{
						id = R.id.text_metadata_favorite;
						IconTextView favoriteText = ViewBindings.a(R.id.text_metadata_favorite, rootView);
						if (favoriteText != null)
						{
							id = R.id.text_recipe_description;
							TextView descriptionText = ViewBindings.a(R.id.text_recipe_description, rootView);
							if (descriptionText != null)
							{
								id = R.id.text_recipe_name;
								TextView nameText = ViewBindings.a(R.id.text_recipe_name, rootView);
								if (nameText != null)
								{
									return new ModelRecipeRelatedRecipeItemBinding(layout, coverImage,
											commentText, dishText, favoriteText, descriptionText, nameText);
								}
							}
						}
					}
				}
			}
		}
		// id holds the first required view that could not be found
		String resourceName = rootView.getResources().getResourceName(id);
		// Callers get a NullPointerException carrying the resource name, not a null binding.
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
