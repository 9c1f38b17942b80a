/*
 * A single Predicate whose kind selects which test is applied, with target holding that test's
 * state. The expected type of target depends on kind. Kinds 3 and 4 delegate to ThreadUtils
 * predicates. Other kinds call static helpers.
 */
package app.predicates;

import com.microsoft.clarity.k.F;
import com.microsoft.clarity.k.G;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.ThreadUtils;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailablePredicate;
import org.apache.commons.lang3.reflect.MethodUtils;

public final class SwitchPredicate implements Predicate {

    public final int kind;
    public final Object target;

    public SwitchPredicate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Any kind outside 0 to 5 reaches the MethodUtils branch, which needs a Class array target
        // and a Method argument. A target or argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return G.a((F) this.target, obj);
            case 1:
                return ArrayUtils.m(obj, (Object[]) this.target);
            case 2:
                return Functions.i((Functions.FailablePredicate) this.target, obj);
            case 3:
                return ((ThreadUtils.ThreadGroupPredicate) this.target).test((ThreadGroup) obj);
            case 4:
                return ((ThreadUtils.ThreadPredicate) this.target).test((Thread) obj);
            case 5:
                return Failable.i((FailablePredicate) this.target, obj);
            default:
                return MethodUtils.d((Class[]) this.target, (Method) obj);
        }
    }
}
