/*
 * SCN CVN reader that takes the CVN read service from the context's IbIndiaData. After the base
 * reader has executed it, the stored CVN bytes are turned into a string via CodingUtil. Because it
 * is built without a state id, the base reader rethrows every tactic failure.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

/**
 * SCN specific CVN reader.
 */
class CvnReaderScn extends BaseCvnEcuInfoReader {
	private static final IBProtocol logger = IBProtocol.getLogger(CvnReaderScn.class);

	CvnReaderScn(IEcuInfoReaderContext ecuInfoReadContext, PubCommErrorCheckMode pubCommErrorCheckMode) {
		super(ecuInfoReadContext, pubCommErrorCheckMode);
	}

	@Override
	public Optional<ICAsam3dDiagComPrimitive> getReadService() throws ControlFlowException {
		logger.info("Try to get CVN read service.");
		try {
			// A missing service, a null service inside the tactic, or a DataAccessException all
			// give empty, which makes the base reader call handleServiceNotPresent.
			Optional<Asam3dCallServiceTactic> cvnReadService = context.getIbIndiaData().getCvnReadService();
			if (cvnReadService.isPresent()) {
				return Optional.ofNullable(cvnReadService.get().getService());
			}
			return Optional.empty();
		} catch (DataAccessException e) {
			return Optional.empty();
		}
	}

	@Override
	public Optional<String> readPresentationAfterServiceCall() throws ControlFlowException {
		logger.info("Try to get presentation for CVN.");
		// Empty when no CVN bytes are stored after the call, which triggers
		// handlePresentationNotPresent.
		Optional<byte[]> cvnOpt = context.getIbIndiaData().getCvn();
		if (cvnOpt.isPresent()) {
			return Optional.of(CodingUtil.convertHexdumpToString(cvnOpt.get()));
		}
		return Optional.empty();
	}

}
