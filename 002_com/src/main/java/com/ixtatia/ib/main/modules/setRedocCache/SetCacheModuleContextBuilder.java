/*
 * Assembles a SetCacheModuleContext from newly created common, main and performance-logging
 * service clients. Each build call creates its own three client instances, so two contexts never
 * share client objects.
 */
package com.ixtatia.ib.main.modules.setRedocCache;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.PerformanceLoggingServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class SetCacheModuleContextBuilder implements IBuilder<SetCacheModuleContext>{

	@Override
	public SetCacheModuleContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		MainServiceClient mainServiceClient = new MainServiceClient();
		PerformanceLoggingServiceClient performanceLoggingServiceClient = new PerformanceLoggingServiceClient();
		return new SetCacheModuleContext(commonServiceClient,mainServiceClient,performanceLoggingServiceClient);
	}

}
