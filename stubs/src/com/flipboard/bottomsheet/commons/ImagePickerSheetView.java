// Stand-in for com.flipboard:bottomsheet-core / bottomsheet-commons 1.5.x, which no registry here serves.
// A sheet with a title and a grid of tiles: a camera tile, a picker tile (each if shown) and up to maxItems
// recent pictures from MediaStore. Tiles are inflated from the tile layout; the ImageProvider fills picture
// tiles; a tap reports the tile to the OnTileSelectedListener.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerSheetView extends FrameLayout {

    public interface ImageProvider {
        void onProvideImage(ImageView imageView, Uri imageUri, int size);
    }

    public interface OnTileSelectedListener {
        void onTileSelected(ImagePickerTile selectedTile);
    }

    public static class ImagePickerTile {
        public static final int IMAGE = 1;
        public static final int CAMERA = 2;
        public static final int PICKER = 3;
        protected final Uri imageUri;
        protected final int tileType;

        ImagePickerTile(Uri imageUri, int tileType) {
            this.imageUri = imageUri;
            this.tileType = tileType;
        }

        public Uri getImageUri() {
            return imageUri;
        }

        public int getTileType() {
            return tileType;
        }

        public boolean isImageTile() {
            return tileType == IMAGE;
        }

        public boolean isCameraTile() {
            return tileType == CAMERA;
        }

        public boolean isPickerTile() {
            return tileType == PICKER;
        }
    }

    private final List<ImagePickerTile> tiles = new ArrayList<>();
    private final Builder builder;

    protected ImagePickerSheetView(final Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        if (builder.showCameraOption) tiles.add(new ImagePickerTile(null, ImagePickerTile.CAMERA));
        if (builder.showPickerOption) tiles.add(new ImagePickerTile(null, ImagePickerTile.PICKER));
        loadImages(context, builder.maxItems);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad / 2);
        if (builder.title != null) title.setText(builder.title);
        column.addView(title);
        final int size = Math.round(100 * context.getResources().getDisplayMetrics().density);
        GridView grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(size);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return tiles.size();
            }

            @Override
            public ImagePickerTile getItem(int position) {
                return tiles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImagePickerTile tile = tiles.get(position);
                View view = builder.tileLayout != 0
                        ? LayoutInflater.from(parent.getContext()).inflate(builder.tileLayout, parent, false)
                        : new ImageView(parent.getContext());
                if (view instanceof ImageView) {
                    ImageView image = (ImageView) view;
                    if (tile.isImageTile()) {
                        if (builder.imageProvider != null) builder.imageProvider.onProvideImage(image, tile.imageUri, size);
                    } else {
                        int icon = tile.isCameraTile() ? builder.cameraDrawable : builder.pickerDrawable;
                        if (icon != 0) image.setImageResource(icon);
                    }
                }
                view.setMinimumHeight(size);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.onTileSelectedListener != null) builder.onTileSelectedListener.onTileSelected(tiles.get(position));
        });
        column.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column);
    }

    private void loadImages(Context context, int maxItems) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) return;
            while (cursor.moveToNext() && tiles.size() < maxItems + 2) {
                long id = cursor.getLong(0);
                tiles.add(new ImagePickerTile(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)), ImagePickerTile.IMAGE));
            }
        } catch (RuntimeException e) {
            // No readable media store (or no permission): only the camera and picker tiles.
        }
    }

    public static class Builder {
        final Context context;
        int maxItems = 25;
        CharSequence title;
        boolean showCameraOption = true;
        boolean showPickerOption = true;
        int cameraDrawable;
        int pickerDrawable;
        int tileLayout;
        ImageProvider imageProvider;
        OnTileSelectedListener onTileSelectedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxItems(int maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setShowCameraOption(boolean show) {
            showCameraOption = show;
            return this;
        }

        public Builder setShowPickerOption(boolean show) {
            showPickerOption = show;
            return this;
        }

        public Builder setCameraDrawable(int resId) {
            cameraDrawable = resId;
            return this;
        }

        public Builder setPickerDrawable(int resId) {
            pickerDrawable = resId;
            return this;
        }

        public Builder setTileLayout(int tileLayout) {
            this.tileLayout = tileLayout;
            return this;
        }

        public Builder setImageProvider(ImageProvider imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        public Builder setOnTileSelectedListener(OnTileSelectedListener listener) {
            onTileSelectedListener = listener;
            return this;
        }

        /**
         * This stub builds the sheet even when no ImageProvider was set, so picture tiles stay
         * blank; the library's create throws IllegalStateException in that case.
         */
        public ImagePickerSheetView create() {
            return new ImagePickerSheetView(this);
        }
    }
}
