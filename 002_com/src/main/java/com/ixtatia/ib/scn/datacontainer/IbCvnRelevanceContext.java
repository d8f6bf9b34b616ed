/*
 * Gives IbCvnRelevance a single place to read ECU and configuration data from. It holds the ECU,
 * the backup relevance flag and a common service client. Each getter resolves its value through
 * the client at call time, so nothing is cached and two calls may return different objects. The
 * constructor is package-private; IbCvnRelevanceContextBuilder creates instances.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.CvnEcuModificationConfig;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

public class IbCvnRelevanceContext {
	
	private final IEcuBl ecu;
	/**
	 * Returned unchanged by getBackupResponseForCvnRelevance as the answer when neither an
	 * override list nor the SA code check decides.
	 */
	private final boolean isScnDataCvnRelevant;
	private final ICommonServiceClient commonServiceClient;

	IbCvnRelevanceContext(IEcuBl ecu, boolean isScnDataCvnRelevant, ICommonServiceClient commonServiceClient) {
		this.ecu = ecu;
		this.isScnDataCvnRelevant = isScnDataCvnRelevant;
		this.commonServiceClient = commonServiceClient;
	}

	public boolean getBackupResponseForCvnRelevance() {
		return isScnDataCvnRelevant;
	}
	
	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}
	
	/**
	 * A ControlFlowException from the ECU service client propagates out of isCvnRelevant.
	 */
	public String getEcuVariantFromProvider() throws ControlFlowException {
		return getCommonEcuServiceClient().getEcuVariantFromProvider();
	}

	public Collection<CvnEcuModificationConfig> getCvnMandatoryModifyToFalse_Ecu() {
		return getInitialStartupProperties().getCvnMandatoryModifyToFalse_Ecu();
	}
	
	public SACodeleiste getSACodeleiste() {
		return getVehicleData().getFdokData().getSACodeleiste();
	}
	
	/**
	 * Each call creates a new XdCvnConfigFromInitialStartupProperties bound to the same client.
	 */
	public XdCvnConfig getXdCvnConfig() {
		return new XdCvnConfigFromInitialStartupProperties(commonServiceClient);
	}

	public String getModelRange() {
		return getVehicleData().getModelRange();
	}
	
	public AquaLoggerInterface getAquaLogger() {
		return commonServiceClient.getAquaLogger();
	}

	private IVehicleData getVehicleData() {
		return commonServiceClient.getVehicleData();
	}
	
	private IInitialStartupProperties getInitialStartupProperties() {
		return commonServiceClient.getInitialStartupProperties();
	}

	/**
	 * The ECU-specific client is looked up for the held ECU on every call; name and variant both
	 * go through it.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	public Collection<CvnEcuModificationConfig> getCvnMandatoryModifyToTrue_Ecu() {
		return getInitialStartupProperties().getCvnMandatoryModifyToTrue_Ecu();
	}

}
