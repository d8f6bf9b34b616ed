/*
 * Wraps one ICommonServiceClient so that task-error providers can reach the view manager, ECU
 * manager, action-steps manager, logger and per-ECU names through a single object. Every getter
 * delegates to the wrapped client on each call and keeps no state of its own, so the results
 * always reflect what the client currently returns.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling.provider;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

public class CebasTaskErrorProviderContext
{

	/**
	 * Not checked for null in the constructor, so a null client fails only when a getter is first
	 * called.
	 */
	private final ICommonServiceClient commonServiceClient;

	public CebasTaskErrorProviderContext(final ICommonServiceClient csc)
	{
		this.commonServiceClient = csc;
	}

	public IViewManager getViewManager()
	{
		return commonServiceClient.getViewManager();
	}


	public EcuManager getEcuManager()
	{
		return commonServiceClient.getEcuManager();
	}

	public IbActionStepsManager getActionStepsManager()
	{
		return commonServiceClient.getIbManager().getIbActionStepsManager();
	}

	public AquaLoggerInterface getAquaLogger()
	{
		return commonServiceClient.getAquaLogger();
	}

	public String getDiogenesName(final IEcuBl ecu)
	{
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	String getEcuNameLong(final IEcuBl ecu)
	{
		return getCommonEcuServiceClient(ecu).getEcuNameLong();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl ecu)
	{
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
