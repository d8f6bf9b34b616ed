package com.ixtatia.ib.dasinterface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation which explained the details of a field, a method or a type
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.TYPE })
public @interface DasComment {

	/**
	 * Further details
	 * 
	 * @return the details
	 */
	String value();
}
