package com.ixtatia.ib.dasinterface;

import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;
import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation which explained the all pre-processor for the request. The given
 * processor must return a {@link DasProcessorService} with the same Request and Response classes.
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface DasPreProcessor {

	// Defaults to one no-op processor, so the array is empty only when set to {} explicitly.
	Class<? extends DasProcessorService<?, ?>>[] values() default { EmptyDasPreProcessorService.class };
	
	/**
	 * An empty pre-Processor. Usage as placeholder value.
	 *
	 */
	static class EmptyDasPreProcessorService extends DasProcessorService<CommonDasRequest, CommonDasResponse>{

		@Override
		protected void process(CommonDasRequest request, CommonDasResponse response) {
			// nothing to do here.
		}
	}
}
