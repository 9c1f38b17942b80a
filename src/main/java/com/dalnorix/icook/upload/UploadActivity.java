/*
 * Shows a screen where the user adds a message to a dish photo before uploading it. onCreate reads
 * the recipe id and picture URI from the launching intent's extras and shows the photo, plus the
 * user's avatar when one is set. Tapping upload passes the message, URI and numeric recipe id to
 * UploadDishService as extras, then closes the screen, so the upload runs in the service.
 */
package com.dalnorix.icook.upload;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.iCook;

import timber.log.Timber;

public class UploadActivity extends BaseActivity {
  @BindView(R.id.img_author) SimpleDraweeView imageAuthor;
  @BindView(R.id.img_food) SimpleDraweeView imageDish;
  @BindView(R.id.edit_message) EditText editMessage;

  private String recipeId;
  private Uri pictureUri;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_upload);
    ButterKnife.bind(this);

    mTitle = getString(R.string.i_have_made);
    // The avatar stays unset when there is no current user or avatar_image_url is missing or
    // empty.
    if (((iCook) getApplication()).getMe() != null) {
      String avatar = ((iCook) getApplicationContext()).getMe().optString("avatar_image_url");
      if (!TextUtils.isEmpty(avatar)) {
        imageAuthor.setImageURI(Uri.parse(avatar));
      }
    }

    Timber.d("Upload");

    Bundle extras = getIntent().getExtras();
    recipeId = extras.getString("id");
    String uriString = extras.getString("pictureUri");
    // The URI is kept in a field so the click handler can forward it unchanged.
    pictureUri = Uri.parse(uriString);
    imageDish.setImageURI(pictureUri);
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    if (((iCook) getApplication()).getMe() != null) {
      ((iCook) getApplication()).getMe().optString("avatar_image_url");
    }

    editMessage.requestFocus();
  }

  @OnClick(R.id.btn_upload) public void onClickButtonUpload(View btnUpload) {
    Timber.d("onclick btn_upload");
    // Disabling the button stops a second tap from starting the service again before finish()
    // closes the activity.
    btnUpload.setEnabled(false);
    Intent intent = new Intent(this, UploadDishService.class);
    intent.putExtra("description", editMessage.getText().toString());
    Timber.d("upload pictureUri %s", pictureUri);
    intent.putExtra("pictureUri", pictureUri.toString());
    // The service gets the id as an int, so the string must be decimal digits, or parseInt throws
    // NumberFormatException.
    intent.putExtra("recipeId", Integer.parseInt(recipeId));

    Toast.makeText(this, getString(R.string.picture_uploading), Toast.LENGTH_SHORT).show();
    startService(intent);
    finish();
  }
}
