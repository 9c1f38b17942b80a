/*
 * Adapts several unrelated callable objects to java.util.function.Function. apply casts the stored
 * target to the type named by kind and passes it, with the argument, to a static helper of that
 * type's class. Both fields are final, so an instance routes every call the same way.
 */
package app.session.tasks;

import com.microsoft.clarity.g.a0_2;

import java.util.List;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.Streams;
import org.apache.commons.lang3.concurrent.Computable;
import org.apache.commons.lang3.concurrent.Memoizer;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableFunction;

/** Common dispatch function for all lambda-like classes */
public final class DispatchFunction implements Function{
    private final int kind;
    private final Object target;

    /** Create instance to delegate class to a certain lambda-like Object dispatching by kind int switch */
    public DispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(final Object object) {
        // Types are checked only by these casts. If kind does not match the target's real class,
        // the first apply throws ClassCastException, not the constructor. Any negative kind or
        // kind of 6 and above reaches the default branch.
        switch (kind) {
            case 0:
                return a0_2.a((Function1) target, object);
            case 1:
                return Functions.e((Functions.FailableFunction) target, object);
            case 2:
                return Streams.ArrayCollector.a((Streams.ArrayCollector) target, (List) object);
            case 3:
                return Memoizer.b((Computable) target, object);
            case 4:
                // The roles are swapped here: the argument is cast to String, and the stored
                // target is the Throwable.
                return ExceptionUtils.a((String) object, (Throwable) target);
            case 5:
                return Failable.t((FailableFunction) target, object);
            default:
                return org.apache.commons.lang3.stream.Streams.ArrayCollector.a((org.apache.commons.lang3.stream.Streams.ArrayCollector) target, (List) object);
        }
    }
}
