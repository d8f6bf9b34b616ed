/*
 * Records flash-related error statistics by forwarding each report to the ErrorStatisticsCollector
 * for the given ECU. The collector is fetched from the business-layer service through the
 * ServiceRegistry on every call. The class holds no state, so one instance can serve any number of
 * ECUs; the ECU passed with each call both picks the collector and is handed to it.
 * createPreconditionError is the one exception: it builds a fresh collector context and entry
 * builder for the ECU and returns the created entry instead of going through the collector.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionResultReaction;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollector;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorContext;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorContextBuilder;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorType;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntry;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntryBuilder;
import com.ixtatia.ib.common.util.errorstatistics.IErrorCircumstancesCollector;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.flashjobtype.FlashJobType;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class ErrorStatisticsServiceClient implements IErrorStatisticsServiceClient {

	@Override
	public void addFlashErrorByCbResultSync(IEcuBl ecu, AquaErrorStatisticsProcessStep step,
			ControlTreeResult callbackResult) throws ControlFlowException {
		getErrorStatisticsCollector(ecu).addFlashErrorByCbResultSync(ecu, step, callbackResult);
	}

	@Override
	public void addFlashErrorFlashjobSync(IEcuBl ecu, Optional<FlashJobType> flashJobType, FlashModulException e,
			ErrorAuthorCallbackData data) throws ControlFlowException {
		// The two addFlashErrorFlashjobSync overloads differ only in the extra list of
		// error-circumstance collectors, which the second one forwards unchanged.
		getErrorStatisticsCollector(ecu).addFlashErrorFlashjobSync(ecu, flashJobType, e, data);
	}

	@Override
	public void addFlashErrorFlashjobSync(IEcuBl ecu, Optional<FlashJobType> flashJobType, FlashModulException e,
    ErrorAuthorCallbackData data, List<IErrorCircumstancesCollector> additionalErrorCircumstances)
        throws ControlFlowException {
          getErrorStatisticsCollector(ecu).addFlashErrorFlashjobSync(ecu, flashJobType, e, data, additionalErrorCircumstances);
	}


	@Override
	public void addPostFlashErrorCommRestartAfterProgrammingSync(IEcuBl ecu, Exception exception,
			ErrorAuthorCallbackData data) throws ControlFlowException {
		getErrorStatisticsCollector(ecu).addPostFlashErrorCommRestartAfterProgrammingSync(ecu, exception, data);
	}

	@Override
	public void addPostFlashErrorDoipDeactivationSync(IEcuBl ecu) throws ControlFlowException {
		getErrorStatisticsCollector(ecu).addPostFlashErrorDoipDeactivationSync(ecu);
	}

	@Override
	public void addPostFlashErrorPostFlashCheckSync(IEcuBl ecu, FlashCheckException flashCheckException)
			throws ControlFlowException {
		getErrorStatisticsCollector(ecu).addPostFlashErrorPostFlashCheckSync(ecu, flashCheckException);
	}

	@Override
	public ErrorStatisticsEntry createPreconditionError(ErrorStatisticsCollectorType statisticType, IEcuBl ecu,
			List<PreconditionCheckResult> preconditionResults, PreconditionResultReaction preconditionResultReaction,
			AquaItem aquaItem) throws ControlFlowException {
		// A new context is built from the ECU on each call, so nothing is shared between
		// separately created precondition errors.
		ErrorStatisticsCollectorContext context = new ErrorStatisticsCollectorContextBuilder(ecu).build();
			// The context feeds a new entry builder, which creates the entry from the statistic
			// type, ECU, check results, chosen reaction and Aqua item; the entry goes back to the
			// caller.
			return new ErrorStatisticsEntryBuilder(context).createPreconditionError(statisticType, ecu,
					preconditionResults, preconditionResultReaction, aquaItem);
	}

	@Override
	public void addPreFlashErrorDoipActivationSync(IEcuBl ecu) throws ControlFlowException {
		getErrorStatisticsCollector(ecu).addPreFlashErrorDoipActivationSync(ecu);
	}

	@Override
	public void addUnknownFlashPreconditionCheckResultsSync(IEcuBl ecu,
			List<PreconditionCheckResult> preconditionResults) throws ControlFlowException {
		// Unlike createPreconditionError, this goes through the ECU's collector and returns
		// nothing.
		getErrorStatisticsCollector(ecu).addUnknownFlashPreconditionCheckResultsSync(ecu, preconditionResults);
	}

	private ErrorStatisticsCollector getErrorStatisticsCollector(IEcuBl ecu) {
		// Resolved per ECU on each call, so reports for different ECUs reach the collector the
		// business-layer service assigns to each one.
		return getBlService().getErrorStatisticsCollector(ecu);
	}

	/**
	 * An instance method here, unlike the static lookups in the other clients, though the class
	 * still keeps no state.
	 */
	private BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

}
