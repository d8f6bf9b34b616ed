/*
 * Reads an SCN value by delegating the read sequence to BaseEcuInfoReader and supplying its read
 * service and presentation from the context's shared IbIndiaData. Absent or inaccessible data
 * yields an empty Optional instead of an error.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

public class ScnReaderRedoc extends BaseEcuInfoReader<String> {

	private static final IBProtocol logger = IBProtocol.getLogger(ScnReaderRedoc.class);
	private static final String PROCESS_STEP_ID = "IB.Central.SCNRedoc";

	public ScnReaderRedoc(IEcuInfoReaderContext ecuInfoReadContext, int stateId) {
		// Each instance uses the fixed process step id and MMI error-check mode.
		super(ecuInfoReadContext, stateId, PROCESS_STEP_ID, PubCommErrorCheckMode.MMI);
	}

	@Override
	public Optional<String> readInfo() throws ControlFlowException {
		try {
			return super.readInfo();
		} catch (TacticException e) {
			logger.error("Error reading ScnNumber", e.getMessage());
			return Optional.empty();
		}
	}

	@Override
	protected Optional<ICAsam3dDiagComPrimitive> getReadService() throws ControlFlowException {
		logger.info("Try to get SCN read service.");
		try {
			Optional<Asam3dCallServiceTactic> scnReadServiceOpt = context.getIbIndiaData().getScnReadService();
			if (scnReadServiceOpt.isPresent()) {
				// ofNullable turns a present tactic whose getService returns null into an empty
				// result.
				return Optional.ofNullable(scnReadServiceOpt.get().getService());
			}
		} catch (DataAccessException e) {
			logger.warn("ScnReadService is optional!", e.getMessage());
		}

		return Optional.empty();
	}

	@Override
	protected Optional<String> readPresentationAfterServiceCall() throws ControlFlowException {
		logger.info("Try to get presentation for SCN.");
		try {
			return context.getIbIndiaData().getPresScnService();
		} catch (DataAccessException e) {
			logger.warn("PresScnService parameter is optional!", e.getMessage());
			return Optional.empty();
		}
	}
}
