/*
 * Contract for SecOC IB work on ECUs: deciding whether an ECU needs it for a use case, running it
 * for one ECU, and keeping ping-detected results between runs. Implementations also hold ETM redoc
 * data per ECU, which clearRedocData discards. doFinallyBlocks receives the per-ECU results of a
 * use case once that use case's work is done.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public interface ISecOcIbTool {

	IbResult getIbResultFor(SecOcIbResultType resultType);

	SecOcIbSingleEcuResult performSecOCIbFor(SecOcIbUpdateExecuteData updateExecuteData) throws ControlFlowException;

	/**
	 * Empty when no redoc data is held for the ECU.
	 */
	Optional<SecOcEtmRedocData> getEtmRedocDataFor(IEcuBl ecu);

	Set<IEcuBl> getEtmRedocEcus();

	void clearRedocData();

	SecOcIbDemand createSecOcIbDemandFor(IEcuBl ecu, CebasIbUseCase useCase, String diogenesName) throws ControlFlowException;

	boolean checkIsSecOcIbRequiredInAnyCaseForEcu(SecOcIbDemand demand);

	boolean isSecOcIbRequiredForVehicleMaster(SecOcIbDemand context);

	List<SecOCEcuPingDataModel> getNotConsumedPingDetectedSecOCResultFor(CebasIbUseCase useCase);

	boolean isSecOcIbRequiredFor(IEcuBl ecu, CebasIbUseCase useCase) throws ControlFlowException;

	boolean isSecOCIbConfiguredViaDebugIniForEcu(CebasIbUseCase useCase, String diogenesName);

	boolean hasExternalPingDetectedSecOcEcusFor(CebasIbUseCase useCase);

	void doFinallyBlocks(CebasIbUseCase useCase, List<ICebasSingleEcuResult> ecuResults);
}
