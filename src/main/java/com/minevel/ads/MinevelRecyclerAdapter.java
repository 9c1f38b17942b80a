/*
 * Shows another adapter's items with ad rows mixed in, and leaves counts, view types and position
 * mapping to MinevelAdPlacer. Ad view types get a blank RelativeLayout holder, and the native or
 * banner view is placed into it on bind. All other types are created and bound by the wrapped
 * adapter, using the position translated back to its own numbering. insertAd places an ad at a
 * position in the original list and notifies RecyclerView of that one inserted row.
 */
package com.minevel.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an existing adapter and interleaves ad rows; MinevelAdPlacer maps between positions in this
 * list and the original adapter's positions.
 */
public class MinevelRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MinevelAdPlacer mMinevelAdPlacer;
    private RecyclerView.Adapter mOriginalAdapter;

    public MinevelRecyclerAdapter(RecyclerView.Adapter _originalAdapter) {
        super();

        mOriginalAdapter = _originalAdapter;
        // The placer is seeded with the wrapped adapter's item count at construction time.
        mMinevelAdPlacer = new MinevelAdPlacer(_originalAdapter.getItemCount());
    }

    public void destroy() {
        if (mMinevelAdPlacer != null) {
            mMinevelAdPlacer.destroy();
        }
    }

    @Override
    public int getItemCount() {
        return mMinevelAdPlacer.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mMinevelAdPlacer.getItemViewType(position);
    }

    public void insertAd(int position, Object adaptedAd) {
        // The placer returns the row's index in this combined list, which is the position
        // RecyclerView needs for the insert notification.
        int adjustedPosition = mMinevelAdPlacer.insertAdAtOriginalPosition(position, adaptedAd);

        notifyItemRangeInserted(adjustedPosition, 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = mMinevelAdPlacer.getItemViewType(position);

        // 1: native ad item
        if (itemType == 1) {
            MinevelNativeAd minevelNativeAd = (MinevelNativeAd) mMinevelAdPlacer.getAd(position);
            ((MinevelAdViewHolder)holder).setAdView(minevelNativeAd.getAdView());
        }
        // 2: banner ad item
        else if (itemType == 2) {
            MinevelBannerAd minevelBannerAd = (MinevelBannerAd) mMinevelAdPlacer.getAd(position);

            View view = minevelBannerAd.getView();
            // A view can have only one parent, so the banner is detached from its previous row
            // before being added to this holder.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            // When present, the layout params are cast to RelativeLayout params and the banner is
            // centered within the row.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                view.setLayoutParams(layoutParams);
            }

            ((MinevelAdViewHolder)holder).setAdView(view);
        }
        else {
            // Content rows are bound by the wrapped adapter using its own index, so the wrapped
            // adapter never sees ad rows.
            int originalPosition = mMinevelAdPlacer.getOriginalPosition(position);
            mOriginalAdapter.onBindViewHolder(holder, originalPosition);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both ad types share one holder: a full-width, wrap-content RelativeLayout.
        if (mMinevelAdPlacer.isAdViewType(viewType)) {
            RelativeLayout itemView = new RelativeLayout(parent.getContext());
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MinevelAdViewHolder(itemView);
        }
        else {
            return mOriginalAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    public class MinevelAdViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mItemView;

        public MinevelAdViewHolder(RelativeLayout itemView) {
            super(itemView);
            mItemView = itemView;
        }

        /**
         * The previous content is cleared, so a recycled holder shows only the newly bound ad
         * view.
         */
        public void setAdView(View view) {
            if (mItemView != null) {
                mItemView.removeAllViews();
                mItemView.addView(view);
            }
        }
    }
}
