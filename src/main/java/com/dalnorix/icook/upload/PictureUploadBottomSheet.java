/*
 * Lets the user pick a recipe picture from the camera, the system picker or a grid of images in a
 * bottom sheet, crops it, and opens UploadActivity with the cropped result. start stores the
 * recipe, asks for camera and storage permissions when the device has a camera, and shows the
 * sheet. The host activity must forward its results to onActivityResult, which sends camera and
 * picker results into cropImage and the crop result into openUploadActivity. cameraImageUri and
 * awaitingCameraResult carry state between launching the camera and receiving its result.
 */
package com.dalnorix.icook.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.ICookUtils;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class PictureUploadBottomSheet {

    /**
     * onActivityResult matches on these request codes, so they must differ from each other and
     * from the crop result code 203.
     */
    private static final int REQUEST_TAKE_PICTURE = 8;
    private static final int REQUEST_PICK_PICTURE = 9;
    /**
     * cameraImageUri is set by createImageFile and read when the camera result arrives.
     * pickedImageUri holds whichever Uri was last sent to cropping.
     */
    private Uri cameraImageUri = null;
    private Uri pickedImageUri = null;
    /**
     * True only from a camera tile tap until the next result or cancel; a REQUEST_TAKE_PICTURE
     * result is cropped only while it is set.
     */
    private boolean awaitingCameraResult = false;
    /**
     * Holds the outcome of the permission request, and showSheet reads it to decide whether to
     * offer the camera. It stays false on devices without a camera.
     */
    private boolean cameraAllowed = false;

    /**
     * Set by start and read by openUploadActivity, so start must run before any crop result is
     * handled.
     */
    private Recipe recipe;
    private Activity activity;

    private BottomSheetLayout bottomSheet;

    public PictureUploadBottomSheet(Activity activity, BottomSheetLayout sheet) {
        this.activity = activity;
        this.bottomSheet = sheet;
    }

    /**
     * Stores the recipe. On a device with a camera, the sheet is shown only after the permissions
     * are granted, so a denial shows nothing. Without a camera, the sheet is shown at once with
     * cameraAllowed still false.
     */
    public void start(Recipe recipe) {
        this.recipe = recipe;
        if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // The permission request goes through BaseActivity.askForPermissions, so any other
            // activity type is rejected with IllegalStateException before anything is shown.
            if (!(activity instanceof BaseActivity)) {
                throw new IllegalStateException("targetActivity should extends BaseActivity: " + activity);
            }
            BaseActivity formerActivity = (BaseActivity) activity;
            List<String> permissions = Arrays.asList(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            formerActivity.askForPermissions(activity, permissions).c((aBoolean -> {
                // The grant result is recorded before showSheet runs, because showSheet reads
                // cameraAllowed.
                cameraAllowed = aBoolean;
                if (aBoolean) {
                    this.showSheet();
                }
            }));
        } else {
            showSheet();
            Timber.b("This device has no camera!");
        }
    }

    /**
     * Builds the picker sheet and hands it to the bottom sheet layout. The camera option needs
     * cameraAllowed and an app that resolves the capture intent; the picker option needs an app
     * that resolves the pick intent.
     */
    private void showSheet() {
        final ImagePickerSheetView sheetView = new ImagePickerSheetView.Builder(activity)
                .a(20)
                .a(cameraAllowed && createCameraIntent() != null)
                .b(createPickIntent() != null)
                .c(2131427612)
                .a((view, tileUri, size) -> {
                    // Each grid tile loads through Fresco. The request is resized to size by size
                    // pixels, so only a small decode is made, with local thumbnail previews and
                    // progressive rendering allowed. Passing the tile's old controller lets Fresco
                    // reuse it when the view is rebound.
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view;
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    // load the /thumbnail/ into the tile
                    ImageRequest requestThumbnail = ImageRequestBuilder.newBuilderWithSource(tileUri)
                            .setProgressiveRenderingEnabled(true)
                            .setLocalThumbnailPreviewsEnabled(true)
                            .setResizeOptions((new ResizeOptions(size, size)))
                            .build();
                    PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                            .setOldController(simpleDraweeView.getController());
                    DraweeController controller = builder.setImageRequest(requestThumbnail)
                            .setAutoPlayAnimations(false)
                            .build();
                    simpleDraweeView.setController(controller);
                }).a((tile -> {
                    bottomSheet.c();
                    // The first branch sets awaitingCameraResult only after launchCamera returns,
                    // which is still in time because the camera result arrives later on the main
                    // thread. The second starts the system picker. The third crops the tapped
                    // image's Uri directly, with no activity round trip.
                    if (tile.c()) {
                        launchCamera();
                        awaitingCameraResult = true;
                        Timber.a("Camera selected");
                    } else if (tile.d()) {
                        activity.startActivityForResult(createPickIntent(), REQUEST_PICK_PICTURE);
                        Timber.a("Picker selected");
                    } else if (tile.b()) {
                        selectPicture(tile.a());
                        Timber.a("Picture selected");
                    } else {
                        // error
                        Timber.d("error");
                    }
                })).b(2131624620).a();

        bottomSheet.a(sheetView);
    }

    /**
     * Only RESULT_OK results are processed. A cancel of any request clears awaitingCameraResult,
     * so a later camera result is not cropped. Other result codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                Timber.a("requestCode = %s", requestCode);
                switch (requestCode) {
                    // Both request codes share one block. A pick result takes its Uri from the
                    // returned intent and clears the flag, so the camera check below is skipped. A
                    // camera result uses the file Uri saved by createImageFile, and only while the
                    // flag is still set.
                    case REQUEST_TAKE_PICTURE:
                    case REQUEST_PICK_PICTURE:
                        if (requestCode == REQUEST_PICK_PICTURE) {
                            pickedImageUri = data.getData();
                            awaitingCameraResult = false;
                            cropImage(pickedImageUri);
                        }

                        if (awaitingCameraResult) {
                            pickedImageUri = cameraImageUri;
                            awaitingCameraResult = false;
                            cropImage(pickedImageUri);
                        }
                        break;
                    case 203: // result of the crop screen
                        // The cropped image's Uri goes straight to the upload screen.
                        Uri resultUri = CropImage.a(data).b();
                        openUploadActivity(resultUri);
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                awaitingCameraResult = false;
                bottomSheet.c();
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when no installed app handles ACTION_IMAGE_CAPTURE; showSheet uses that to hide
     * the camera option and launchCamera uses it to do nothing.
     */
    private Intent createCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            return intent;
        }

        return null;
    }

    /**
     * Same null rule for ACTION_PICK over external images, which decides whether the picker option
     * is offered.
     */
    private Intent createPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            return intent;
        }

        return null;
    }

    /**
     * The name is "JPEG_", then the yyyyMMdd_HHmmss time in the default locale, then an
     * underscore. File.createTempFile adds a generated number and ".jpg", so two shots in the same
     * second get different files. As a side effect, the file Uri is saved in cameraImageUri for
     * onActivityResult. Throws IOException if the file cannot be created.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        cameraImageUri = Uri.fromFile(image);

        return image;
    }

    private void launchCamera() {
        Intent cameraIntent = createCameraIntent();

        // Continue only if a camera app can handle the intent
        if (cameraIntent != null) {
            try {
                // The file exists before the camera starts, so the camera has a target through
                // EXTRA_OUTPUT. The camera gets the Uri from ICookUtils.getUriForFile, while
                // cameraImageUri keeps the plain file Uri for cropping.
                File imageFile = createImageFile();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, ICookUtils.getUriForFile(activity, imageFile));
                // From Android N on, this flag grants the receiving camera app read access to the
                // Uri carried by the intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                activity.startActivityForResult(cameraIntent, REQUEST_TAKE_PICTURE);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Timber.a(ex);
            }
        }
    }


    /**
     * Gallery tiles skip the activity round trip and go straight to cropping.
     */
    private void selectPicture(Uri uri) {
        pickedImageUri = uri;
        cropImage(pickedImageUri);
    }

    /**
     * Starts the crop library's screen from the host activity; its result returns through
     * onActivityResult under code 203.
     */
    private void cropImage(Uri uri) {
        CropImage.a(uri)
                .a(false)
                .b(false)
                .a(1, 1)
                .a(activity);
    }

    /**
     * Passes the recipe id and the cropped picture Uri to UploadActivity as the string extras "id"
     * and "pictureUri".
     */
    private void openUploadActivity(Uri uri) {
        Intent uploadIntent = new Intent()
                .setClass(activity, UploadActivity.class)
                .putExtra("id", recipe.getId().toString())
                .putExtra("pictureUri", uri.toString());
        activity.startActivity(uploadIntent);
    }

}
