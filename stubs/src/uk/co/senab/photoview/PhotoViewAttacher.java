// Stand-in for com.github.chrisbanes:PhotoView 1.x (PhotoViewAttacher), which no registry here serves.
// It reports taps on the image (x and y as fractions of the view); it does no zooming.
package uk.co.senab.photoview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private ImageView imageView;
    private OnPhotoTapListener photoTapListener;
    private float downX;
    private float downY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /** Call after the image changes; nothing is cached here. */
    public void update() {
    }

    public void cleanup() {
        if (imageView != null) imageView.setOnTouchListener(null);
        imageView = null;
        photoTapListener = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop && photoTapListener != null) {
                    float w = Math.max(1, v.getWidth());
                    float h = Math.max(1, v.getHeight());
                    photoTapListener.onPhotoTap(v, event.getX() / w, event.getY() / h);
                }
                return true;
            default:
                return true;
        }
    }
}
