/*
 * Declares an annotation for methods that holds one optional string value. The annotation is
 * documented and kept at run time, so it can be read by reflection.
 */
package m.g0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface o_2 {
    public String value() default "";
}
