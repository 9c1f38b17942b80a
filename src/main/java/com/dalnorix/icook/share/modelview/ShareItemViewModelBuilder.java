/*
 * Chainable setters for a share entry: a ShareBottomSheetDialogFragment.OnShareItemClickListener,
 * an icon URL, a title, the text to share and a Uri, each returning the builder.
 */
package com.dalnorix.icook.share.modelview;

import android.net.Uri;

import com.dalnorix.icook.share.ShareBottomSheetDialogFragment;

public interface ShareItemViewModelBuilder {

  ShareItemViewModelBuilder listener(ShareBottomSheetDialogFragment.OnShareItemClickListener listener);

  ShareItemViewModelBuilder iconUrl(String iconUrl);

  ShareItemViewModelBuilder title(CharSequence title);

  ShareItemViewModelBuilder shareText(String shareText);

  ShareItemViewModelBuilder uri(Uri uri);
}
