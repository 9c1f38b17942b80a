/*
 * Keeps the rows of an ad-augmented list in step with an underlying list of fixed size. A list
 * maps each displayed position either to an original item index or to a negative placeholder that
 * encodes an ad's view type. A map stores the ad objects, keyed by the original index each ad
 * precedes. Inserting updates both structures, lookups walk the list, and destroy releases the ads
 * and empties both.
 */
package com.minevel.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

public class MinevelAdPlacer {

  /**
   * Content rows are type 0 and ads are types 1 and 2. Placeholders store the negated type, so -1
   * marks a native ad and -2 marks a banner.
   */
  private static final int AD_TYPE_COUNT = 2;   // minevel native ad & banner ad
  public static final int VIEW_TYPE_AD_NATIVE = 1;
  public static final int VIEW_TYPE_AD_BANNER = 2;
  public static final int VIEW_TYPE_ORIGINAL_CONTENT = 0;

  // maps each adapted position to its original position, or to a negative placeholder for an ad
  private List<Integer> mAdaptedPositions;

  /**
   * Used only to bound inserts; it keeps the constructor's count even after destroy empties the
   * list.
   */
  private int mOriginalAdapterItemCount;
  // use original position as key to get corresponding ad
  private Map<Integer, Object> mAdMap = new HashMap<>();

  public MinevelAdPlacer(int originalAdapterItemCount) {
    mAdaptedPositions = new ArrayList<>();
    for (int pos = 0; pos < originalAdapterItemCount; pos++) {
      mAdaptedPositions.add(pos);
    }

    mOriginalAdapterItemCount = originalAdapterItemCount;
  }


  private int getPositionPlaceholder(int ad_itemViewType) {
    return -ad_itemViewType;
  }


  public void destroy() {

    Iterator iter = mAdMap.entrySet().iterator();

    while (iter.hasNext()) {
      Map.Entry pair = (Map.Entry) iter.next();

      if (pair.getValue() instanceof MinevelNativeAd) {
        MinevelNativeAd insertAd = (MinevelNativeAd) pair.getValue();
        insertAd.destroy();
      } else if (pair.getValue() instanceof MinevelBannerAd) {
        MinevelBannerAd insertAd = (MinevelBannerAd) pair.getValue();
        insertAd.destroy();
      }
    }
    mAdMap.clear();
    mAdaptedPositions.clear();

  }

  /**
   * Get ad object by position in MinevelAdAdapter
   */
  public Object getAd(int position) {
    // a content row has no ad of its own
    if (position >= 0 && position < getItemCount() && !isAd(position)) {
      return null;
    }

    // Each ad row before this position holds no original item, so subtracting them gives the map
    // key. For example, in [0,-1,1,2], position 1 has no ad before it and yields key 1.
    int countdown = position;

    // A negative position skips this loop and looks up a negative key, which no ad has, so the
    // method returns null.
    for (int i = 0; i < position; i++) {
      if (isAd(i)) {
        countdown--;
      }
    }

    /* countdown is original position */
    return getAdAtOriginalPosition(countdown);
  }

  /**
   * Get ad object at original position
   */
  public Object getAdAtOriginalPosition(int originalPosition) {
    return mAdMap.get(originalPosition);
  }


  public int getAdTypeCount() {
    return AD_TYPE_COUNT;
  }

  public int getItemCount() {
    return mAdaptedPositions.size();
  }

  public int getItemViewType(int position) {
    int originalPosition = getOriginalPosition(position);

    // Turns a placeholder back into an ad type: -2 becomes 2 (banner), while any index of 0 or
    // more is content.
    return originalPosition >= 0 ? VIEW_TYPE_ORIGINAL_CONTENT : -originalPosition;
  }

  public int getOriginalPosition(int position) {
    // For an ad row this returns the negative placeholder, not an original index. A position
    // outside the list throws IndexOutOfBoundsException.
    return mAdaptedPositions.get(position);
  }


  // user insert ad at original position
  public int insertAdAtOriginalPosition(int originalPosition, Object ad) {
    // An out-of-range index has no map entry, so it passes this duplicate check and is rejected by
    // the bounds check that follows.
    if (isAdAtOriginalPosition(originalPosition)) {
      throw new UnsupportedOperationException("An ad is already inserted to this position");
    }

    if (originalPosition < 0 || mOriginalAdapterItemCount <= originalPosition) {
      throw new IndexOutOfBoundsException("The insert position is out of bound");
    }

    int ad_itemViewType = VIEW_TYPE_ORIGINAL_CONTENT;

    if (ad instanceof MinevelNativeAd) {
      ad_itemViewType = VIEW_TYPE_AD_NATIVE;
    } else if (ad instanceof MinevelBannerAd) {
      ad_itemViewType = VIEW_TYPE_AD_BANNER;
    }

    if (ad_itemViewType == VIEW_TYPE_ORIGINAL_CONTENT) {
      throw new UnsupportedOperationException("The ad format is not supported");
    }

    int adaptedCount = getItemCount();

    int position = originalPosition;
    // The ad goes just before original item originalPosition, shifted by one for every earlier
    // item that already has an ad. For example, from [0,-1,1,2], inserting at 2 counts the ad at 1
    // and lands at 3, giving [0,-1,1,-2,2].
    for (int adaptedPosition = 0; adaptedPosition < adaptedCount; adaptedPosition++) {
      int position0 = getOriginalPosition(adaptedPosition);
      if (position0 >= originalPosition) {
        break;
      }
      // Placeholders are negative and ad keys never are, so ad rows never add to the shift.
      if (isAdAtOriginalPosition(position0)) {
        position++;
      }
    }
    // Both structures are written together so that getAd's countdown and the map keys stay
    // consistent.
    mAdaptedPositions.add(position, getPositionPlaceholder(ad_itemViewType));
    mAdMap.put(originalPosition, ad);

    return position;
  }

  public boolean isAd(int position) {
    return isAdViewType(getItemViewType(position));
  }

  public boolean isAdAtOriginalPosition(int originalPosition) {
    return mAdMap.get(originalPosition) != null;
  }


  public boolean isAdViewType(int viewType) {
    return viewType != VIEW_TYPE_ORIGINAL_CONTENT;
  }

  public boolean isBannerAd(int position) {
    return getItemViewType(position) == VIEW_TYPE_AD_BANNER;
  }

  public boolean isNativeAd(int position) {
    return getItemViewType(position) == VIEW_TYPE_AD_NATIVE;
  }
}
