package com.ixtatia.ib.india.tactic.usecasespecific.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets the structure analyzer read this annotation by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface InputParameter {
	/**
	 * The value has XPath like syntax: {@code /LV0/DUT1/aParameter }.
	 * The creation of the used root elements and types depends on the 
	 * type of the annotated field (e.g. a String).
	 */
	String value();
}
