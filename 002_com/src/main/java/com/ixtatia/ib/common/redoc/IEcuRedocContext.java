/*
 * Defines the per-ECU queries and recording calls that redocumentation uses; EcuRedocContext is
 * the implementation that the context builder creates. The methods cover ECU state (context,
 * status, presence, master role, communication) and which earlier steps ran (programming, SCN
 * coding, CVN read). They also cover names for redoc and logging, and per-use-case outcome
 * records. Callers pass the ECU to each call, so one instance serves every ECU in a run.
 */
package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.serviceclient.ITaskResultManagingServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.india.ecucomm.EcuInfoReadContext;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevanceContext;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IEcuRedocContext {
	EcuContext getContext( IEcuBl ecu )	throws EcuContextException;

	boolean isMasterEcu( IEcuBl ecu );

	boolean isPresenceStateNormal( IEcuBl ecu );

	/**
	 * In EcuRedocContext the answer comes from whether the ECU's ASAM interface is connected.
	 */
	boolean isEcuInCommunication( IEcuBl ecu )	throws ControlFlowException, EcuBlServiceException;

	boolean wasScnCodingProcessedFor( IEcuBl ecu );

	boolean wasProgrammingProcessedFor( IEcuBl ecu );

	String getDiogenesName( IEcuBl ecu );

	/**
	 * In EcuRedocContext the result can be null or empty when neither the ECU nor its last context
	 * gives a name; getDiogenesNameForRedocToLog adds a further fallback for log lines.
	 */
	String getDiogenesNameForRedoc( IEcuBl ecu ) throws ControlFlowException, EcuBlServiceException;

	<Task extends IIbTaskDefinition, ServiceClient extends ITaskResultManagingServiceClient<Task>> EcuInfoReadContext<Task, ServiceClient> createEcuInfoReadContext(
			IEcuBl ecu, Task task, ServiceClient serviceClient );

	EcuContextStatus getEcuContextStatus( IEcuBl ecu ) throws EcuContextException;

	EcuCodingDataContainer getEcuCodingDataContainer( IEcuBl ecu );

	IbCvnRelevanceContext createIbCvnRelevanceContext( IEcuBl ecu, boolean backupCvnRelevance );

	/**
	 * Outcome records are kept per ECU and per RedocUseCase; hasInvalidRedocDataFor reads what
	 * setIdenfifiedInvalidRedocDataFor recorded.
	 */
	void setRedocumentationSucceededFor( IEcuBl ecu, RedocUseCase useCase );

	void setIdenfifiedInvalidRedocDataFor( IEcuBl ecu, RedocUseCase useCase );

	boolean hasInvalidRedocDataFor( IEcuBl ecu, RedocUseCase useCase );

	void logSkipAbnormalityLoggingInvalidRedocData( String diogenesName, RedocUseCase redocUseCase );

	String getDiogenesNameForRedocToLog( IEcuBl ecu ) throws ControlFlowException, EcuBlServiceException;

	EcuBusinessCase getEcuBusinessCase( IEcuBl ecu );

	/**
	 * In EcuRedocContext this is true only when the CVN read was called and reported OK.
	 */
	boolean wasReadCvnCalled( IEcuBl ecu );

	RedocumentationDataValidator getRedocDataValidator();

	IbBusinessCase getIbBusinessCase();
}
