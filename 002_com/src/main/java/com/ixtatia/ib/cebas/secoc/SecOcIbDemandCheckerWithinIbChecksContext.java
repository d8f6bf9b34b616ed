/*
 * Bundles one target ECU with three precomputed configuration flags and a subtitle, and routes the
 * ECU-specific queries and the communication start to the shared SecOcManagerContext. The flags
 * are fixed at construction and only read back. The CEBAS check, the vehicle-master check and the
 * communication start are asked of the manager context on every call, always with the stored ECU
 * as argument, so nothing about them is cached here.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SecOcIbDemandCheckerWithinIbChecksContext {
	private final IEcuBl targetEcu;
	private final boolean isSecOCIbConfiguredViaDebugIniForEcu;
	private final boolean isSecOcIbConfiguredViaExternalPingDetectionForEcu;
	private final boolean isSecOcIbConfiguredViaFlashwareIniForEcu;
	private final String subtitle;
	private final SecOcManagerContext secOCManagerContext;

	/**
	 * Package-private, so instances are only created from this package; no argument is checked, so
	 * a null manager context only fails once a delegating method is called.
	 */
	SecOcIbDemandCheckerWithinIbChecksContext(final IEcuBl targetEcu,
			final boolean isSecOCIbConfiguredViaDebugIniForEcu,
			final boolean isSecOcIbConfiguredViaExternalPingDetectionForEcu,
			final boolean isSecOcIbConfiguredViaFlashwareIniForEcu,
			final String subtitle,
			SecOcManagerContext secOCManagerContext) {
		super();
		this.targetEcu = targetEcu;
		this.isSecOCIbConfiguredViaDebugIniForEcu = isSecOCIbConfiguredViaDebugIniForEcu;
		this.isSecOcIbConfiguredViaExternalPingDetectionForEcu = isSecOcIbConfiguredViaExternalPingDetectionForEcu;
		this.isSecOcIbConfiguredViaFlashwareIniForEcu = isSecOcIbConfiguredViaFlashwareIniForEcu;
		this.subtitle = subtitle;
		this.secOCManagerContext = secOCManagerContext;
	}

	/**
	 * Unlike the vehicle-master query, this one can pass on a ControlFlowException from the
	 * manager context.
	 */
	boolean isTargetEcuConfiguredAsCebasEcu() throws ControlFlowException {
		return secOCManagerContext.isConfiguredAsCebasEcu(targetEcu);
	}

	/**
	 * Any AsamAccessException or ControlFlowException raised while starting communication reaches
	 * the caller unchanged.
	 */
	public void startCommunicationForTargetEcu() throws AsamAccessException, ControlFlowException {
		secOCManagerContext.startCommunication(targetEcu);
	}

	public String getSubtitle() {
		return subtitle;
	}

	public boolean isTargetEcuVehicleMaster() {
		return secOCManagerContext.isVehicleMaster(targetEcu);
	}

	public boolean isSecOCIbConfiguredViaDebugIniForEcu() {
		return isSecOCIbConfiguredViaDebugIniForEcu;
	}

	public boolean isSecOcIbConfiguredViaExternalPingDetectionForEcu() {
		return isSecOcIbConfiguredViaExternalPingDetectionForEcu;
	}

	boolean isSecOcIbConfiguredViaFlashwareIniForEcu() {
		return isSecOcIbConfiguredViaFlashwareIniForEcu;
	}
}
