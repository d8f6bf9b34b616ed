/*
 * Builds a logger context from the given log definitions and a newly created common service
 * client; each build call makes its own client for that context.
 */
package com.ixtatia.ib.common.precondition.module;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;

/**
 * Create context
 * 
 *
 */
public class PreconditionResultAquaLoggerContextBuilder {
	private final PreconResultLogDefinitions resultLogDefinition;

	public PreconditionResultAquaLoggerContextBuilder(PreconResultLogDefinitions resultLogDefinition) {
		this.resultLogDefinition = resultLogDefinition;
	}

	public PreconditionResultAquaLoggerContext build() {
		ICommonServiceClient commonServiceClient = new CommonServiceClient();
		return new PreconditionResultAquaLoggerContext(commonServiceClient, resultLogDefinition);
	}
}
