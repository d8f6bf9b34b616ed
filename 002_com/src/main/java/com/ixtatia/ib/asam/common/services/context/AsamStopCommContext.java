/*
 * Stops communication on an ASAM link and records it as a new root logbook entry, finalized as
 * PASSED or with the thrown exception. The business-layer service is optional. Without it the call
 * returns at once, without calling ThreadUtil.stopComm or writing an entry.
 * AsamStopCommContextBuilder creates instances for callers such as AsamStopComm.
 */
package com.ixtatia.ib.asam.common.services.context;

import com.ixtatia.ib.common.logbook.extensions.EcuCommFunctions;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IPerformanceLoggingProvider;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.Optional;

public class AsamStopCommContext {


	private final Optional<BusinessLayerService> optBlService;

	/**
	 * Package-private, so instances come from the builder in this package; a null service is
	 * stored as an empty Optional.
	 */
	AsamStopCommContext(BusinessLayerService blService) {
		this.optBlService = Optional.ofNullable(blService);
	}

	public void executeDefaultStopCommAndAdd2LogBook(ICAsam3dLink link, TacticContext context, TacticModel model) throws CommunicationException, ControlFlowException {

		if (!optBlService.isPresent()) {
			return;
		}

		final LogBookProvider logBookProvider = optBlService.get().getLogBookProvider();
		final IPerformanceLoggingProvider performanceLogger = optBlService.get().getPerformanceLoggingProvider();

		final Entry logBookEntry = logBookProvider.createAndAdd2RootAsNewRoot("LogBookEcuCommUtil.executeDefaultStopCommAndAdd2LogBook");
		// Registers the new entry with the performance logger under the StopCom function id.
		performanceLogger.addPerformanceFunctionInfosAndAddToMap(logBookEntry, EcuCommFunctions.StopCom.getId());

		// The root entry is finalized on both paths before the method leaves, and the multi-catch
		// rethrows the same exception with its type kept.
		try {
			ThreadUtil.stopComm(link, context, model);
			logBookProvider.finalizeRootEntry(ModuleResultType.PASSED);
		} catch (CommunicationException | ControlFlowException e) {
			logBookProvider.finalizeRootEntryException(e);
			throw e;
		}

	}

}
