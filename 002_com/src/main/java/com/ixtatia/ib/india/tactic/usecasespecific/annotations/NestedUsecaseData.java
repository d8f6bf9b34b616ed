package com.ixtatia.ib.india.tactic.usecasespecific.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets the analyzer see this annotation. It has no target, but only annotated
 * fields are examined.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NestedUsecaseData {
	/**
	 * There are no parameters for this annotation.
	 * 
	 * If a field of a class is annotated with this then it will be 
	 * analyzed for children fields containing annotations.
	 */
}
