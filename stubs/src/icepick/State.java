// Stand-in for frankiesardo:icepick (Icepick 3.x runtime), which no registry here serves. Icepick finds the
// generated <Class>$$Icepick injector of a target (or of its nearest superclass that has one) by name.
// Marks a field whose value is saved and restored (the generated injector does the work).
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
    Class<? extends Bundler> value() default NoBundler.class;

    interface NoBundler extends Bundler<java.lang.Object> {
    }
}
