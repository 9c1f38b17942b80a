/*
 * Epoxy model that holds the values for one related-recipe row and pushes them into a
 * RecipeDetailRelatedRecipeItemView. Callers chain the setters before the model is added to a
 * controller, and each setter calls onMutation first so that the base class can catch later
 * changes. On bind, every value goes to the view; when a previous model of this class is given,
 * only the values that differ are sent. handlePostBind then fires the bound listener, checks again
 * that nothing changed, and calls bindContent. equals and hashCode cover the same fields, and they
 * count listeners only by whether they are set.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class RecipeDetailRelatedRecipeItemViewModel_ extends EpoxyModel<RecipeDetailRelatedRecipeItemView>
		implements GeneratedModel<RecipeDetailRelatedRecipeItemView> {
	/**
	 * Invoked from handlePostBind when it is set; equals and hashCode look only at whether it is
	 * null.
	 */
	private OnModelBoundListener<RecipeDetailRelatedRecipeItemViewModel_, RecipeDetailRelatedRecipeItemView> onModelBoundListener_epoxyGeneratedModel;
	/**
	 * Every property starts as null, and the full bind passes null straight to the view setter
	 * when a value was never set.
	 */
	private String cover_String = null;
	private String authorImage_String = null;
	private String authorName_String = null;
	private String title_String = null;
	private String description_String = null;
	private Integer favoriteCount_Integer = null;
	private Integer commentCount_Integer = null;
	private Integer dishCount_Integer = null;
	/**
	 * Compared only by presence in equals, hashCode and the diffing bind, and cleared from the
	 * view on unbind.
	 */
	private View.OnClickListener onItemClickListener_OnClickListener = null;


	@Override
	public void handlePreBind(EpoxyViewHolder viewHolder, RecipeDetailRelatedRecipeItemView object, int position) {
		// Compares the model against the state recorded when it was added, before the view is
		// touched. The message names this stage so that a failure shows when the change happened.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}


	/**
	 * Overridden only to narrow the return type, so that id calls chain with the property setters
	 * below.
	 */
	@Override
	public RecipeDetailRelatedRecipeItemViewModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public RecipeDetailRelatedRecipeItemViewModel_ id(CharSequence attributeValue) {
		super.id(attributeValue);
		return this;
	}

	public  RecipeDetailRelatedRecipeItemViewModel_ cover(String cover_String) {
		// Must run before the field write, so that a model already added to a controller is caught
		// before its state changes; every setter below keeps this order.
		onMutation();
		this.cover_String = cover_String;
		return this;
	}

	public  RecipeDetailRelatedRecipeItemViewModel_ authorImage(String authorImage_String) {
		onMutation();
		this.authorImage_String = authorImage_String;
		return this;
	}

	public  RecipeDetailRelatedRecipeItemViewModel_ authorName(String authorName_String) {
		onMutation();
		this.authorName_String = authorName_String;
		return this;
	}

	public  RecipeDetailRelatedRecipeItemViewModel_ title(String title_String) {
		onMutation();
		this.title_String = title_String;
		return this;
	}

	public  RecipeDetailRelatedRecipeItemViewModel_ description(String description_String) {
		onMutation();
		this.description_String = description_String;
		return this;
	}

	public  RecipeDetailRelatedRecipeItemViewModel_ favoriteCount(Integer favoriteCount_Integer) {
		onMutation();
		this.favoriteCount_Integer = favoriteCount_Integer;
		return this;
	}

	public  RecipeDetailRelatedRecipeItemViewModel_ commentCount(Integer commentCount_Integer) {
		onMutation();
		this.commentCount_Integer = commentCount_Integer;
		return this;
	}

	public  RecipeDetailRelatedRecipeItemViewModel_ dishCount(Integer dishCount_Integer) {
		onMutation();
		this.dishCount_Integer = dishCount_Integer;
		return this;
	}

	public  RecipeDetailRelatedRecipeItemViewModel_ onItemClickListener(View.OnClickListener onItemClickListener) {
		onMutation();
		this.onItemClickListener_OnClickListener = onItemClickListener;
		return this;
	}

	/**
	 * Both visibility callbacks forward their arguments unchanged to the base class.
	 */
	@Override
	public void onVisibilityChanged(float height, float width, int offsetRight, int offsetBottom, RecipeDetailRelatedRecipeItemView object) { super.onVisibilityChanged(height, width, offsetRight, offsetBottom, object); }
	@Override
	public void onVisibilityStateChanged(int top, RecipeDetailRelatedRecipeItemView object) { super.onVisibilityStateChanged(top, object); }

	@Override
	public void unbind(RecipeDetailRelatedRecipeItemView object) {
		super.unbind(object);
		// Drops the click listener so that a view reused for another row no longer calls this
		// model's handler; the other values are overwritten by the next bind.
		object.setOnItemClickListener(null);
	}
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Records state at add time, which the validation calls in handlePreBind and
		// handlePostBind later check against.
		addWithDebugValidation(controller);
	}
	@Override
	protected int getDefaultLayout() {
		return R.layout.model_recipe_related_recipe_item;
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Returns the full span count, so the row fills every column of a grid; with 2 spans, for
		// example, the item takes both.
		return totalSpanCount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RecipeDetailRelatedRecipeItemViewModel_)) return false;
		if (!super.equals(o)) return false;
		RecipeDetailRelatedRecipeItemViewModel_ that = (RecipeDetailRelatedRecipeItemViewModel_) o;
		// Both listeners count only as null or not null, so two models whose listeners differ but
		// are both set still compare equal when every other field matches.
		if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		// Each property is compared null-safely: both null is a match, one null is a mismatch, and
		// otherwise String or Integer equals decides.
		if (cover_String != null ? !cover_String.equals(that.cover_String) : that.cover_String != null) {
			return false;
		}
		if (authorImage_String != null ? !authorImage_String.equals(that.authorImage_String) : that.authorImage_String != null) {
			return false;
		}
		if (authorName_String != null ? !authorName_String.equals(that.authorName_String) : that.authorName_String != null) {
			return false;
		}
		if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
			return false;
		}
		if (description_String != null ? !description_String.equals(that.description_String) : that.description_String != null) {
			return false;
		}
		if (favoriteCount_Integer != null ? !favoriteCount_Integer.equals(that.favoriteCount_Integer) : that.favoriteCount_Integer != null) {
			return false;
		}
		if (commentCount_Integer != null ? !commentCount_Integer.equals(that.commentCount_Integer) : that.commentCount_Integer != null) {
			return false;
		}
		if (dishCount_Integer != null ? !dishCount_Integer.equals(that.dishCount_Integer) : that.dishCount_Integer != null) {
			return false;
		}
		if ((onItemClickListener_OnClickListener == null) != (that.onItemClickListener_OnClickListener == null)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Mirrors equals field by field so that equal models share a hash; each listener adds 1
		// when set and 0 when not.
		int result = super.hashCode();
		result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
		// three slots that always hash to 0
		result = 31 * 31 * 31 * result;
		// At this point, with super.hashCode() equal to h and no bound listener, result is
		// 31*h*29791 (31 cubed); int overflow simply wraps.
		result = 31 * result + (cover_String != null ? cover_String.hashCode() : 0);
		result = 31 * result + (authorImage_String != null ? authorImage_String.hashCode() : 0);
		result = 31 * result + (authorName_String != null ? authorName_String.hashCode() : 0);
		result = 31 * result + (title_String != null ? title_String.hashCode() : 0);
		result = 31 * result + (description_String != null ? description_String.hashCode() : 0);
		result = 31 * result + (favoriteCount_Integer != null ? favoriteCount_Integer.hashCode() : 0);
		result = 31 * result + (commentCount_Integer != null ? commentCount_Integer.hashCode() : 0);
		result = 31 * result + (dishCount_Integer != null ? dishCount_Integer.hashCode() : 0);
		result = 31 * result + (onItemClickListener_OnClickListener != null ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		// Lists the nine properties, with listeners shown by their own toString, then appends the
		// base model's text; the bound listener is not included.
		return "RecipeDetailRelatedRecipeItemViewModel_{" +
				"cover_String=" + cover_String +
				", authorImage_String=" + authorImage_String +
				", authorName_String=" + authorName_String +
				", title_String=" + title_String +
				", description_String=" + description_String +
				", favoriteCount_Integer=" + favoriteCount_Integer +
				", commentCount_Integer=" + commentCount_Integer +
				", dishCount_Integer=" + dishCount_Integer +
				", onItemClickListener_OnClickListener=" + onItemClickListener_OnClickListener +
				"}" + super.toString();
	}

	@Override
	public void bind(RecipeDetailRelatedRecipeItemView object) {
		// Full bind: sets every property, nulls included, whatever the view showed before.
		super.bind(object);
		object.setFavoriteCount(favoriteCount_Integer);
		object.setDishCount(dishCount_Integer);
		object.setCover(cover_String);
		object.setOnItemClickListener(onItemClickListener_OnClickListener);
		object.setTitle(title_String);
		object.setCommentCount(commentCount_Integer);
		object.setAuthorImage(authorImage_String);
		object.setDescription(description_String);
		object.setAuthorName(authorName_String);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void bind(RecipeDetailRelatedRecipeItemView object, EpoxyModel otherModel) {
		// A previous model of another class gives nothing to diff against, so the full bind runs
		// instead.
		if (!(otherModel instanceof RecipeDetailRelatedRecipeItemViewModel_)) {
			bind(object);
			return;
		}
		RecipeDetailRelatedRecipeItemViewModel_ that = (RecipeDetailRelatedRecipeItemViewModel_) otherModel;
		// Calls super.bind rather than this class's full bind, so only the properties that differ
		// from the previous model are pushed below.
		super.bind(object);
		if (favoriteCount_Integer != null ? !favoriteCount_Integer.equals(that.favoriteCount_Integer) : that.favoriteCount_Integer != null) {
			object.setFavoriteCount(favoriteCount_Integer);
		}
		if (dishCount_Integer != null ? !dishCount_Integer.equals(that.dishCount_Integer) : that.dishCount_Integer != null) {
			object.setDishCount(dishCount_Integer);
		}
		if (cover_String != null ? !cover_String.equals(that.cover_String) : that.cover_String != null) {
			object.setCover(cover_String);
		}
		// The listener is reassigned only when one side is null and the other is not, which
		// matches how equals treats it.
		if ((onItemClickListener_OnClickListener == null) != (that.onItemClickListener_OnClickListener == null)) {
			object.setOnItemClickListener(onItemClickListener_OnClickListener);
		}
		if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
			object.setTitle(title_String);
		}
		if (commentCount_Integer != null ? !commentCount_Integer.equals(that.commentCount_Integer) : that.commentCount_Integer != null) {
			object.setCommentCount(commentCount_Integer);
		}
		if (authorImage_String != null ? !authorImage_String.equals(that.authorImage_String) : that.authorImage_String != null) {
			object.setAuthorImage(authorImage_String);
		}
		if (description_String != null ? !description_String.equals(that.description_String) : that.description_String != null) {
			object.setDescription(description_String);
		}
		if (authorName_String != null ? !authorName_String.equals(that.authorName_String) : that.authorName_String != null) {
			object.setAuthorName(authorName_String);
		}
	}

	@Override
	public void handlePostBind(RecipeDetailRelatedRecipeItemView object, int position) {
		// Fires the bound listener first, then checks that neither it nor the setters changed the
		// model during bind.
		if (onModelBoundListener_epoxyGeneratedModel != null) {
			onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		// bindContent runs last, after the setters of either bind path, so the view acts on the
		// complete set of values at once.
		object.bindContent();
	}
}
