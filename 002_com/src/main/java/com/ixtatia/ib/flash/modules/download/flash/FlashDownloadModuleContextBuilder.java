/*
 * Assembles a FlashDownloadModuleContext from the given common and flash service clients and state
 * data. It adds a fresh update-software calculation client, a new error statistics client and one
 * FlashDownloadEcuContext for each ECU to flash.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

class FlashDownloadModuleContextBuilder implements IBuilder<FlashDownloadModuleContext> {

	private final StateData stateData;
	private final IFlashServiceClient flashServiceClient;
	private final ICommonServiceClient commonServiceClient;

	FlashDownloadModuleContextBuilder(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient,
			StateData stateData) {
		this.stateData = stateData;
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
	}

	@Override
	public FlashDownloadModuleContext build() {
		// Each build call creates its own update-software and error statistics clients, so two
		// contexts built by separate calls share neither of them.
		IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy()
				.getupdateSwCalculationServiceClient();
		ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();

		Map<IEcuBl, FlashDownloadEcuContext> flashDownloadEcuContextMap = createFlashDownloadEcuContextMap();

		FlashDownloadModuleContext moduleContext = new FlashDownloadModuleContext(commonServiceClient,
				errorStatisticsServiceClient, flashServiceClient, updateSwCalculationServiceClient, stateData,
				flashDownloadEcuContextMap);

		return moduleContext;
	}

	/**
	 * Takes a snapshot of the flash list when called and stores it in a HashMap, so ECUs added to
	 * the list later get no context. If the list repeats an ECU, the later put replaces the
	 * earlier context.
	 */
	Map<IEcuBl, FlashDownloadEcuContext> createFlashDownloadEcuContextMap() {
		List<IEcuBl> ecuBlsToFlash = flashServiceClient.getEcusToFlash();
		Map<IEcuBl, FlashDownloadEcuContext> ecuContexts = Maps.newHashMap();
		for (IEcuBl ecuBl : ecuBlsToFlash) {
			FlashDownloadEcuContext value = new FlashDownloadEcuContext(ecuBl, commonServiceClient,
					flashServiceClient);
			ecuContexts.put(ecuBl, value);
		}
		return ecuContexts;
	}

}
