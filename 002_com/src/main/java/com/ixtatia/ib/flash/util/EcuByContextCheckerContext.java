/*
 * Gives EcuByContextChecker the data of one ECU by delegating to two service clients. Each getter
 * looks up the per-ECU client again from the stored IEcuBl instead of holding one. The constructor
 * is package-private, so instances come from EcuByContextCheckerContextBuilder or other code in
 * this package.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuByContextCheckerContext {

	private final IEcuBl									ecu;
	private final ICommonServiceClient						commonServiceClient;
	private final IUpdateSwCalculationServiceClient<?>		updateSwCalculationServiceClient;

	EcuByContextCheckerContext(final IEcuBl ecu, final ICommonServiceClient commonServiceClient,
			final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
	}

	public String getDiogenesName()
	{
		return getCommonEcuServiceClient().getDiogenesName();
	}

	public EcuContext getEcuContext() throws EcuContextException
	{
		return getCommonEcuServiceClient().getContext();
	}

	public FlashWareList getWrittenFlashWare()
	{
		// Returns the written subset of the flashware list scheduled for download, so it carries
		// the same precondition as getFlashWareToDownload.
		return getFlashWareToDownload().getWrittenFlashWare();
	}

	private FlashWareList getFlashWareToDownload()
	{
		// Requires the flash data container to be present.
		// Otherwise get() throws.
		return getupdateSwCalculationEcuServiceClient().getFlashDataContainer()
				.get()
				.getFlashWaresForDownload();
	}

	public boolean isInBootmode() throws EcuContextException
	{
		return getCommonEcuServiceClient().isInBootmode();
	}

	public boolean isFingerprintActivated() throws ControlFlowException
	{
		return getCommonEcuServiceClient().isFingerprintActivated();
	}

	/**
	 * Resolves the client for the stored ECU on every call; every public getter except
	 * getWrittenFlashWare goes through here.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient()
	{
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	/**
	 * Called only from getFlashWareToDownload, again resolving the per-ECU client on each call.
	 */
	private IUpdateSwCalculationEcuServiceClient<?> getupdateSwCalculationEcuServiceClient()
	{
		return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
	}

}
