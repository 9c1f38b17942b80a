/*
 * Handles images for the SDK in three ways: it decodes Base64 image data into a possibly
 * downsampled bitmap with its EXIF rotation, creates JPEG files in the app cache's images folder
 * and exposes them as FileProvider content URIs, and reads a file path or display name for a
 * content URI. The FileProvider authority is read once from the app's manifest metadata and cached
 * in a static field that getImageUri and saveBitmapToUri share. Those two methods also share
 * uriMode, which records which branch last produced a URI. decodeBase64Image calls
 * readExifOrientation, which scans the image bytes by hand using readExifInt.
 */
package com.branelin.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageHelper {
    /**
     * Holds a decoded bitmap together with the rotation to apply and the sample size used to
     * decode it; width and height are those of the stored, unrotated bitmap.
     */
    public static class Image {
        private Bitmap bitmap;
        private int width;
        private int height;
        private int rotation;
        private int sampleSize;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Bitmap getRotatedBitmap() {
            if(bitmap == null) {
                return null;
            }
            if(rotation == 0) {
                return bitmap;
            }

            // For a non-zero rotation createBitmap returns a new bitmap, which recycle does not
            // free, so the caller owns it.
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            try {
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            }
            catch(OutOfMemoryError e){
                // fall back to the unrotated bitmap
                return bitmap;
            }
        }

        public int getDisplayWidth() {
            // For 90 or 270 degrees the sides swap: a 3000x4000 bitmap with rotation 90 displays
            // 4000 wide and 3000 high.
            return rotation == 0 || rotation ==180 ? width : height;
        }

        public int getDisplayHeight() {
            return rotation == 0 || rotation ==180 ? height : width;
        }

        public int getRotation() {
            return rotation;
        }

        public int getSampleSize() {
            return sampleSize;
        }

        public void recycle() {
            if(bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        private Image(@NonNull Bitmap bitmap, int rotation, int sampleSize) {
            this.bitmap = bitmap;
            this.rotation = rotation;
            this.sampleSize = sampleSize;
            this.width = this.bitmap.getWidth();
            this.height = this.bitmap.getHeight();
        }
    }

    /**
     * Each row holds a file extension, a MIME type and a data URI prefix. Only the JPEG prefix is
     * used, to decide whether EXIF orientation is read.
     */
    private static final String[][] formats = {
            { "jpg", "image/jpeg", "data:image/jpeg;base64," },
            { "png", "image/png", "data:image/png;base64," },
    };

    public static Uri getImageUri(Context context) {
        // The authority is looked up only while the cached value is null, and a missing metadata
        // entry makes the call return null.
        if(fileProviderAuthority == null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                fileProviderAuthority = ai.metaData.getString("com.branelin.fileprovider.authorities");
                if (fileProviderAuthority == null) {
                    return null;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        File imageFile = createTempImageFile(context);
        if(imageFile != null) {
            Uri imageUri = null;
            // uriMode records which branch last returned a URI; values 0 and 1 enter the first
            // branch and 2 enters the second.
            switch(uriMode) {
                case 0:
                case 1:
                    imageUri = FileProvider.getUriForFile(context, fileProviderAuthority, imageFile);
                    if(imageUri != null) {
                        uriMode = 1;
                        return imageUri;
                    }
                    // fall through to the second attempt
                case 2:
                    imageUri = FileProvider.getUriForFile(context, fileProviderAuthority, imageFile);
                    if(imageUri != null) {
                        uriMode = 2;
                        return imageUri;
                    }
                    break;
                default:
                    return null;
            }
        }

        return null;
    }

    /**
     * Accepts either a data URI or bare Base64. Unless fullSize is set, the result is scaled down
     * so neither side is above 1600 pixels. Returns null when the bytes are not an image the
     * bitmap decoder can read.
     */
    public static Image decodeBase64Image(@NonNull String imageData, boolean fullSize) {
        int exifOrientation = 0;
        // The pattern may match anywhere in the string, and replaceFirst removes only that first
        // match, leaving the Base64 payload.
        Pattern pattern = Pattern.compile("data:image/(.*);base64,", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(imageData);

        byte decodedBytes[] = null;

        if(matcher.find()) {
            String prefix = matcher.group();
            String imageImageText = matcher.replaceFirst("");
            decodedBytes = Base64.decode(imageImageText, Base64.DEFAULT);
            // Orientation is read only when the matched prefix equals the JPEG entry exactly, so a
            // PNG data URI or bare Base64 keeps rotation 0.
            if (prefix.equals(ImageHelper.formats[0][2])) {
                exifOrientation = readExifOrientation(decodedBytes);
            }
        }
        else {
            decodedBytes = Base64.decode(imageData, Base64.DEFAULT);
        }

        if(fullSize) {
            // A full-size decode records a sample size of 1.
            Bitmap loadImage = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            Image image = loadImage != null ? new Image(loadImage, exifOrientation, 1) : null;
            return image;
        }
        else {
            // first decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, no pixels are allocated and only outWidth and outHeight
            // are filled in; the bitmap returned here is null.
            Bitmap loadImage = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length, options);
            int width = options.outWidth;
            int height = options.outHeight;

            // Calculate inSampleSize
            int inSampleSize = 1;
            // Double inSampleSize until both dimensions fit within 1600 pixels.
            while ((width / inSampleSize) > 1600 || (height / inSampleSize) > 1600) {
                // For a 4000x3000 image the factor goes 1, 2, 4. At 2 the width is still 2000, and
                // at 4 the sides are 1000 and 750, so decoding uses 4.
                inSampleSize *= 2;
            }

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            // RGB_565 stores two bytes per pixel and drops alpha, which halves the memory of the
            // default ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            loadImage = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length, options);
            Image image = loadImage != null ? new Image(loadImage, exifOrientation, inSampleSize) : null;
            return image;
        }
    }

    public static String getRealPathFromUri(Context context, final Uri contentUri) {
        Cursor cursor = null;
        try {
            // Returns the DATA column of the first row of the query. A null cursor gives null, and
            // the finally block closes the cursor on every path.
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if(cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            }
            else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getDisplayName(Context context, final Uri contentUri) {
        Cursor cursor = null;
        String imageName = null;
        try {
            String[] proj = { MediaStore.MediaColumns.DISPLAY_NAME };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if(cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                cursor.moveToFirst();
                imageName = cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // keep only the last path segment so the name cannot leave the cache directory
        if (imageName != null) {
            imageName = new File(imageName).getName();
        }

        // The result is a path inside the images cache directory, built from the provider's
        // display name.
        File directory = getImageCacheDir(context);
        return directory.getAbsolutePath() + File.separator + imageName;
    }

    /**
     * Packs length bytes starting at offset into an int, reading from the last byte backwards when
     * littleEndian is set. Bytes 12 34 give 0x1234 big-endian and 0x3412 little-endian.
     */
    private static int readExifInt(byte[] data, int offset, int length, boolean littleEndian) {
        int end, sub, value;
        if(littleEndian) {
            end = offset + length - 1;
            sub = -1;
        }
        else {
            end = offset;
            sub = 1;
        }

        for (value = 0; length > 0; --length) {
            int output = value << 8 | data[end] & 255;
            end += sub;
            value = output;
        }

        return value;
    }

    /**
     * Walks the image's segments until one has a marker and header words matching the expected
     * values. It then reads the block inside that segment: a byte-order word, the offset of the
     * entry table, the entry count and the 12-byte entries. Returns the rotation in degrees for
     * orientation values 1, 3, 6 and 8, and 0 for any other value or for malformed data.
     */
    public static int readExifOrientation(byte[] imageBytes) {
        if(imageBytes == null) {
            return 0;
        }

        int orientation = 0;

        int offset = 0;
        int length = 0;
        // Each pass needs a byte of 255 before the marker, so scanning stops at the first position
        // where that byte is anything else or fewer than four bytes remain.
        for (; offset + 3 < imageBytes.length && (imageBytes[offset++] & 255) == 255; offset += length) {
            int marker = imageBytes[offset] & 255;
            // A marker byte of 255 is padding: offset is not moved past it and length is 0, so the
            // next pass reads that byte as the leading one.
            if (marker != 255) {
                offset++;
                // Markers 216 and 1 have no length field and are skipped as two bytes; 217 and 218
                // end the scan without a result.
                if (marker != 216 && marker != 1) {
                    if (marker != 217 && marker != 218) {
                        // The big-endian segment length includes its own two bytes, so values
                        // below 2, or values reaching past the end of the array, are rejected.
                        length = readExifInt(imageBytes, offset, 2, false);
                        if (length < 2) {
                            Log.e("CameraExif", "Invalid length");
                            return orientation;
                        }
                        if (offset + length > imageBytes.length) {
                            Log.e("CameraExif", "Invalid length");
                            return orientation;
                        }
                        // On a match, offset moves 8 bytes past the length field and header words,
                        // and length becomes what remains of the segment, which the block below
                        // parses.
                        if (marker == 225 && length >= 8 && readExifInt(imageBytes, offset + 2, 4, false) == 1165519206 && readExifInt(imageBytes, offset + 6, 2, false) == 0) {
                            offset += 8;
                            length -= 8;
                            break;
                        }
                        // skip this segment
                        offset += length;
                    } else {
                        break;
                    }
                }

                length = 0;
            }
        }

        if (length > 8) {
            int tag = readExifInt(imageBytes, offset, 4, false);
            if (tag != 1229531648 && tag != 1296891946) {
                Log.e("CameraExif", "Invalid byte order");
                return orientation;
            }

            boolean littleEndian = tag == 1229531648;
            // The stored value plus 2 is how far past the header the entries start, with the entry
            // count in the two bytes just before them. For example, a value of 8 gives 10: the
            // count is read from bytes 8 and 9 and the entries start at byte 10.
            int count = readExifInt(imageBytes, offset + 4, 4, littleEndian) + 2;
            if (count < 10 || count > length) {
                Log.e("CameraExif", "Invalid offset");
                return orientation;
            }

            offset += count;
            length -= count;
            count = readExifInt(imageBytes, offset - 2, 2, littleEndian);

            // Each entry is 12 bytes, with its tag first and its value 8 bytes in. The loop stops
            // after the stated count or when fewer than 12 bytes remain.
            while (count-- > 0 && length >= 12) {
                tag = readExifInt(imageBytes, offset, 2, littleEndian);
                if (tag == 274) {
                    orientation = readExifInt(imageBytes, offset + 8, 2, littleEndian);
                    // Value 6 maps to 90 degrees, 3 to 180 and 8 to 270, and 1 to 0. Values 2, 4,
                    // 5, 7 and any other return 0 at once.
                    switch (orientation) {
                        case 1:
                            orientation = 0;
                            break;
                        case 2:
                        case 4:
                        case 5:
                        case 7:
                        default:
                            Log.i("CameraExif", "Unsupported orientation");
                            return 0;
                        case 3:
                            orientation = 180;
                            break;
                        case 6:
                            orientation = 90;
                            break;
                        case 8:
                            orientation = 270;
                            break;
                    }
                    return orientation;
                }

                offset += 12;
                length -= 12;
            }

            Log.i("CameraExif", "Orientation not found");
            return orientation;
        }

        Log.i("CameraExif", "Orientation not found");
        return orientation;
    }

    private static File getImageCacheDir(Context context) {
        File directory = new File(context.getCacheDir(), "images" + File.separator);
        return directory;
    }

    private static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.TAIWAN);
    private static String fileProviderAuthority = null;
    private static int uriMode = 0;

    private static File createTempImageFile(Context context) {
        File directory = getImageCacheDir(context);
        if (!directory.exists()) {
            // mkdir creates only the last level, which is enough because the cache directory
            // itself already exists.
            if (!directory.mkdir()) {
                return null;
            }
        }

        try {
            // createTempFile adds generated characters between the timestamp prefix and the
            // suffix, so two calls in the same millisecond still get distinct files.
            File imageFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", directory);
            return imageFile;
        } catch (IOException e) {
            return null;
        }
    }

    public static String saveBitmapToUri(Context context, @NonNull Bitmap imageBitmap) {
        if(fileProviderAuthority == null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                fileProviderAuthority = ai.metaData.getString("com.branelin.fileprovider.authorities");
                if (fileProviderAuthority == null) {
                    return null;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        File imageFile = createTempImageFile(context);
        if(imageFile != null) {
            try {
                FileOutputStream fos = new FileOutputStream(imageFile);
                // The bitmap is written as JPEG at quality 50. Only a successful compress leads to
                // a URI; an IO failure or an unsuccessful compress returns null.
                boolean success = imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.close();
                if(success) {
                    Uri imageUri = null;
                    switch(uriMode) {
                        case 0:
                        case 1:
                            imageUri = FileProvider.getUriForFile(context, fileProviderAuthority, imageFile);
                            if(imageUri != null) {
                                uriMode = 1;
                                return imageUri.toString();
                            }
                            // fall through to the second attempt
                        case 2:
                            imageUri = FileProvider.getUriForFile(context, fileProviderAuthority, imageFile);
                            if(imageUri != null) {
                                uriMode = 2;
                                return imageUri.toString();
                            }
                            break;
                        default:
                            return null;
                    }
                }
            } catch (IOException e) {
            }
        }

        return null;
    }
}
