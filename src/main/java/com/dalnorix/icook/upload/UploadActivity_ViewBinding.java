/*
 * ButterKnife binding for UploadActivity. The constructor finds the author image, message field
 * and dish image in the source view and wires the upload button to onClickButtonUpload; unbind
 * undoes all of it. The findRequired lookups throw when a view is missing or of the wrong type, so
 * a layout mismatch fails at bind time.
 */
package com.dalnorix.icook.upload;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View uploadButton;

  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    target.imageAuthor = Utils.findRequiredViewAsType(source, R.id.img_author, "field 'imageAuthor'", SimpleDraweeView.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    target.imageDish = Utils.findRequiredViewAsType(source, R.id.img_food, "field 'imageDish'", SimpleDraweeView.class);
    View view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onClickButtonUpload'");
    this.uploadButton = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted reset,
    // so a fast double tap calls onClickButtonUpload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonUpload(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadActivity target = this.target;
    // A second unbind throws. The target is cleared first, so every later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAuthor = null;
    target.editMessage = null;
    target.imageDish = null;

    this.uploadButton.setOnClickListener(null);
    this.uploadButton = null;
  }
}
