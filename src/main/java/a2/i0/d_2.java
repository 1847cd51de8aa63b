package a2.i0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applies only to parameters. RUNTIME retention keeps encoded() readable through reflection.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface d_2 {
	/**
	 * Set to true when the values are already encoded. Default is false.
	 */
	boolean encoded() default false;
}
