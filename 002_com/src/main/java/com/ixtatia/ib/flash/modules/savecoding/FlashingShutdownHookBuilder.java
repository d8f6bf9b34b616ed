/*
 * Assembles a FlashingShutdownHook from the two service clients. build() fetches the central tool
 * access and sub-tactic executor to make a CloseAllChannels helper. buildFlashShutdownHook then
 * adds a CAN data builder and the flashwares of every ECU to flash, and puts all of it into one
 * context for the hook. Nothing is cached, so each build() call queries the service clients again
 * and returns a new hook.
 */
package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.FlashingShutDownHookContext;
import com.ixtatia.ib.flash.util.FlashingShutdownHook;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.flash.util.can.builder.CanDataBuilder;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.ecucomm.CloseAllChannels;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.google.common.collect.Lists;

import java.util.List;

class FlashingShutdownHookBuilder {

	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;

	FlashingShutdownHookBuilder(ICommonServiceClient commonServiceClient,
			IFlashServiceClient flashServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
	}

	FlashingShutdownHook build() {
		final IIbCentralToolAccess centralToolAccess = commonServiceClient.getCentralToolAccess();
		final ISubTacticExecutor subTacticExecutor = commonServiceClient.getSubTacticExecutor();
		final CloseAllChannels closeAllChannelsHelper = new CloseAllChannels(centralToolAccess, subTacticExecutor);
		return buildFlashShutdownHook(closeAllChannelsHelper);
	}

	/**
	 * The CanRunningOrder is created with both flags true. The flashware list given to the context
	 * is collected once, at the moment build() runs.
	 */
	private FlashingShutdownHook buildFlashShutdownHook(CloseAllChannels closeAllChannelsHelper) {
		final CanDataBuilder canDataBuilder = new CanDataBuilder(commonServiceClient, flashServiceClient,
				new CanRunningOrder(true, true));
		final FlashingShutDownHookContext flashingShutDownHookContext = new FlashingShutDownHookContext(
				flashServiceClient, closeAllChannelsHelper, canDataBuilder, buildAllEcuFlashFlashWares());
		return new FlashingShutdownHook(flashingShutDownHookContext);
	}

	/**
	 * Flattens the flashwares of each ECU from getEcusToFlash, in that order, into one new list.
	 * Duplicates are kept, and with no ECUs to flash the list is empty.
	 */
	private List<IFlashWare> buildAllEcuFlashFlashWares() {
		final List<IFlashWare> allEcuFlashFlashWares = Lists.newArrayList();

		for (IEcuBl ecuToFlash : flashServiceClient.getEcusToFlash()) {
			final List<IFlashWare> allEcuFlashwares = flashServiceClient.getFlashEcuServiceClientFor(ecuToFlash)
					.getAllFlashwares();
			allEcuFlashFlashWares.addAll(allEcuFlashwares);
		}

		return allEcuFlashFlashWares;
	}
}
