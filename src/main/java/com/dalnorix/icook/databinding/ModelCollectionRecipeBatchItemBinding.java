package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionRecipeBatchItemView;

public final class ModelCollectionRecipeBatchItemBinding implements ViewBinding {
  @NonNull
  private final CollectionRecipeBatchItemView rootView;

  @NonNull
  public final CheckBox checkboxSelected;

  private ModelCollectionRecipeBatchItemBinding(@NonNull CollectionRecipeBatchItemView rootView, @NonNull CheckBox checkboxSelected) {
    this.rootView = rootView;
    this.checkboxSelected = checkboxSelected;
  }

  @Override
  @NonNull
  public CollectionRecipeBatchItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionRecipeBatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionRecipeBatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_collection_recipe_batch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionRecipeBatchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.checkbox_selected;
      CheckBox checkboxSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelected == null) {
        break missingId;
      }

      return new ModelCollectionRecipeBatchItemBinding((CollectionRecipeBatchItemView) rootView, checkboxSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
