/*
 * Gives DoIP-related flash helpers one ECU-bound access point to common and flash service data. It
 * covers ECU names, the DoIP use case and process data, the required communication interface, ASAM
 * access and server vendor, interface switching via IbIndiaData, progress presenters and Aqua
 * logging. Each per-ECU call looks up the ECU's service client from the held clients at call time
 * instead of caching it. The context keeps no mutable state of its own.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.IEcuDataFlash;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.doip.EcuFlashProcessDataDoip;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.doip.DoipUseCase;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DoipEcuHelperContext
{
	/**
	 * ECU that scopes every per-ECU client lookup in this context.
	 */
	private final IEcuBl ecuBl;
	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;

	/**
	 * Package-private, so outside this package instances come from DoipEcuHelperContextBuilder.
	 */
	DoipEcuHelperContext(final IEcuBl ecuBl, final ICommonServiceClient commonServiceClient,
			final IFlashServiceClient flashServiceClient)
	{
		this.ecuBl = ecuBl;
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
	}

	public boolean isDoipEcu() throws ControlFlowException
	{
		return getCommonEcuServiceClient().isDoipEcu();
	}

	ITextBlockMapper getTextBlockMapper()
	{
		return commonServiceClient.getTextBlockMapper();
	}

	String getEcuNameLong()
	{
		return getCommonEcuServiceClient().getEcuNameLong();
	}

	/**
	 * Stored on the flash ECU service client, where later connection steps for this ECU can read
	 * it.
	 */
	void setRequiredComInterface(final AsamComInterfaceType type)
	{
		getFlashEcuServiceClient().setRequiredComInterface(type);
	}

	DoipUseCase getDoipUseCase()
	{
		return getEcuFlashProcessDataDoip().getDoipUseCase();
	}

	/**
	 * Navigates from the ECU's flash process data to its DoIP part; getDoipUseCase relies on this
	 * path.
	 */
	EcuFlashProcessDataDoip getEcuFlashProcessDataDoip()
	{
		final EcuFlashProcessData ecuFlashProcessData = getFlashEcuServiceClient().getEcuFlashProcessData();
		final EcuFlashProcessDataDoip ecuFlashProcessDataDoip = ecuFlashProcessData.getEcuFlashProcessDataDoip();

		return ecuFlashProcessDataDoip;
	}

	IEcuDataFlash getEcuDataFlash()
	{
		return getFlashEcuServiceClient().getEcuDataHandlerFlash().getEcuDataFlash();
	}

	/**
	 * Read from the IbIndiaData of the common ECU client, as are both interface-switch methods
	 * below.
	 */
	boolean isUseEthernet() throws ControlFlowException
	{
		return getIndiaData().useEthernet();
	}

	public String getDiogenesName()
	{
		return getCommonEcuServiceClient().getDiogenesName();
	}

	String getServerVendor() throws EcuBlServiceException
	{
		return getAsamAccess().getServerVendor();
	}

	/**
	 * ASAM access comes from the common ECU client and may throw EcuBlServiceException, which
	 * getServerVendor passes on.
	 */
	IAsamAccess getAsamAccess() throws EcuBlServiceException
	{
		return getCommonEcuServiceClient().getAsamAccess();
	}

	/**
	 * Returns the IbIndiaData result unchanged.
	 */
	boolean switchIndiaEcuAsamLinkToCanInterface() throws ControlFlowException
	{
		return getIndiaData().switchIndiaEcuAsamLinkToCanInterface();
	}

	boolean switchIndiaEcuAsamLinkToEthernetInterface() throws ControlFlowException
	{
		return getIndiaData().switchIndiaEcuAsamLinkToEthernetInterface();
	}

	IProgressPresenter createProgressPresenter()
	{
		return commonServiceClient.createProgressPresenter();
	}

	/**
	 * Fetches the Aqua logger on each call and forwards all five arguments unchanged; the name is
	 * passed in explicitly rather than taken from this context's ECU.
	 */
	void aquaLog(final AquaDiagFunction diagFunction,
			final AquaProcessStep processStep,
			final String diogenesName,
			final AquaItems items,
			final String value)
	{
		final AquaLoggerInterface aquaLogger = commonServiceClient.getAquaLogger();
		aquaLogger.log(diagFunction, processStep, diogenesName, items, value);
	}

	private IbIndiaData getIndiaData()
	{
		return getCommonEcuServiceClient().getIbIndiaData();
	}

	/**
	 * Looked up per call for the held ECU from the common service client.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient()
	{
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
	}

	private IFlashEcuServiceClient getFlashEcuServiceClient()
	{
		return flashServiceClient.getFlashEcuServiceClientFor(ecuBl);
	}

}
