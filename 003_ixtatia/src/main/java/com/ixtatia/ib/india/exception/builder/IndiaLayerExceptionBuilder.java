/*
 * Static entry points to the two builders: byCode wraps a raw code string, and byDefinition takes
 * an IndiaErrorCodeDefinition that supplies the source, code and message.
 */
package com.ixtatia.ib.india.exception.builder;

import com.ixtatia.ib.india.exception.IndiaErrorCodeDefinition;

public final class IndiaLayerExceptionBuilder {

	private IndiaLayerExceptionBuilder() {

	}
	
	public static IndiaLayerExceptionBuilderByCode byCode(final String errorCode) {
		return new IndiaLayerExceptionBuilderByCode(errorCode);
	}
	
	public static IndiaLayerExceptionBuilderByDef byDefinition(final IndiaErrorCodeDefinition errorDefinition) {
		return new IndiaLayerExceptionBuilderByDef(errorDefinition);
	}
}
