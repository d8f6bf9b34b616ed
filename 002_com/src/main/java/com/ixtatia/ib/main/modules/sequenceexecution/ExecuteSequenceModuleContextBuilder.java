/*
 * Creates an ExecuteSequenceModuleContext wired to new concrete common, main and flash service
 * clients. Each build() call creates its own set of three clients.
 */
package com.ixtatia.ib.main.modules.sequenceexecution;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class ExecuteSequenceModuleContextBuilder implements IBuilder<ExecuteSequenceModuleContext> {

	@Override
	public ExecuteSequenceModuleContext build() {

		CommonServiceClient commonServiceClient = new CommonServiceClient();
		MainServiceClient mainServiceClient = new MainServiceClient();
		FlashServiceClient flashServiceClient = new FlashServiceClient();

		return new ExecuteSequenceModuleContext(commonServiceClient, mainServiceClient, flashServiceClient);
	}
}
