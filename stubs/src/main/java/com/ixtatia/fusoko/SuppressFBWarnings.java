/* Replacement for the maker's small common library (not served by any registry): marks code a static analysis warning is suppressed for. */
package com.ixtatia.fusoko;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR,
		ElementType.LOCAL_VARIABLE, ElementType.PACKAGE})
public @interface SuppressFBWarnings {

	String[] value() default {};

	String justification() default "";
}
