/*
 * Gives shutdown-time code read access to one ECU's SCN state and to shared services. SCN result
 * and coding data come from the ECU's data handler through its SCN handler. Segments tried at
 * reading come from the coding process model. The AQUA logger is fetched from the global service
 * registry on every call instead of being held in a field.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.CodingProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerScn;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsLogbookHandler;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.datacontainer.IsCodingDataEcu;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.datacontainer.ScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.google.common.collect.Multiset;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class ScnShutDownHookAdapter{
	private final IEcu ecu;
	private final CodingProcessModel codingProcessModel;	
	private final ErrorStatisticsLogbookHandler errorStatisticsLogbookHandler;
	
	private static final IBProtocol logger = IBProtocol.getLogger(ScnShutDownHookAdapter.class);

	public ScnShutDownHookAdapter(final IEcu ecu, final CodingProcessModel codingProcessModel,
			final ErrorStatisticsLogbookHandler errorStatisticsLogbookHandler) {
		this.ecu = ecu;
		this.codingProcessModel = codingProcessModel;
		this.errorStatisticsLogbookHandler = errorStatisticsLogbookHandler;
	}

	/**
	 * Delegates to the process model, so the caller sees its current content; as a Multiset, one
	 * segment number can appear with a count greater than one.
	 */
	public Multiset<Integer> getTriedSegmentsAtReading() {
		return codingProcessModel.getTriedSegmentsAtReading();
	}

	public ErrorStatisticsLogbookHandler getErrorStatisticsLogbookHandler() {
		return errorStatisticsLogbookHandler;
	}

	public boolean isEcuUsesSCN() throws ControlFlowException {
		return ecu.getEcuInterfaces().getIbIndiaData().isEcuUsesSCN();
	}

	public ScnResultEcu getScnResult() {
		return this.getScnResultForEcu().getScnResult();		
	}
	
	/**
	 * @return SCN nr. processing result.
	 */
	private IsScnResultEcu getScnResultForEcu() {		
		// Looked up again on every call rather than cached, so the result follows the handler's
		// current state.
		final IEcuDataHandlerScn scnItem = ecu.getEcuDataHandler().getEcuDataHandlerScn();
		final IsScnResultEcu scnResultEcu = scnItem.getScnResult();
		// Logged on every call, so both getScnResult and hasScnResultError write this line each
		// time they run.
		logger.info("SCN process result: " +scnResultEcu.getScnResult().getDescription());
		return scnResultEcu;
	}
	
	public boolean hasScnResultError() {
		return getScnResultForEcu().isError();
	}
	
	public Optional<ScnNumberData> getScnNumberData() {
		final IEcuDataHandler ecuDataHandler = ecu.getEcuDataHandler();
		final IsCodingDataEcu codingData = ecuDataHandler.getEcuDataHandlerScn().getIsCodingDataEcu();
		// Missing coding data gives an empty Optional, and coding data without number data also
		// gives empty through ofNullable.
		if (codingData != null) {
			return Optional.ofNullable(codingData.getScnNumberData());
		}
		return Optional.empty();
	} 

	public AquaLoggerInterface getAquaLogger() {
		return ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
	}
	
	public String getDiogenesName() throws ControlFlowException {
		return ecu.getDiogenesName();
	}
}
