package com.minevel.ads;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

/**
 * Wraps a list adapter and interleaves ads through MinevelAdPlacer. The placer is sized from the
 * original count at construction, so later changes to that count are not picked up.
 */
public class MinevelAdAdapter implements ListAdapter {

  private final DataSetObservable mDataSetObservable = new DataSetObservable();
  private Adapter mOriginalAdapter;
  private MinevelAdPlacer mMinevelAdPlacer;

  /**
   *
   * @param adapter Original adapter of the list
   */
  public MinevelAdAdapter(Adapter adapter) {
    mOriginalAdapter = adapter;
    mMinevelAdPlacer = new MinevelAdPlacer(mOriginalAdapter.getCount());
  }


  public boolean areAllItemsEnabled() {
    return (mOriginalAdapter instanceof ListAdapter)
        && ((ListAdapter) mOriginalAdapter).areAllItemsEnabled();
  }

  /**
   * This will destroy all inserted ads.
   */
  public void destroy() {
    if (mMinevelAdPlacer != null) {
      mMinevelAdPlacer.destroy();
    }
  }

  public int getCount() {
    return mMinevelAdPlacer.getItemCount();
  }

  public Object getItem(int position) {
    Object ad = mMinevelAdPlacer.getAd(position);
    if (ad != null) {
      return ad;
    }
    int originalPosition = mMinevelAdPlacer.getOriginalPosition(position);
    return mOriginalAdapter.getItem(originalPosition);
  }

  public long getItemId(int position) {

    Object item = mMinevelAdPlacer.getAd(position);
    if (item != null) {
      // Ad ids are taken from the ad object's identity, so the same ad keeps the same id across
      // calls.
      return -System.identityHashCode(item);
    }
    int originalPosition = mMinevelAdPlacer.getOriginalPosition(position);
    return mOriginalAdapter.getItemId(originalPosition);
  }


  @Override
  public int getItemViewType(int position) {
    int itemViewType = mMinevelAdPlacer.getItemViewType(position);
    if (mMinevelAdPlacer.isAd(position)) {
      // Ad types follow the original ones: with 3 original types, native ads get 3 and banners 4,
      // inside the 5 reported by getViewTypeCount.
      return mOriginalAdapter.getViewTypeCount() + itemViewType - 1;
    } else {
      int originalPosition = mMinevelAdPlacer.getOriginalPosition(position);
      return mOriginalAdapter.getItemViewType(originalPosition);
    }
  }

  /**
   *
   * This is the view getter method of MinevelAdAdapter, to get a native ad,
   *
   * <pre>
   * {@code
   * View adView = ((MinevelNativeAd) mMinevelAdPlacer.getAd(position)).getAdView();
   * }
   * </pre>
   *
   * A banner ad is wrapped in a centering container, and to get original view, the original
   * adapter will handle the getView operation.
   *
   */
  public View getView(int position, View convertView, ViewGroup parent) {
    if (mMinevelAdPlacer.isNativeAd(position)) {
      return ((MinevelNativeAd) mMinevelAdPlacer.getAd(position)).getAdView();
    } else if (mMinevelAdPlacer.isBannerAd(position)) {
      MinevelBannerAd minevelBannerAd = (MinevelBannerAd) mMinevelAdPlacer.getAd(position);
      View adView = minevelBannerAd.getView();

      RelativeLayout containerLayout = new RelativeLayout(minevelBannerAd.getContext());

      // A view can have only one parent, so the banner is detached from any earlier container
      // before being added to this new one.
      if (adView.getParent() != null) {
        ViewGroup viewGroup = (ViewGroup) adView.getParent();
        viewGroup.removeView(adView);
      }
      containerLayout.addView(adView);

      //set center in parent
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
      // addView above has already given adView RelativeLayout params, which is why the cast comes
      // after it; -1 in addRule means true.
      if (params != null) {
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        adView.setLayoutParams(params);
      }
      return containerLayout;
    }

    int originalPosition = mMinevelAdPlacer.getOriginalPosition(position);
    return mOriginalAdapter.getView(originalPosition, convertView, parent);
  }

  public int getViewTypeCount() {
    return mOriginalAdapter.getViewTypeCount() + mMinevelAdPlacer.getAdTypeCount();
  }

  public boolean hasStableIds() {
    return mOriginalAdapter.hasStableIds();
  }

  public void insertAd(int originalPosition, Object ad) {
    mMinevelAdPlacer.insertAdAtOriginalPosition(originalPosition, ad);
    mDataSetObservable.notifyChanged();
  }

  public boolean isEmpty() {
    return getCount() == 0;
  }

  public boolean isEnabled(int position) {
    int originalPosition = mMinevelAdPlacer.getOriginalPosition(position);

    // Ad rows are always enabled; content rows are enabled only when the original is a ListAdapter
    // that says so.
    if (mMinevelAdPlacer.isAd(position)) {
      return true;
    }

    if (mOriginalAdapter instanceof ListAdapter) {
      return ((ListAdapter) mOriginalAdapter).isEnabled(originalPosition);
    }

    return false;
  }

  public void registerDataSetObserver(DataSetObserver observer) {
    mDataSetObservable.registerObserver(observer);
  }

  public void unregisterDataSetObserver(DataSetObserver observer) {
    mDataSetObservable.unregisterObserver(observer);
  }

}
