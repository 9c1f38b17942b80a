/*
 * Orders objects by one of four rules picked by kind, using the context object given at
 * construction for that rule. Kind 0 orders MaterialButtons in a MaterialButtonToggleGroup, kind 1
 * applies an array of key selectors in turn, and kind 2 wraps a comparator so that nulls sort
 * last. Any other kind hands both objects to a two-argument function and uses its numeric result.
 * The context must match the kind's expected type, or the cast throws ClassCastException.
 */
package button;

import androidx.compose.ui.semantics.SemanticsSortKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonComparator implements Comparator {
    public final int kind;
    public final Object context;

    public ButtonComparator(Object obj, int kind) {
        this.kind = kind;
        this.context = obj;
    }

    @Override
    public final int compare(Object obj, Object other) {
        int i = kind;
        Object target = context;
        int index = 0;
        switch (i) {
            case 0:
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) other;
                Object groupField = MaterialButtonGroup.l;
                // Boolean order puts false before true, so a button whose u is false sorts ahead
                // of one whose u is true.
                int compareTo = Boolean.valueOf(materialButton.u).compareTo(Boolean.valueOf(materialButton2.u));
                if (compareTo != 0) {
                    return compareTo;
                }
                int compareTo2 = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                // Ties on u and on pressed state fall back to child position. For example, two
                // unpressed buttons at indices 2 and 5 give -1.
                return compareTo2 != 0 ? compareTo2 : Integer.compare(materialButtonToggleGroup.indexOfChild(materialButton), materialButtonToggleGroup.indexOfChild(materialButton2));
            case 1:
                Function1[] selectors = (Function1[]) target;
                int length = selectors.length;
                while (index < length) {
                    // Selectors are tried in array order and the first non-zero result wins.
                    // compareValues puts a null key before any non-null key, and an empty array
                    // makes every pair equal.
                    int result = ComparisonsKt.compareValues((Comparable) selectors[index].invoke(obj), (Comparable) selectors[index].invoke(other));
                    if (result != 0) {
                        return result;
                    }
                    index++;
                }
                return 0;
            case 2:
                Comparator comparator = (Comparator) target;
                // The same reference, including two nulls, is equal without calling the wrapped
                // comparator.
                if (obj == other) {
                    return 0;
                }
                if (obj == null) {
                    // A null left operand gives 1, so nulls sort after every non-null value.
                    return 1;
                }
                if (other == null) {
                    return -1;
                }
                return comparator.compare(obj, other);
            default:
                Function2 function2 = (Function2) target;
                Comparator[] comparators = SemanticsSortKt.a;
                // The function must return a Number, and its int value becomes the comparison
                // result.
                return ((Number) function2.invoke(obj, other)).intValue();
        }
    }
}
