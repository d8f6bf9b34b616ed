/*
 * Reads a serial number for the central process by supplying two hooks to the read sequence
 * inherited from BaseEcuInfoReader. getReadService supplies the diagnostic service, and
 * readPresentationAfterServiceCall supplies the value read afterwards; both come from the
 * IbIndiaData held by the context. Each override, and readInfo itself, turns its caught failures
 * into Optional.empty(), so a missing serial number gives an empty result instead of an exception.
 * Only ControlFlowException passes through.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

/**
 * @see IbIndiaData#getSerialNumberReadServiceForCentralProcess()
 * @see IbIndiaData#getSerialNumberPresentationValueForCentralProcess()
 */
public class SerialNumberForCentralProcessReaderRedoc extends BaseEcuInfoReader<String> {

	private static final IBProtocol logger = IBProtocol.getLogger(SerialNumberForCentralProcessReaderRedoc.class);

	private static final String PROCESS_STEP_ID = "IB.Central.SerialNumberForCentralProcess";

	public SerialNumberForCentralProcessReaderRedoc(IEcuInfoReaderContext ecuInfoReadContext, int stateId) {
		// The step id and PubCommErrorCheckMode.MMI are fixed here, so every instance reports
		// under the same step id and check mode.
		super(ecuInfoReadContext, stateId, PROCESS_STEP_ID, PubCommErrorCheckMode.MMI);
	}

	@Override
	public Optional<String> readInfo() throws ControlFlowException {
		try {
			return super.readInfo();
		} catch (TacticException e) {
			logger.error("Error reading SerialNumber", e); //$NON-NLS-1$
		}
		return Optional.empty();
	}

	@Override
	protected Optional<ICAsam3dDiagComPrimitive> getReadService() throws ControlFlowException {
		logger.info("Try to get serialnumber read service."); //$NON-NLS-1$
		try {
			Optional<ICAsam3dDiagComPrimitive> serialNumberReadService = context.getIbIndiaData().getSerialNumberReadServiceForCentralProcess();
			return serialNumberReadService;
		} catch (RuntimeException e) {
			logger.info("Failed to read ecu serial number.", e); //$NON-NLS-1$
		}
		return Optional.empty();
	}

	@Override
	protected Optional<String> readPresentationAfterServiceCall() throws ControlFlowException {
		IbIndiaData ibIndiaData = context.getIbIndiaData();
		logger.info("Try to read presentation for serialnumber"); //$NON-NLS-1$
		try {
			Optional<String> optSerialNumber = ibIndiaData.getSerialNumberPresentationValueForCentralProcess();
			return optSerialNumber;
		} catch (RuntimeException e) {
			// The same fallback as the read service: a RuntimeException is logged at info level
			// and yields an empty serial number.
			logger.info("Failed to read ecu serial number.", e); //$NON-NLS-1$
		}
		return Optional.empty();
	}
}
