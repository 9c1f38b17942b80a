/*
 * Holds typed references to the views of the model_editor_recipe_information layout: a
 * ConstraintLayout root with seven ConstraintLayouts named first through seventh, plus dropdowns,
 * text inputs, images, a tag container, a progress bar and a video player. Callers get an instance
 * from inflate, which builds the view tree and hands its root to bind, or from bind alone when the
 * tree already exists. bind looks up each of the thirty-three child views by id and passes them to
 * the private constructor, so every public field is set once and is never null afterwards. If any
 * id is absent, bind throws instead of returning a partial binding.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.view.TagContainerLayout;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ModelEditorRecipeInformationBinding implements ViewBinding {
  /**
   * The layout's top view. bind fills it by casting the view it was given, so getRoot hands back
   * that same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class under the divider id passes bind, and callers get only
   * the base View API without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * The fifth group has a ConstraintLayout, an IconTextView and a LinearLayout but no TextView.
   * The first through fourth groups each also have a TextView, so the groups are not
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout fifthConstraintLayout;

  @NonNull
  public final IconTextView fifthIconView;

  @NonNull
  public final LinearLayout fifthLinearLayout;

  /**
   * The first and second groups carry the same seven view kinds: a ConstraintLayout, an
   * AutoCompleteTextView dropdown, an IconTextView, a CustomDraweeView, a TextInputEditText, a
   * LinearLayout and a TextView.
   */
  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  /**
   * Typed as AutoCompleteTextView, so callers can set a suggestion adapter on it without a cast.
   * bind throws ClassCastException if the layout puts another view class under first_dropdown.
   */
  @NonNull
  public final AutoCompleteTextView firstDropdown;

  @NonNull
  public final IconTextView firstIconView;

  @NonNull
  public final CustomDraweeView firstImage;

  @NonNull
  public final TextInputEditText firstInputEdit;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ConstraintLayout fourthConstraintLayout;

  @NonNull
  public final IconTextView fourthIconView;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final TextView fourthTextView;

  /**
   * There is one inputLayout field but two TextInputEditText fields. Which edit, if any, sits
   * inside inputLayout is decided by the layout, not by this class.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final AutoCompleteTextView secondDropdown;

  @NonNull
  public final IconTextView secondIconView;

  @NonNull
  public final CustomDraweeView secondImage;

  @NonNull
  public final TextInputEditText secondInputEdit;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TextView secondTextView;

  /**
   * Fields, constructor parameters and bind lookups all run in alphabetical order of name, which
   * is why seventh comes before sixth. Keep the three lists in step when adding a view.
   */
  @NonNull
  public final ConstraintLayout seventhConstraintLayout;

  @NonNull
  public final ConstraintLayout sixthConstraintLayout;

  /**
   * The project's TagContainerLayout, found by the tag_container id like any other child.
   */
  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  @NonNull
  public final IconTextView thirdIconView;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView titleView;

  /**
   * A media3 PlayerView held only as a reference; no player is set on it in this class.
   */
  @NonNull
  public final PlayerView videoPlayer;

  /**
   * Private, so bind is the only way to make an instance, and every field is backed by a view that
   * was actually found. Several parameters share a type, such as the four LinearLayouts or the two
   * TextInputEditTexts. A swapped pair in bind's call would still compile and silently mix up
   * fields.
   */
  private ModelEditorRecipeInformationBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ConstraintLayout fifthConstraintLayout, @NonNull IconTextView fifthIconView, @NonNull LinearLayout fifthLinearLayout, @NonNull ConstraintLayout firstConstraintLayout, @NonNull AutoCompleteTextView firstDropdown, @NonNull IconTextView firstIconView, @NonNull CustomDraweeView firstImage, @NonNull TextInputEditText firstInputEdit, @NonNull LinearLayout firstLinearLayout, @NonNull TextView firstTextView, @NonNull ConstraintLayout fourthConstraintLayout, @NonNull IconTextView fourthIconView, @NonNull LinearLayout fourthLinearLayout, @NonNull TextView fourthTextView, @NonNull TextInputLayout inputLayout, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout secondConstraintLayout, @NonNull AutoCompleteTextView secondDropdown, @NonNull IconTextView secondIconView, @NonNull CustomDraweeView secondImage, @NonNull TextInputEditText secondInputEdit, @NonNull LinearLayout secondLinearLayout, @NonNull TextView secondTextView, @NonNull ConstraintLayout seventhConstraintLayout, @NonNull ConstraintLayout sixthConstraintLayout, @NonNull TagContainerLayout tagContainer, @NonNull ConstraintLayout thirdConstraintLayout, @NonNull IconTextView thirdIconView, @NonNull LinearLayout thirdLinearLayout, @NonNull TextView thirdTextView, @NonNull TextView titleView, @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.divider = divider;
    this.fifthConstraintLayout = fifthConstraintLayout;
    this.fifthIconView = fifthIconView;
    this.fifthLinearLayout = fifthLinearLayout;
    this.firstConstraintLayout = firstConstraintLayout;
    this.firstDropdown = firstDropdown;
    this.firstIconView = firstIconView;
    this.firstImage = firstImage;
    this.firstInputEdit = firstInputEdit;
    this.firstLinearLayout = firstLinearLayout;
    this.firstTextView = firstTextView;
    this.fourthConstraintLayout = fourthConstraintLayout;
    this.fourthIconView = fourthIconView;
    this.fourthLinearLayout = fourthLinearLayout;
    this.fourthTextView = fourthTextView;
    this.inputLayout = inputLayout;
    this.progressBar = progressBar;
    this.secondConstraintLayout = secondConstraintLayout;
    this.secondDropdown = secondDropdown;
    this.secondIconView = secondIconView;
    this.secondImage = secondImage;
    this.secondInputEdit = secondInputEdit;
    this.secondLinearLayout = secondLinearLayout;
    this.secondTextView = secondTextView;
    this.seventhConstraintLayout = seventhConstraintLayout;
    this.sixthConstraintLayout = sixthConstraintLayout;
    this.tagContainer = tagContainer;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.thirdIconView = thirdIconView;
    this.thirdLinearLayout = thirdLinearLayout;
    this.thirdTextView = thirdTextView;
    this.titleView = titleView;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the ConstraintLayout that bind received, the view callers place in a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent: the root's layout attributes get no parent to build
   * LayoutParams from, and nothing is attached.
   */
  @NonNull
  public static ModelEditorRecipeInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, addView is
   * called on null and throws NullPointerException.
   */
  @NonNull
  public static ModelEditorRecipeInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than parent, and that root is what bind needs. parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.model_editor_recipe_information, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws for a missing id, root stays
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in field order, asking ViewBindings.findChildViewById for a matching descendant
   * of rootView. The first null jumps out of the labelled block to the error path. Only when all
   * thirty-three are found does it cast rootView and build the binding.
   */
  @NonNull
  public static ModelEditorRecipeInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup share one exit and one throw. Control leaves it
    // without returning only through a break, since the block ends in a return.
    missingId: {
      // id is written before each lookup so that, after a break, it still names the view that was
      // not found. Example: if first_image is missing, the checks for divider through
      // first_icon_view pass, id is set to first_image, the lookup returns null, and the message
      // names first_image. Later ids such as video_player are never tried.
      id = R.id.divider;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when rootView is not a ViewGroup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fifth_constraint_layout;
      // The typed local adds a cast. A view with this id but another class makes bind throw
      // ClassCastException rather than the missing-id exception.
      ConstraintLayout fifthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fifth_icon_view;
      IconTextView fifthIconView = ViewBindings.findChildViewById(rootView, id);
      if (fifthIconView == null) {
        break missingId;
      }

      id = R.id.fifth_linear_layout;
      LinearLayout fifthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLinearLayout == null) {
        break missingId;
      }

      id = R.id.first_constraint_layout;
      ConstraintLayout firstConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstConstraintLayout == null) {
        break missingId;
      }

      id = R.id.first_dropdown;
      AutoCompleteTextView firstDropdown = ViewBindings.findChildViewById(rootView, id);
      if (firstDropdown == null) {
        break missingId;
      }

      id = R.id.first_icon_view;
      IconTextView firstIconView = ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = R.id.first_image;
      CustomDraweeView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_input_edit;
      TextInputEditText firstInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstInputEdit == null) {
        break missingId;
      }

      id = R.id.first_linear_layout;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.fourth_constraint_layout;
      ConstraintLayout fourthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fourth_icon_view;
      IconTextView fourthIconView = ViewBindings.findChildViewById(rootView, id);
      if (fourthIconView == null) {
        break missingId;
      }

      id = R.id.fourth_linear_layout;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      id = R.id.fourth_text_view;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.second_constraint_layout;
      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      id = R.id.second_dropdown;
      AutoCompleteTextView secondDropdown = ViewBindings.findChildViewById(rootView, id);
      if (secondDropdown == null) {
        break missingId;
      }

      id = R.id.second_icon_view;
      IconTextView secondIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = R.id.second_image;
      CustomDraweeView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_input_edit;
      TextInputEditText secondInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondInputEdit == null) {
        break missingId;
      }

      id = R.id.second_linear_layout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.seventh_constraint_layout;
      ConstraintLayout seventhConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhConstraintLayout == null) {
        break missingId;
      }

      id = R.id.sixth_constraint_layout;
      ConstraintLayout sixthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tag_container;
      TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.third_constraint_layout;
      ConstraintLayout thirdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdConstraintLayout == null) {
        break missingId;
      }

      id = R.id.third_icon_view;
      IconTextView thirdIconView = ViewBindings.findChildViewById(rootView, id);
      if (thirdIconView == null) {
        break missingId;
      }

      id = R.id.third_linear_layout;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.video_player;
      // Last lookup; reaching the return below means no break ran.
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a layout whose root is another class fails
      // with ClassCastException after all child lookups have passed.
      return new ModelEditorRecipeInformationBinding((ConstraintLayout) rootView, divider, fifthConstraintLayout, fifthIconView, fifthLinearLayout, firstConstraintLayout, firstDropdown, firstIconView, firstImage, firstInputEdit, firstLinearLayout, firstTextView, fourthConstraintLayout, fourthIconView, fourthLinearLayout, fourthTextView, inputLayout, progressBar, secondConstraintLayout, secondDropdown, secondIconView, secondImage, secondInputEdit, secondLinearLayout, secondTextView, seventhConstraintLayout, sixthConstraintLayout, tagContainer, thirdConstraintLayout, thirdIconView, thirdLinearLayout, thirdTextView, titleView, videoPlayer);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message is readable. getResourceName itself throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message carries the name of the absent id, which is what a caller
    // or crash log sees.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
