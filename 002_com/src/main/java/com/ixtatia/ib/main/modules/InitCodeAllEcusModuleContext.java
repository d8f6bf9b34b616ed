/*
 * Holds what the all-ECU coding module needs: the service client that holds the configuration, the
 * master ECU initializer, and the list of ECUs to pass to it. It hands the list and the
 * initializer back exactly as it received them.
 */
package com.ixtatia.ib.main.modules;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializer;

import java.util.List;

public class InitCodeAllEcusModuleContext {
	
	private final ICommonServiceClient commonServiceClient;
	private final List<IEcuBl> dependantStaticCodingEcus;
	private final MasterEcuInitializer masterEcuInitializer;
	
	public InitCodeAllEcusModuleContext(
		ICommonServiceClient commonServiceClient,
		MasterEcuInitializer masterEcuInitializer,
		List<IEcuBl> dependantStaticCodingEcus
	) {
		this.commonServiceClient = commonServiceClient;
		this.masterEcuInitializer = masterEcuInitializer;
		this.dependantStaticCodingEcus = dependantStaticCodingEcus;
		
	}
	
	/**
	 * Goes through the common service client to the configuration each time it is called, instead
	 * of reading a value stored in this context.
	 */
	public boolean isCodeAllEcus() {
		return this.commonServiceClient.getConfigIni().isCodeAllEcus();
	}
	
	public MasterEcuInitializer getMasterEcuInitializer() {
		return this.masterEcuInitializer;
	}
	
	public List<IEcuBl> getDependantStaticCodingEcus() {
		return this.dependantStaticCodingEcus;
	}
}
