/*
 * Connects the image, avatar, name, message and option views of a dish row to the fields of
 * RecipeReaderDishesListAdapter.ViewHolder for ButterKnife: bind looks up each field's view by id
 * in source, and unbind clears all five fields.
 */
package com.dalnorix.icook.recipe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dalnorix.icook.R;

public class RecipeReaderDishesListAdapter$ViewHolder$$ViewBinder<T extends RecipeReaderDishesListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from source, putting the quoted field name
		// in its error; castView then casts the view to the field's declared type.
		view = finder.findRequiredView(source, R.id.image, "field 'img_dishes'");
		target.img_dishes = finder.castView(view, R.id.image, "field 'img_dishes'");
		view = finder.findRequiredView(source, R.id.img_user, "field 'img_user'");
		target.img_user = finder.castView(view, R.id.img_user, "field 'img_user'");
		view = finder.findRequiredView(source, R.id.text_username, "field 'text_username'");
		target.text_username = finder.castView(view, R.id.text_username, "field 'text_username'");
		view = finder.findRequiredView(source, R.id.text_message, "field 'text_message'");
		target.text_message = finder.castView(view, R.id.text_message, "field 'text_message'");
		view = finder.findRequiredView(source, R.id.option_button, "field 'option_button'");
		// option_button is declared as a plain View, so it is assigned without a cast.
		target.option_button = view;
	}

	@Override public void unbind(T target) {
		target.img_dishes = null;
		target.img_user = null;
		target.text_username = null;
		target.text_message = null;
		target.option_button = null;
	}
}
