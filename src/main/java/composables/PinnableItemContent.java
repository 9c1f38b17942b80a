/*
 * Holds the arguments for one lazy-layout item and replays them into LazyLayoutPinnableItemKt.a
 * whenever Compose invokes this Function2 with a composer. The key, index, pinned-item list,
 * content and flags are fixed at construction, so each call passes the same inputs.
 */
package composables;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PinnableItemContent implements Function2 {

  public final Object itemKey;
  public final int index;
  public final LazyLayoutPinnedItemList pinnedItems;
  public final ComposableLambdaImpl content;
  public final int changedFlags;

  public PinnableItemContent(Object itemKey, int index, LazyLayoutPinnedItemList pinnedItems,
      ComposableLambdaImpl content, int changedFlags) {
    this.itemKey = itemKey;
    this.index = index;
    this.pinnedItems = pinnedItems;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    // Bit 0 is forced on before conversion, so stored flags of 4 become 5, while 5 stays 5.
    int changed = RecomposeScopeImplKt.a(this.changedFlags | 1);
    LazyLayoutPinnableItemKt.a(this.itemKey, this.index, this.pinnedItems, this.content, composer,
        changed);
    return Unit.a;
  }
}
