/*
 * Acts as a java.util.function.Function whose behavior is chosen by an integer mode, so one class
 * can serve many mapping steps over reflection, string, pair and future values. Each mode casts
 * its input to the type it expects and returns one derived value.
 */
package app.audio;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.stream.Stream;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.concurrent.UncheckedFuture;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.commons.lang3.text.StrBuilder;
import org.apache.commons.lang3.tuple.Pair;

public final class ReflectionMapper implements Function
{
    public final int mode;
    
    public ReflectionMapper(final int mode) {
        this.mode = mode;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.mode) {
            default: {
                // Modes above 14 and negative modes fall here and expect an Integer.
                return StrBuilder.d((Integer)o);
            }
            case 14: {
                return StrBuilder.b((Integer)o);
            }
            case 13: {
                return ((StringJoiner)o).toString();
            }
            case 12: {
                return ((StringBuilder)o).toString();
            }
            case 11: {
                // Pairs with mode 10: mode 10 turns a Class into its declared Method array, and
                // this mode turns that array into a stream.
                return Stream.of((Method[])o);
            }
            case 10: {
                return ((Class)o).getDeclaredMethods();
            }
            case 9: {
                return MethodUtils.i((Integer)o);
            }
            case 8: {
                return ClassUtils.getName((Class)o);
            }
            case 7: {
                return ((Method)o).toString();
            }
            case 6: {
                return String.valueOf((Class)o);
            }
            case 5: {
                return (String)((Pair)o).getKey();
            }
            case 4: {
                return ((Pair)o).getValue();
            }
            case 3: {
                Future<Object> future = (Future<Object>)o;
                return UncheckedFuture.on(future);
            }
            case 2: {
                // Objects.toString accepts null and yields the text null, unlike the modes that
                // dereference their input.
                return Objects.toString(o);
            }
            case 1: {
                return ((Field)o).getName();
            }
            case 0: {
                // Unboxes an Integer and counts its set bits, for example 6, binary 110, gives 2;
                // a null input throws NullPointerException.
                return Integer.bitCount((int)o);
            }
        }
    }
}
