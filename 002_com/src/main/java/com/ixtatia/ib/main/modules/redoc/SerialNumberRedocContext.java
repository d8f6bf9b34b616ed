/*
 * Wraps EcuRedocContext for SerialNumberRedoc and keeps the state id needed to read serial
 * numbers. Most methods forward unchanged to the wrapped context, so the invalid and succeeded
 * flags live there. readSerialNumberFromEcu gets the ECU's main service client and builds an
 * info-read context for MainTask.READ_SERIALNUMBER. It then runs a new SerialNumberReaderRedoc
 * with the state id and turns an empty result into null.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.redoc.EcuRedocContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.india.ecucomm.EcuInfoReadContext;
import com.ixtatia.ib.india.ecucomm.SerialNumberEcuInfo;
import com.ixtatia.ib.india.ecucomm.SerialNumberReaderRedoc;
import com.ixtatia.ib.main.serviceclient.IMainEcuServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class SerialNumberRedocContext {

	private final EcuRedocContext ecuRedocContext;

	/**
	 * Used only when constructing the serial number reader.
	 */
	private final int stateId;

	public SerialNumberRedocContext(EcuRedocContext ecuRedocContext, int stateId) {
		this.ecuRedocContext = ecuRedocContext;
		this.stateId = stateId;
	}

	public boolean isPresenceStateNormal(IEcuBl ecu) {
		return ecuRedocContext.isPresenceStateNormal(ecu);
	}

	public RedocumentationDataValidator getRedocDataValidator() {
		return ecuRedocContext.getRedocDataValidator();
	}

	/**
	 * Read serialnumber from Ecu
	 *
	 * @param ecu
	 *            EcuBl of an ECU
	 * @return {@link SerialNumberEcuInfo} if readout was successfull. Otherwise a
	 *         null value.
	 * @throws ControlFlowException
	 */
	public SerialNumberEcuInfo readSerialNumberFromEcu(IEcuBl ecu) throws ControlFlowException {
		// Each read asks the context again for this ECU's client, and each read builds a new
		// reader; nothing is cached between calls.
		IMainEcuServiceClient mainEcuServiceClient = ecuRedocContext.getMainEcuServiceClient(ecu);

		EcuInfoReadContext<MainTask, IMainEcuServiceClient> ecuInfoReadContext = ecuRedocContext.createEcuInfoReadContext(ecu,
				MainTask.READ_SERIALNUMBER, mainEcuServiceClient);
		SerialNumberReaderRedoc serialNumberReader = new SerialNumberReaderRedoc(ecuInfoReadContext, stateId);

		Optional<SerialNumberEcuInfo> serialNumberInfo = serialNumberReader.readInfo();

		// An empty Optional becomes null here, which is what the null check in SerialNumberRedoc
		// tests for.
		return serialNumberInfo.orElse(null);
	}

	/**
	 * This class holds no flags itself; the answer comes from ecuRedocContext, the same object the
	 * setters below write to.
	 */
	public boolean hasInvalidRedocDataFor(IEcuBl ecu, RedocUseCase redocUsecase) {
		return ecuRedocContext.hasInvalidRedocDataFor(ecu, redocUsecase);
	}

	public void logSkipAbnormalityLoggingInvalidRedocData(String diogenesName, RedocUseCase redocUsecase) {
		ecuRedocContext.logSkipAbnormalityLoggingInvalidRedocData(diogenesName, redocUsecase);
	}

	public void setIdenfifiedInvalidRedocDataFor(IEcuBl ecu, RedocUseCase redocUsecase) {
		ecuRedocContext.setIdenfifiedInvalidRedocDataFor(ecu, redocUsecase);
	}

	public void setRedocumentationSucceededFor(IEcuBl ecu, RedocUseCase redocUsecase) {
		ecuRedocContext.setRedocumentationSucceededFor(ecu, redocUsecase);
	}

	public String getDiogenesNameForRedoc(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		return ecuRedocContext.getDiogenesNameForRedoc(ecu);
	}

	public String getMbSnr(IEcuBl ecu) throws EcuContextException {
		// getContext may throw EcuContextException, which is declared and passed on;
		// SerialNumberRedoc turns it into a null part number.
		return ecuRedocContext.getContext(ecu).getMbSnr();
	}
}
