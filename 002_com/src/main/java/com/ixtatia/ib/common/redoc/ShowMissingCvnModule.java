package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Reports ECUs whose CVN could not be read and that are not on the accepted list.
 */
public class ShowMissingCvnModule implements IModule<ModuleResult> {
	private final static IBProtocol logger = IBProtocol.getLogger(ShowMissingCvnModule.class);
	private final ShowMissingCvnContext context;

	public ShowMissingCvnModule(ShowMissingCvnContext context) {
		this.context = context;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {

		final Collection<String> diogenesNamesOfMissingCvnAcceptedEcus = context.getCvnMissingAcceptedEcus();
		logger.info("Diogenes names of 'missing cvn accepted' ECUs from initialstartup.properties: "
				+ diogenesNamesOfMissingCvnAcceptedEcus);

		final Map<String, IEcuBl> ecusWithMissingCvns = context.getDiogenesNamesOfMissingCvns();
		final Set<String> diogenesNamesOfMissingCvns = ecusWithMissingCvns.keySet();
		logger.info("Diogenes names of ECUs with missing CVNs: " + diogenesNamesOfMissingCvns);

		// The key set is a view, so this also removes the accepted ECUs' entries from
		// ecusWithMissingCvns itself.
		diogenesNamesOfMissingCvns.removeAll(diogenesNamesOfMissingCvnAcceptedEcus);
		logger.info("Diogenes names of ECUs with missing CVNs (without the 'missing accepted' ECUs): "
				+ diogenesNamesOfMissingCvns);

		/*
		 * If the list of ECUs with missing CVN (without the 'missing accepted' ECUs)
		 * contains something, there are ECUs with missing CVN which are not accepted
		 */
		if (diogenesNamesOfMissingCvns.size() > 0) {
			/*
			 * show an error message without offering a retry
			 */
			final IbError ibError = context.createIbError();
			// Blocks until the user dismisses the error, so the task results below are set only
			// afterwards.
			context.showErrorAndWait(ibError, false);

			for (Map.Entry<String, IEcuBl> entry : ecusWithMissingCvns.entrySet()) {
				/*
				 * set the task result of each ECU with missing CVN to FAILED (but ignore the
				 * 'missing accepted' ECUs)
				 */
				if (diogenesNamesOfMissingCvns.contains(entry.getKey())) {
					context.addTaskResultMissingCvn(entry.getValue());
				}
			}
		}

		// Always PASSED, even when CVNs are missing. The failure is recorded only through the
		// per-ECU task results.
		return new ModuleResult(ModuleResultType.PASSED);
	}
}
