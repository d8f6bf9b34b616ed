/*
 * Holds one ECU and one IEcuContextFlashware for EcuContextFlashwareChecker and answers the ECU
 * name and fingerprint flag through the per-ECU common service client. The flashware is returned
 * exactly as stored, while the service client is looked up again on every call. The constructor is
 * package-private.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuContextFlashwareCheckerContext {

	private final IEcuBl												ecu;
	private final IEcuContextFlashware									ctxtFw;
	private final ICommonServiceClient									commonServiceClient;

	EcuContextFlashwareCheckerContext(final IEcuBl ecu, final IEcuContextFlashware ctxtFw,
			final ICommonServiceClient commonServiceClient) {
		this.ecu = ecu;
		this.ctxtFw = ctxtFw;
		this.commonServiceClient = commonServiceClient;
	}

	public String getDiogenesName()
	{
		return getCommonEcuServiceClient().getDiogenesName();
	}

	public IEcuContextFlashware getCtxtFw() {
		return ctxtFw;
	}

	public boolean isFingerprintActivated() throws ControlFlowException
	{
		return getCommonEcuServiceClient().isFingerprintActivated();
	}

	/**
	 * Resolved again on each call from the stored ECU.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient()
	{
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

}
