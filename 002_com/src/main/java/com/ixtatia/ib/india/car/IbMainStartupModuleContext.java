/*
 * Thread context for the main startup module, built from a common service client, which also
 * supplies the data model. It owns a trace log activator with a fresh context, so that
 * activateTraceLogging can switch on trace logging for this startup.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.DataModel;

public class IbMainStartupModuleContext extends StartupModulThreadContext{

	private final TraceLogActivator logActivator;
	
	IbMainStartupModuleContext(ICommonServiceClient commonServiceClient) {
		// Thread info is created for the MAIN runner. The two trailing base-class arguments are
		// left null.
		super(commonServiceClient.createIbThreadInfo(IbRunner.MAIN), commonServiceClient, null, null);
		logActivator = new TraceLogActivator(new TraceLogActivatorContext());
	}

	public DataModel getDataModel() {
		return commonServiceClient.getDataModel();
	}

	public void activateTraceLogging() {
		// Does nothing when there are several IB sessions, because TraceLogActivator checks for
		// that first.
		logActivator.activate();
	}

	public ICommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}
	
}
