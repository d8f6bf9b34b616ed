/*
 * Thread context for the VUM runner. Unlike the coding context, it builds thread info from
 * IbRunner.VUM alone and passes null as the superclass's last argument.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.main.types.IIbActionStep;

/**
 * Startup module context for the VUM runner.
 */
public class VumStartupModuleContext extends StartupModulThreadContext {

	VumStartupModuleContext(final ICommonServiceClient commonServiceClient,
			final IIbActionStep ibActionStep) {
		super(commonServiceClient.createIbThreadInfo(IbRunner.VUM), commonServiceClient, ibActionStep, null);
	}
}
