/*
 * Carries one share-channel row's data to a ShareItemView within Epoxy's model lifecycle. The
 * builder setters record each value behind onMutation. addTo registers the model and then insists
 * on a key, an icon Uri and a title. bind hands these, plus the sheet's listener, to the view; on
 * a rebind it passes only those that changed. The share text and Uri are never passed to the view,
 * but they take part in equals and hashCode, so Epoxy sees the row as changed when either differs.
 */
package com.dalnorix.icook.share.modelview;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment;

import java.util.Objects;

/**
 * Model of {@link ShareItemView}: a share channel's key, icon Uri and title (required) and the
 * sheet's click listener. {@link #iconUrl} sets the icon from its text form; the share text and Uri
 * of {@link ShareItemViewModelBuilder} are kept on the model.
 */
public class ShareItemViewModel_ extends EpoxyModel<ShareItemView>
    implements GeneratedModel<ShareItemView>, ShareItemViewModelBuilder {

  private String item;

  private Uri imageUri;

  private CharSequence title;

  private ShareBottomSheetDialogFragment.OnShareItemClickListener listener;

  private String shareText;

  private Uri uri;

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // These checks run after super.addTo, so a missing value throws with the model already
    // registered; they go key, icon, then title, and only the first missing one is reported.
    if (item == null) {
      throw new IllegalStateException("A value is required for setItem");
    }
    if (imageUri == null) {
      throw new IllegalStateException("A value is required for setImageUri");
    }
    if (title == null) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public void bind(ShareItemView view) {
    view.setItem(item);
    view.setImageUri(imageUri);
    view.setTitle(title);
    view.setListener(listener);
  }

  @Override
  public void bind(ShareItemView view, EpoxyModel previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof ShareItemViewModel_)) {
      bind(view);
      return;
    }
    ShareItemViewModel_ that = (ShareItemViewModel_) previouslyBoundModel;
    if (!Objects.equals(item, that.item)) {
      view.setItem(item);
    }
    if (!Objects.equals(imageUri, that.imageUri)) {
      view.setImageUri(imageUri);
    }
    if (!Objects.equals(title, that.title)) {
      view.setTitle(title);
    }
    // Unlike equals, which counts the listener only as set or unset, this compares it by identity,
    // so a new listener instance reaches the view even when nothing else changed, and the view
    // wraps it in a fresh ActionClickListener.
    if (listener != that.listener) {
      view.setListener(listener);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return com.dalnorix.icook.R.layout.model_share_item;
  }

  @Override
  public void handlePostBind(ShareItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ShareItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ShareItemView object) {
    // Only the listener is cleared; key, icon and title stay on the view until the next bind
    // overwrites them.
    object.setListener(null);
  }

  public ShareItemViewModel_ item(String item) {
    if (item == null) {
      throw new IllegalArgumentException("item cannot be null");
    }
    onMutation();
    this.item = item;
    return this;
  }

  public String item() {
    return item;
  }

  public ShareItemViewModel_ imageUri(Uri imageUri) {
    if (imageUri == null) {
      throw new IllegalArgumentException("imageUri cannot be null");
    }
    onMutation();
    this.imageUri = imageUri;
    return this;
  }

  public Uri imageUri() {
    return imageUri;
  }

  @Override
  public ShareItemViewModel_ iconUrl(String iconUrl) {
    // The text is parsed into a Uri and goes through imageUri, so it shares that setter's null
    // check and onMutation call.
    return imageUri(Uri.parse(iconUrl));
  }

  @Override
  public ShareItemViewModel_ title(CharSequence title) {
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    onMutation();
    this.title = title;
    return this;
  }

  public CharSequence title() {
    return title;
  }

  @Override
  public ShareItemViewModel_ listener(@Nullable ShareBottomSheetDialogFragment.OnShareItemClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public ShareItemViewModel_ shareText(String shareText) {
    // shareText and uri accept null, unlike item, imageUri and title, and addTo does not require
    // them.
    onMutation();
    this.shareText = shareText;
    return this;
  }

  @Override
  public ShareItemViewModel_ uri(Uri uri) {
    onMutation();
    this.uri = uri;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ShareItemViewModel_) || !super.equals(o)) {
      return false;
    }
    ShareItemViewModel_ that = (ShareItemViewModel_) o;
    // The listener counts only as set or unset here, matching hashCode's 1 or 0 for it, so models
    // that are equal by this method also hash alike.
    return Objects.equals(item, that.item) && Objects.equals(imageUri, that.imageUri)
        && Objects.equals(title, that.title) && (listener == null) == (that.listener == null)
        && Objects.equals(shareText, that.shareText) && Objects.equals(uri, that.uri);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (shareText != null ? shareText.hashCode() : 0);
    result = 31 * result + (uri != null ? uri.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists key, icon and title, but not the listener, share text or Uri.
    return "ShareItemViewModel_{item=" + item + ", imageUri=" + imageUri + ", title=" + title + "}" + super.toString();
  }

  @Override
  public ShareItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShareItemViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ShareItemViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }
}
