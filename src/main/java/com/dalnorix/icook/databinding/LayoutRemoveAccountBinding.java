/*
 * Binds the layout_remove_account layout to 35 typed fields. 34 of them are children found by id
 * under a LinearLayout root, and layoutRoot is that root itself. Either inflate overload creates
 * the view tree and passes it to bind. bind walks the ids in a fixed order, stops at the first one
 * it cannot find and throws, so it never returns a binding with a field left empty. The fields are
 * final and set once in the constructor, so a binding describes one inflated tree and must be
 * rebuilt if the views are inflated again.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.views.IconTextView;

/**
 * An instance holds references only and does not inflate or look anything up itself. A binding
 * built through the public constructor takes whatever views it is given without checks.
 */
public final class LayoutRemoveAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These four reason views come from the layout_remove_account_reason_* ids. They are separate
   * views from the option_reason_* group further down, even where the suffixes match, as with
   * notification.
   */
  @NonNull
  public final IconTextView layoutRemoveAccountReasonDuplicate;

  @NonNull
  public final IconTextView layoutRemoveAccountReasonPrivacy;

  @NonNull
  public final IconTextView layoutRemoveAccountReasonNotification;

  @NonNull
  public final IconTextView layoutRemoveAccountReasonUseless;

  @NonNull
  public final EditText editRemoveAccountReason;

  /**
   * Bound from btn_remove_account and typed IconTextView. It is a different view from
   * buttonRemoveAccount, which comes from button_remove_account and is a plain TextView.
   */
  @NonNull
  public final IconTextView btnRemoveAccount;

  @NonNull
  public final TextView layoutRemoveAccount;

  /**
   * Never looked up by id: bind fills it with the root view itself. It is the same object getRoot
   * returns, so setting its visibility, for example, affects the whole tree.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final IconTextView optionReasonDispatch;

  @NonNull
  public final IconTextView optionReasonJunk;

  @NonNull
  public final IconTextView optionReasonNotification;

  @NonNull
  public final IconTextView optionReasonSuggest;

  @NonNull
  public final IconTextView optionReasonOther;

  /**
   * A plain TextView bound from text_reason_other. Unlike editRemoveAccountReason, it is not typed
   * as an EditText, so its getText gives a CharSequence rather than an Editable.
   */
  @NonNull
  public final TextView textReasonOther;

  /**
   * Both CheckBoxes are bound separately from the two LinearLayouts with matching names. The
   * binding does not record how these views nest.
   */
  @NonNull
  public final CheckBox checkboxConfirmOwnItems;

  @NonNull
  public final CheckBox checkboxConfirmFinalCall;

  @NonNull
  public final LinearLayout layoutConfirmOwnItems;

  @NonNull
  public final LinearLayout layoutConfirmFinalCall;

  @NonNull
  public final TextView textFinalCallDescription;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * layoutContent and layoutLoading are independent references, and the binding holds no state
   * about which of them is shown.
   */
  @NonNull
  public final FrameLayout layoutLoading;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView, so bind only succeeds if the layout
   * declares that class under image_user_avatar.
   */
  @NonNull
  public final SimpleDraweeView imageUserAvatar;

  @NonNull
  public final TextView textUserNickname;

  @NonNull
  public final TextView textMetadataRecipe;

  @NonNull
  public final TextView textMetadataDish;

  @NonNull
  public final TextView textMetadataFan;

  @NonNull
  public final TextView textOwnItemsDescription;

  @NonNull
  public final LinearLayout layoutOwnItemsVip;

  @NonNull
  public final TextView textOwnItemsVip;

  @NonNull
  public final TextView buttonSubscription;

  @NonNull
  public final TextView textOwnItemsRecipe;

  @NonNull
  public final TextView textOwnItemsFavorite;

  @NonNull
  public final TextView textOwnItemsFan;

  @NonNull
  public final TextView buttonRemoveAccount;

  /**
   * The field is named buttonCancel, but bind fills it from R.id.button_cancel_remove_account. An
   * id called just button_cancel would not satisfy the lookup.
   */
  @NonNull
  public final TextView buttonCancel;

  public LayoutRemoveAccountBinding(@NonNull LinearLayout rootView, @NonNull IconTextView layoutRemoveAccountReasonDuplicate, @NonNull IconTextView layoutRemoveAccountReasonPrivacy, @NonNull IconTextView layoutRemoveAccountReasonNotification, @NonNull IconTextView layoutRemoveAccountReasonUseless, @NonNull EditText editRemoveAccountReason, @NonNull IconTextView btnRemoveAccount, @NonNull TextView layoutRemoveAccount, @NonNull LinearLayout layoutRoot, @NonNull IconTextView optionReasonDispatch, @NonNull IconTextView optionReasonJunk, @NonNull IconTextView optionReasonNotification, @NonNull IconTextView optionReasonSuggest, @NonNull IconTextView optionReasonOther, @NonNull TextView textReasonOther, @NonNull CheckBox checkboxConfirmOwnItems, @NonNull CheckBox checkboxConfirmFinalCall, @NonNull LinearLayout layoutConfirmOwnItems, @NonNull LinearLayout layoutConfirmFinalCall, @NonNull TextView textFinalCallDescription, @NonNull LinearLayout layoutContent, @NonNull FrameLayout layoutLoading, @NonNull SimpleDraweeView imageUserAvatar, @NonNull TextView textUserNickname, @NonNull TextView textMetadataRecipe, @NonNull TextView textMetadataDish, @NonNull TextView textMetadataFan, @NonNull TextView textOwnItemsDescription, @NonNull LinearLayout layoutOwnItemsVip, @NonNull TextView textOwnItemsVip, @NonNull TextView buttonSubscription, @NonNull TextView textOwnItemsRecipe, @NonNull TextView textOwnItemsFavorite, @NonNull TextView textOwnItemsFan, @NonNull TextView buttonRemoveAccount, @NonNull TextView buttonCancel) {
    this.rootView = rootView;
    this.layoutRemoveAccountReasonDuplicate = layoutRemoveAccountReasonDuplicate;
    this.layoutRemoveAccountReasonPrivacy = layoutRemoveAccountReasonPrivacy;
    this.layoutRemoveAccountReasonNotification = layoutRemoveAccountReasonNotification;
    this.layoutRemoveAccountReasonUseless = layoutRemoveAccountReasonUseless;
    this.editRemoveAccountReason = editRemoveAccountReason;
    this.btnRemoveAccount = btnRemoveAccount;
    this.layoutRemoveAccount = layoutRemoveAccount;
    this.layoutRoot = layoutRoot;
    this.optionReasonDispatch = optionReasonDispatch;
    this.optionReasonJunk = optionReasonJunk;
    this.optionReasonNotification = optionReasonNotification;
    this.optionReasonSuggest = optionReasonSuggest;
    this.optionReasonOther = optionReasonOther;
    this.textReasonOther = textReasonOther;
    this.checkboxConfirmOwnItems = checkboxConfirmOwnItems;
    this.checkboxConfirmFinalCall = checkboxConfirmFinalCall;
    this.layoutConfirmOwnItems = layoutConfirmOwnItems;
    this.layoutConfirmFinalCall = layoutConfirmFinalCall;
    this.textFinalCallDescription = textFinalCallDescription;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.imageUserAvatar = imageUserAvatar;
    this.textUserNickname = textUserNickname;
    this.textMetadataRecipe = textMetadataRecipe;
    this.textMetadataDish = textMetadataDish;
    this.textMetadataFan = textMetadataFan;
    this.textOwnItemsDescription = textOwnItemsDescription;
    this.layoutOwnItemsVip = layoutOwnItemsVip;
    this.textOwnItemsVip = textOwnItemsVip;
    this.buttonSubscription = buttonSubscription;
    this.textOwnItemsRecipe = textOwnItemsRecipe;
    this.textOwnItemsFavorite = textOwnItemsFavorite;
    this.textOwnItemsFan = textOwnItemsFan;
    this.buttonRemoveAccount = buttonRemoveAccount;
    this.buttonCancel = buttonCancel;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
   * cast. It is the same object as layoutRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for. The root's
    // layout_ width and height attributes are therefore dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds LayoutParams suited to parent without attaching. The
    // attach, if wanted, is done by addView next, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.layout_remove_account, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws for a missing view, the root stays
      // attached to parent and no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is declared outside the labelled block so that, after any break, it still holds the one
    // id that failed. The block's only normal exit is the return, so reaching the code after it
    // always means a view was missing.
    missingId: {
      // The lookups run in this fixed order and stop at the first miss, so when several ids are
      // absent only the earliest is reported. For example, if edit_remove_account_reason and
      // checkbox_confirm_final_call are both missing, the four reason views are found, the fifth
      // lookup fails and the message names edit_remove_account_reason.
      id = R.id.layout_remove_account_reason_duplicate;
      // findChildViewById is generic, so its result is assigned without an explicit cast. If the
      // view under this id has another class, a ClassCastException is raised at this assignment
      // rather than the missing-view error.
      IconTextView layoutRemoveAccountReasonDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAccountReasonDuplicate == null) {
        break missingId;
      }

      id = R.id.layout_remove_account_reason_privacy;
      IconTextView layoutRemoveAccountReasonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAccountReasonPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_remove_account_reason_notification;
      IconTextView layoutRemoveAccountReasonNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAccountReasonNotification == null) {
        break missingId;
      }

      id = R.id.layout_remove_account_reason_useless;
      IconTextView layoutRemoveAccountReasonUseless = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAccountReasonUseless == null) {
        break missingId;
      }

      id = R.id.edit_remove_account_reason;
      EditText editRemoveAccountReason = ViewBindings.findChildViewById(rootView, id);
      if (editRemoveAccountReason == null) {
        break missingId;
      }

      id = R.id.btn_remove_account;
      IconTextView btnRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAccount == null) {
        break missingId;
      }

      id = R.id.layout_remove_account;
      TextView layoutRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAccount == null) {
        break missingId;
      }

      id = R.id.option_reason_dispatch;
      IconTextView optionReasonDispatch = ViewBindings.findChildViewById(rootView, id);
      if (optionReasonDispatch == null) {
        break missingId;
      }

      id = R.id.option_reason_junk;
      IconTextView optionReasonJunk = ViewBindings.findChildViewById(rootView, id);
      if (optionReasonJunk == null) {
        break missingId;
      }

      id = R.id.option_reason_notification;
      IconTextView optionReasonNotification = ViewBindings.findChildViewById(rootView, id);
      if (optionReasonNotification == null) {
        break missingId;
      }

      id = R.id.option_reason_suggest;
      IconTextView optionReasonSuggest = ViewBindings.findChildViewById(rootView, id);
      if (optionReasonSuggest == null) {
        break missingId;
      }

      id = R.id.option_reason_other;
      IconTextView optionReasonOther = ViewBindings.findChildViewById(rootView, id);
      if (optionReasonOther == null) {
        break missingId;
      }

      id = R.id.text_reason_other;
      TextView textReasonOther = ViewBindings.findChildViewById(rootView, id);
      if (textReasonOther == null) {
        break missingId;
      }

      id = R.id.checkbox_confirm_own_items;
      CheckBox checkboxConfirmOwnItems = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmOwnItems == null) {
        break missingId;
      }

      id = R.id.checkbox_confirm_final_call;
      CheckBox checkboxConfirmFinalCall = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmFinalCall == null) {
        break missingId;
      }

      id = R.id.layout_confirm_own_items;
      LinearLayout layoutConfirmOwnItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmOwnItems == null) {
        break missingId;
      }

      id = R.id.layout_confirm_final_call;
      LinearLayout layoutConfirmFinalCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmFinalCall == null) {
        break missingId;
      }

      id = R.id.text_final_call_description;
      TextView textFinalCallDescription = ViewBindings.findChildViewById(rootView, id);
      if (textFinalCallDescription == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.image_user_avatar;
      SimpleDraweeView imageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageUserAvatar == null) {
        break missingId;
      }

      id = R.id.text_user_nickname;
      TextView textUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (textUserNickname == null) {
        break missingId;
      }

      id = R.id.text_metadata_recipe;
      TextView textMetadataRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataRecipe == null) {
        break missingId;
      }

      id = R.id.text_metadata_dish;
      TextView textMetadataDish = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataDish == null) {
        break missingId;
      }

      id = R.id.text_metadata_fan;
      TextView textMetadataFan = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataFan == null) {
        break missingId;
      }

      id = R.id.text_own_items_description;
      TextView textOwnItemsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textOwnItemsDescription == null) {
        break missingId;
      }

      id = R.id.layout_own_items_vip;
      LinearLayout layoutOwnItemsVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwnItemsVip == null) {
        break missingId;
      }

      id = R.id.text_own_items_vip;
      TextView textOwnItemsVip = ViewBindings.findChildViewById(rootView, id);
      if (textOwnItemsVip == null) {
        break missingId;
      }

      id = R.id.button_subscription;
      TextView buttonSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscription == null) {
        break missingId;
      }

      id = R.id.text_own_items_recipe;
      TextView textOwnItemsRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textOwnItemsRecipe == null) {
        break missingId;
      }

      id = R.id.text_own_items_favorite;
      TextView textOwnItemsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textOwnItemsFavorite == null) {
        break missingId;
      }

      id = R.id.text_own_items_fan;
      TextView textOwnItemsFan = ViewBindings.findChildViewById(rootView, id);
      if (textOwnItemsFan == null) {
        break missingId;
      }

      id = R.id.button_remove_account;
      TextView buttonRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveAccount == null) {
        break missingId;
      }

      id = R.id.button_cancel_remove_account;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // layoutRoot needs no lookup because the root itself is cast. This line throws
      // ClassCastException when the root is not a LinearLayout, after all 34 child lookups have
      // already succeeded.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      // The root is cast again for the rootView argument, so rootView and layoutRoot are the same
      // reference. Arguments must follow the constructor's order, where layoutRoot comes between
      // layoutRemoveAccount and optionReasonDispatch.
      return new LayoutRemoveAccountBinding((LinearLayout) rootView, layoutRemoveAccountReasonDuplicate, layoutRemoveAccountReasonPrivacy, layoutRemoveAccountReasonNotification, layoutRemoveAccountReasonUseless, editRemoveAccountReason, btnRemoveAccount, layoutRemoveAccount, layoutRoot, optionReasonDispatch, optionReasonJunk, optionReasonNotification, optionReasonSuggest, optionReasonOther, textReasonOther, checkboxConfirmOwnItems, checkboxConfirmFinalCall, layoutConfirmOwnItems, layoutConfirmFinalCall, textFinalCallDescription, layoutContent, layoutLoading, imageUserAvatar, textUserNickname, textMetadataRecipe, textMetadataDish, textMetadataFan, textOwnItemsDescription, layoutOwnItemsVip, textOwnItemsVip, buttonSubscription, textOwnItemsRecipe, textOwnItemsFavorite, textOwnItemsFan, buttonRemoveAccount, buttonCancel);
    }
    // Resolves the failed integer id to its full resource name in package:type/entry form, for
    // example one ending in id/layout_loading, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
