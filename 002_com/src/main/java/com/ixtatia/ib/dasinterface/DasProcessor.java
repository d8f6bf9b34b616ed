package com.ixtatia.ib.dasinterface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation which explained the processor for the usecase. The given
 * processor must return a {@link DasProcessorService} with the same Request and Response classes.
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface DasProcessor {

	// Runtime retention lets the processor class be read by reflection from the annotated field.
	Class<? extends DasProcessorService<?, ?>> value();
}
