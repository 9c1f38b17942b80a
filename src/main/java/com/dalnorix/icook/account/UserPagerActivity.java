/*
 * Shows a user's profile as a collapsing header above tabbed pages, with an ad fragment. The
 * header holds the cover, avatar, name, description and a follow or edit button. onStart calls
 * loadUser, which fetches the user, fills the header and builds the pager adapter. A failed load
 * is posted as an Error with this activity's tag and returns through the errors subscription made
 * in onCreate, which either swaps in an ErrorFragment or retries. On one's own profile the button
 * opens an edit dialog; a chosen image goes through the storage permission, a bottom-sheet picker,
 * the cropper and onActivityResult to an upload service, and editingCover is carried across these
 * steps. Scrolling the app bar fades the toolbar title and the header views.
 */
package com.dalnorix.icook.account;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.dalnorix.icook.Constants;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.ad.AdFragment;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.editor.EditorNewRecipeActivity;
import com.dalnorix.icook.error.ErrorFragment;
import com.dalnorix.icook.identity.LoginActivity;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.upload.UploadAvatarService;
import com.dalnorix.icook.upload.UploadCoverService;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.FrescoUtils;
import com.dalnorix.icook.utils.LoginDialogUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Arrays;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserPagerActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, TrackScreenView {
  private static final String tag = "UserPagerActivity";
  @BindView(R.id.app_bar) AppBarLayout appBar;
  @BindView(R.id.coordinator) CoordinatorLayout coordinator;
  @BindView(R.id.pager) ViewPager pager;
  @BindView(R.id.img_cover) SimpleDraweeView imgCover;
  @BindView(R.id.img_avatar) SimpleDraweeView imgAvatar;
  @BindView(R.id.text_user_description) TextView textUserDescription;
  @BindView(R.id.btn_fallow) TextView btnFallow;
  @BindView(R.id.text_user_name) TextView textUserName;
  @BindView(R.id.tabs) TabLayout   tabs;
  @BindView(R.id.collapse_toolbar) CollapsingToolbarLayout collapseToolbar;
  @BindView(R.id.bottom_sheet) BottomSheetLayout bottomSheet;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.simple_fragment) FrameLayout simpleFragment;
  @BindView(R.id.img_blur_cover) SimpleDraweeView imgBlurCover;

  @Inject PrefDaemon prefDaemon;
  @Inject AnalyticsDaemon analyticsDaemon;
  @Inject FirebaseRemoteConfig remoteConfig;

  /**
   * Taken from the intent extras in onCreate; it keys the user request, the follow and unfollow
   * calls, the ad fragment's arguments and isOwnProfile.
   */
  private String username;
  /**
   * Null until loadUser succeeds; onStart loads again only while it is still null.
   */
  private User user;
  /**
   * These record the current fade state, so the offset callback, which fires on every scroll step,
   * starts an animation only when a threshold is crossed rather than on each step.
   */
  private boolean titleVisible = false;
  private boolean headerVisible = true;
  /**
   * Set by the edit dialog before the permission request, then read by showImagePicker, cropImage
   * and onActivityResult to choose between cover and avatar, so it must keep its value across that
   * whole round trip.
   */
  private boolean editingCover = false;
  private UserPagerAdapter pagerAdapter;
  private AdFragment adFragment;
  private ErrorFragment errorFragment;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((ICook) getApplication()).getAppComponent().inject(this);
    Crashlytics.log(0, tag, "onCreate");

    setContentView(R.layout.activity_user_pager);
    ButterKnife.bind(this);
    appBar.a(this);

    Bundle bundle = getIntent().getExtras();

    if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
      username = bundle.getString("username");
    } else {
      username = bundle.getString("username");
    }

    nickname = TextUtils.isEmpty(bundle.getString("nickname")) ? "" : bundle.getString("nickname");

    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

    if (adFragment != null) {
      fragmentTransaction.remove(adFragment);
    }
    // The ad fragment's key comes from remote config, and the profile's username goes into its
    // arguments.
    adFragment = new AdFragment(remoteConfig.a(Constants.INSTANCE.getUserAdKey()));
    adFragment.getArguments().putString("username", username);
    fragmentTransaction.add(R.id.ad_fragment, adFragment, tag).commit();

    // Refreshes the header whenever a user is posted to userUpdates; each field is applied only
    // when non-empty, so a partial user leaves the rest of the header as it was, and the nickname
    // also becomes the activity title.
    EventBus.userUpdates.observe(this)
      .b(AndroidSchedulers.mainThread())
      .a(user -> {
        if (imgCover != null && !TextUtils.isEmpty(user.getCoverUrl())) {
          FrescoUtils.INSTANCE.loadImage(imgCover, user.getCoverUrl());
          FrescoUtils.INSTANCE.loadBlurImage(imgBlurCover, user.getCoverUrl());
        }

        if (textUserName != null && !TextUtils.isEmpty(user.getNickname())) {
          textUserName.setText(user.getNickname().trim());
          setTitle(user.getNickname().trim());
        }

        if (textUserDescription != null && !TextUtils.isEmpty(user.getDescription())) {
          textUserDescription.setText(user.getDescription().trim());
        }

        if (imgAvatar != null && !TextUtils.isEmpty(user.getAvatarImageUrl())) {
          FrescoUtils.INSTANCE.loadImage(imgAvatar, user.getAvatarImageUrl());
        }
      }, Timber::a);

    // Handles only errors carrying this activity's tag, which is the tag loadUser posts on
    // failure.
    EventBus.errors.observe(this)
      .c(event -> event.getTag().equals(tag))
      .b(AndroidSchedulers.mainThread())
      .a(event -> {
        // A retry shows the content again and reloads the current page. When no load has
        // succeeded yet there is no pagerAdapter, so the user is loaded again instead.
        if (event.isRetry()) {
          coordinator.setVisibility(View.VISIBLE);
          simpleFragment.setVisibility(View.GONE);
          progressBar.setVisibility(View.GONE);
          if (pagerAdapter == null) {
            loadUser();
          } else {
            pagerAdapter.refreshPage(pager.getCurrentItem());
          }
        } else {
          // A non-retry error replaces any earlier ErrorFragment and hides the profile content.
          // commitAllowingStateLoss lets the commit go through even after state was saved, since
          // the error arrives a second after the failure.
          FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
          if (errorFragment != null) {
            transaction.remove(errorFragment);
          }

          errorFragment = ErrorFragment.newInstance(event);
          transaction.add(R.id.simple_fragment, errorFragment).commitAllowingStateLoss();

          coordinator.setVisibility(View.GONE);
          simpleFragment.setVisibility(View.VISIBLE);
          progressBar.setVisibility(View.GONE);
        }
      }, Timber::a);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Loads only while no user is held, so coming back to the activity does not refetch; a retry
    // from the error screen calls loadUser directly.
    if (user == null) {
      loadUser();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    analyticsDaemon.trackScreenView(this);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // The toolbar's first child starts invisible; onOffsetChanged later fades the toolbar's first
    // TextView in and out as the bar collapses.
    getToolbar().getChildAt(0).setVisibility(View.INVISIBLE);
    pager.setPageMargin(50);
    pager.setOffscreenPageLimit(3);


    // Both cover images get the same gradient overlay, so the sharp and blurred covers look alike
    // beneath it.
    imgCover.getHierarchy().setOverlayImage(ContextCompat.getDrawable(this, R.drawable.gradient_b));
    imgBlurCover.getHierarchy().setOverlayImage(ContextCompat.getDrawable(this, R.drawable.gradient_b));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The edit item exists only on one's own profile and opens EditorNewRecipeActivity; the click
    // subscription lasts until DESTROY. getItem(0) assumes the menu was empty before this add.
    if (isOwnProfile()) {
      MenuItem menuItem = menu.add(getResources().getString(R.string.edit));
      RxMenuItem.a(menuItem).a(bindUntilEvent(ActivityEvent.DESTROY))
        .a(AndroidSchedulers.mainThread())
        .a(aVoid -> startActivity(new Intent(this, EditorNewRecipeActivity.class)), Timber::a);
      menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    return super.onCreateOptionsMenu(menu);
  }

  public void refreshCurrentPage() {
    pagerAdapter.refreshPage(pager.getCurrentItem());
  }

  private void loadUser() {
    // The request runs on an IO thread and its result is handled on the main thread.
    ICookClient.createClient().getUser(username)
      .b(Schedulers.io())
      .a(AndroidSchedulers.mainThread())
      .a(Timber::a)
      .a(userResult -> {
        collapseToolbar.setStatusBarScrimColor(getResources().getColor(android.R.color.transparent));
        user = userResult.getUser();
        if (imgCover != null && !TextUtils.isEmpty(user.getCoverUrl())) {
          FrescoUtils.INSTANCE.loadImage(imgCover, user.getCoverUrl());
          FrescoUtils.INSTANCE.loadBlurImage(imgBlurCover, user.getCoverUrl());
        }

        // Sets the button from the response's follow flag; on one's own profile the edit caption
        // is shown whatever the flag says.
        updateFollowButton(userResult.getUser().getFollowedByLoginUser());

        if (!TextUtils.isEmpty(user.getNickname())) {
          textUserName.setText(user.getNickname().trim());
        }

        if (!TextUtils.isEmpty(user.getDescription())) {
          textUserDescription.setText(user.getDescription().trim());
        }

        // Unlike the other header fields, the avatar is loaded without an empty check.
        FrescoUtils.INSTANCE.loadImage(imgAvatar, user.getAvatarImageUrl());

        // The adapter is created only here, so refreshCurrentPage depends on an earlier
        // successful load.
        pagerAdapter = new UserPagerAdapter(getSupportFragmentManager(), user, isOwnProfile(), this);
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        tabs.setupWithViewPager(pager);
        // Shows the first tab and swaps the progress bar and error container for the profile
        // content.
        pager.setCurrentItem(0);
        coordinator.setVisibility(View.VISIBLE);
        simpleFragment.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
      }, error -> pager.postDelayed(() -> {
        com.dalnorix.icook.error.Error e = new com.dalnorix.icook.error.Error(tag, error.getMessage());
        EventBus.errors.post(e);
      }, 1000));
  }

  @OnClick(R.id.btn_fallow)
  public void onClickButtonFollow(TextView btn) {
    if (isOwnProfile()) {
      showProfileEditDialog();
    } else if (btn.getText().equals(getString(R.string.fallow))) {
      followUser2(username);
    } else {
      unfollowUser2(username);
    }
  }

  private void showProfileEditDialog() {
    new MaterialDialog.Builder(this)
      .a(getResources().getString(R.string.edit_profile))
      .c(R.array.profile_editor)
      .a((dialog, view, which, text) -> {
        // which indexes R.array.profile_editor: 0 opens the avatar submenu, 1 the nickname dialog,
        // 2 the description dialog and 3 the cover image picker.
        switch (which) {
          case 0:
            new MaterialDialog.Builder(this)
              .a(getResources().getString(R.string.edit_avatar))
              .c(R.array.avatar_editor)
              .a((dialog1, view1, which1, text1) -> {
                // In the avatar submenu, 0 picks a new image as the avatar and 1 asks the server
                // for the default avatar.
                switch (which1) {
                  case 0:
                    editingCover = false;
                    requestStoragePermission();
                    break;
                  case 1:
                    ICookClient.createClient().defaultAvatar(true)
                      .b(3L)
                      .b(Schedulers.io())
                      .a(AndroidSchedulers.mainThread())
                      .a(baseResult -> {
                        // Only code 163 counts as success, which resets the stored avatar and
                        // shows a toast; any other code shows nothing, while an error shows the
                        // failure toast.
                        if (baseResult.getCode().equals("163")) {
                          prefDaemon.resetAvatar();
                          Toast.makeText(this, R.string.use_default_avatar_success, Toast.LENGTH_SHORT).show();
                        }
                      }, throwable -> {
                        Timber.a(throwable);
                        Toast.makeText(this, R.string.use_default_avatar_failed, Toast.LENGTH_SHORT).show();
                      });
                    break;
                }
              }).c();
            break;
          case 1:
            // Both text dialogs start from the text currently shown in the header.
            ChangeNicknameDialogFragment.newInstance(textUserName.getText().toString(), this)
              .show(getSupportFragmentManager(), "");
            break;
          case 2:
            ChangeDescriptionDialogFragment.newInstance(textUserDescription.getText().toString(), this)
              .show(getSupportFragmentManager(), "");
            break;
          case 3:
            // The flag is set before the permission request so the later picker, cropper and
            // result handling treat the image as a cover.
            editingCover = true;
            requestStoragePermission();
            break;
        }
      }).c();
  }

  private void followUser2(String username) {
    // A logged-out user gets the login dialog and no request is sent.
    if (!prefDaemon.isLoggedIn()) {
      LoginDialogUtils.INSTANCE.showLoginDialog(this, "follow_author", analyticsDaemon);
    } else {
      // The button switches to following before the server answers; a non-success code or an error
      // switches it back.
      updateFollowButton(true);
      ICookClient.createClient().followUser(username)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread())
        .a(Timber::a)
        .a(baseResult -> {
          // Codes 017 and 119 both show success. 009 shows the unknown-error toast and opens
          // LoginActivity, leaving the button as following. Any other code reverts the button.
          switch (baseResult.getCode()) {
            case "017":
            case "119":
              Toast.makeText(this, R.string.follow_success, Toast.LENGTH_SHORT).show();
              break;
            case "009":
              Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
              startActivity(new Intent().setClass(this, LoginActivity.class));
              break;
            default:
              Toast.makeText(this, R.string.follow_failed, Toast.LENGTH_SHORT).show();
              updateFollowButton(false);
          }
        }, throwable -> {
          Toast.makeText(this, R.string.follow_failed, Toast.LENGTH_SHORT).show();
          updateFollowButton(false);
        });
    }
  }

  private void unfollowUser2(String username) {
    if (!prefDaemon.isLoggedIn()) {
      LoginDialogUtils.INSTANCE.showLoginDialog(this, "follow_author", analyticsDaemon);
    } else {
      // Mirrors followUser2: the button shows not-following at once. 018 and 120 mean success, 009
      // opens LoginActivity, and any other code or an error restores following.
      updateFollowButton(false);
      ICookClient.createClient().unfollowUser(username)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread())
        .a(Timber::a)
        .a(baseResult -> {
          switch (baseResult.getCode()) {
            case "018":
            case "120":
              Toast.makeText(this, R.string.unfollow_success, Toast.LENGTH_SHORT).show();
              break;
            case "009":
              Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
              startActivity(new Intent().setClass(this, LoginActivity.class));
              break;
            default:
              Toast.makeText(this, R.string.unfollow_failed, Toast.LENGTH_SHORT).show();
              updateFollowButton(true);
          }
        }, throwable -> {
          Toast.makeText(this, R.string.unfollow_failed, Toast.LENGTH_SHORT).show();
          updateFollowButton(true);
        });
    }
  }

  /**
   * Own profile takes precedence over the flag; otherwise followedByLoginUser is unboxed, so a
   * null value throws NullPointerException.
   */
  private void updateFollowButton(Boolean followedByLoginUser) {
    if (isOwnProfile()) {
      btnFallow.setText(getString(R.string.edit_profile_caption));
      btnFallow.setBackgroundResource(R.drawable.rounded_border_button_gray_line);
      btnFallow.setTextColor(getResources().getColor(R.color.colorBlue));
      btnFallow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit, 0, 0, 0);
    } else if (followedByLoginUser) {
      btnFallow.setText(getString(R.string.following));
      btnFallow.setBackgroundResource(R.drawable.rounded_button);
      btnFallow.setTextColor(getResources().getColor(R.color.colorBlue));
      btnFallow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_follow, 0, 0, 0);
    } else {
      btnFallow.setText(getString(R.string.fallow));
      btnFallow.setBackgroundResource(R.drawable.rounded_button_blue);
      btnFallow.setTextColor(getResources().getColor(R.color.primaryDarkColor));
      btnFallow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_friendadd, 0, 0, 0);
    }
  }

  private boolean isOwnProfile() {
    // TextUtils.equals treats two nulls as equal, so with no username in the intent and none
    // stored, the profile counts as one's own.
    return TextUtils.equals(username, prefDaemon.getUsername());
  }

  private void requestStoragePermission() {
    // Requests both storage permissions; the picker opens only when granted, and a refusal does
    // nothing more.
    requestRuntimePermissions(this,
      Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    ).c(granted -> {
      if (granted) {
        showImagePicker();
      }
    });
  }

  private void showImagePicker() {
    String imagePickerTitle = editingCover
      ? getString(R.string.pick_image_from_cropper_image_picker)
      : getString(R.string.pick_image_from_image_picker);

    ImagePickerSheetView imagePickerSheetView = new ImagePickerSheetView.Builder(this)
      .a(20)
      .a(false)
      .b(createPickImageIntent() != null)
      .c(R.layout.image_picker_sheet)
      .a((tileView, uri, size) -> {
        // Each tile image is loaded through Fresco, resized to size by size and reusing the tile's
        // earlier controller, with animations not autoplaying.
        SimpleDraweeView draweeView = (SimpleDraweeView) tileView;
        tileView.setScaleType(ImageView.ScaleType.CENTER);
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        ImageRequest request = ImageRequestBuilder
          .newBuilderWithSource(uri)
          .setProgressiveRenderingEnabled(true)
          .setLocalThumbnailPreviewsEnabled(true)
          .setResizeOptions(new ResizeOptions(size, size))
          .build();
        draweeView.setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
          .setOldController(draweeView.getController()))
          .setImageRequest(request)
          .setAutoPlayAnimations(false)
          .build());
      })
      .a(tile -> {
        // Depending on the tile, the system picker is started with request code 9, whose result
        // onActivityResult passes to cropImage, or the tile goes straight to cropImage; any other
        // tile is only logged.
        bottomSheet.c();
        if (tile.d()) {
          startActivityForResult(createPickImageIntent(), 9);
        } else if (tile.b()) {
          cropImage(tile.a());
        } else {
          Timber.d("error");
        }
      }).a(imagePickerTitle)
      .a();

    bottomSheet.a(imagePickerSheetView);
  }

  private Intent createPickImageIntent() {
    // Returns null when no installed app handles ACTION_PICK for external images; whether it is
    // null is also passed to the sheet builder.
    Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    return photoIntent.resolveActivity(getPackageManager()) != null ? photoIntent : null;
  }

  private void uploadAvatar(Uri avatarUri) {
    Intent intent = new Intent(UserPagerActivity.this, UploadAvatarService.class);
    // The image travels to the service as a string extra under avatarUri, and the toast shows
    // before the service starts.
    intent.putExtra("avatarUri", avatarUri.toString());
    Timber.a("Uri = %s", avatarUri.toString());
    Toast.makeText(UserPagerActivity.this, getResources().getString(R.string.avatar_uploading), Toast.LENGTH_SHORT).show();
    startService(intent);
  }

  private void uploadCover(Uri coverUri) {
    Intent intent = new Intent(UserPagerActivity.this, UploadCoverService.class);
    // Same as uploadAvatar, but the URI goes under coverUri to UploadCoverService.
    intent.putExtra("coverUri", coverUri.toString());
    Timber.a("Uri = %s", coverUri.toString());
    Toast.makeText(UserPagerActivity.this, getResources().getString(R.string.cover_uploading), Toast.LENGTH_SHORT).show();
    startService(intent);
  }

  private void cropImage(Uri imageUri) {
    CropImage.ActivityBuilder activityBuilder =
      CropImage.a(imageUri)
        .a(false)
        .b(false);

    // editingCover picks different cropper settings for cover and avatar; the crop result comes
    // back to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
    if (editingCover) {
      activityBuilder.a(320, 148)
        .b(1140, 242);
    } else {
      activityBuilder.a(1, 1);
    }

    activityBuilder.a(this);
  }

  private TextView findFirstTextView() {
    // Returns the toolbar's first TextView child, or null if there is none; fadeView ignores null.
    for (int i = 0; i < getToolbar().getChildCount(); i++) {
      View view = getToolbar().getChildAt(i);
      if (view instanceof TextView) {
        return (TextView) view;
      }
    }

    return null;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK and RESULT_CANCELED are handled. On OK, request 9 sends the picked image to
    // the cropper, and the cropper's result is uploaded as a cover or an avatar according to
    // editingCover.
    switch (resultCode) {
      case RESULT_OK:
        if (requestCode == 9) {
          cropImage(data.getData());
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
          CropImage.ActivityResult imageResult = CropImage.a(data);
          if (editingCover) {
            uploadCover(imageResult.b());
          } else {
            uploadAvatar(imageResult.b());
          }
        }
        break;
      case RESULT_CANCELED:
        bottomSheet.c();
        break;
    }
  }

  @Override
  public String getScreenName() {
    // personal_info when the stored username matches this profile, otherwise author_info,
    // including when no username is stored.
    if (prefDaemon.getUsername() != null && prefDaemon.getUsername().contentEquals(username)) {
      return "personal_info";
    }
    return "author_info";
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    int maxScroll = appBarLayout.getTotalScrollRange();
    // Collapsed fraction of the bar. With a range of 400, offset -180 gives 0.45, which hides the
    // header, and offset -360 gives 0.9, which also shows the title. With a range of 0 and offset
    // 0 the float division gives NaN, and both threshold checks fail.
    float precent = (float) Math.abs(offset) / (float) maxScroll;

    updateTitleVisibility(precent);
    updateHeaderVisibility(precent);
  }

  private void updateTitleVisibility(float precent) {
    // The title fades in at 90 percent collapsed and back out below it.
    if (precent >= 0.9f) {
      if (!titleVisible) {
        fadeView(findFirstTextView(), 200, View.VISIBLE);
        titleVisible = true;
      }
    } else {
      if (titleVisible) {
        fadeView(findFirstTextView(), 200, View.INVISIBLE);
        titleVisible = false;
      }
    }
  }

  private void updateHeaderVisibility(float precent) {
    // The header fades out from 45 percent collapsed; imgBlurCover is not faded, so it stays once
    // the cover is gone.
    if (precent >= 0.45f) {
      if (headerVisible) {
        fadeView(imgAvatar, 200, View.INVISIBLE);
        fadeView(btnFallow, 200, View.INVISIBLE);
        fadeView(imgCover, 200, View.INVISIBLE);
        headerVisible = false;
      }
    } else {
      if (!headerVisible) {
        fadeView(imgAvatar, 200, View.VISIBLE);
        fadeView(btnFallow, 200, View.VISIBLE);
        fadeView(imgCover, 200, View.VISIBLE);
        headerVisible = true;
      }
    }
  }

  private void fadeView(View view, long duration, int requestVisibility) {
    if (view == null) {
      return;
    }

    // requestVisibility picks the fade direction; a fade-in makes the view VISIBLE first, and
    // fillAfter keeps the final alpha.
    AlphaAnimation animation;

    if (requestVisibility == View.VISIBLE) {
      view.setVisibility(View.VISIBLE);
      animation = new AlphaAnimation(0.f, 1f);
    } else {
      animation = new AlphaAnimation(1f, 0.f);
    }

    // A hardware layer is used only while animating and is dropped in onAnimationEnd. A fade-out
    // never changes visibility, so the view stays VISIBLE at zero alpha.
    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    animation.setDuration(duration);
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    view.startAnimation(animation);
  }
}
