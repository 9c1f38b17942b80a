/*
 * Supplies Guava predicates selected by kind: a non-null map entry key, a non-null string, and
 * checks on edited media items. Kinds 2 and 3 hand the sequence's items and a new nested predicate
 * of kind 5 or kind 4 to Iterables.a, so the sequence checks are built from the item checks.
 */
package media.transformer;

import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.EditedMediaItemSequence;
import androidx.media3.transformer.Transformer;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.Map;

/**
 * Predicates used by the transformer; {@code kind} selects which check runs.
 */
public final class TransformerPredicate implements Predicate {

    public final int kind;

    public TransformerPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean apply(Object obj) {
        boolean result = false;
        switch (kind) {
            case 0:
                return ((Map.Entry) obj).getKey() != null;
            case 1:
                return ((String) obj) != null;
            case 2:
                // The reads of Transformer.y have no effect on any result.
                int unused1 = Transformer.y;
                return Iterables.a(((EditedMediaItemSequence) obj).a, new TransformerPredicate(5));
            case 3:
                int unused2 = Transformer.y;
                return Iterables.a(((EditedMediaItemSequence) obj).a, new TransformerPredicate(4));
            case 4:
                int unused3 = Transformer.y;
                // Kind 4 is true when the item's f.b is non-empty; the default branch checks f.a
                // instead, and also serves every kind above 4 or below 0.
                return !((EditedMediaItem) obj).f.b.isEmpty();
            default:
                int unused4 = Transformer.y;
                if (!((EditedMediaItem) obj).f.a.isEmpty()) {
                    result = true;
                }
                return result;
        }
    }
}
