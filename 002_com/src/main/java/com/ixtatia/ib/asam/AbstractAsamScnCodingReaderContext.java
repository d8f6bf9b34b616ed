/*
 * Supplies the shared part of an ASAM coding reader context by delegating to a
 * LoadEcuVarCodeDomainsContext for variant, naming, logging and segment-number state, and to an
 * IAsamAccess for communication, sub-tactic contexts and the binary document data type.
 * Segment-number writes catch DataAccessException and only log a warning, so a failed state update
 * never aborts the reading run, while ControlFlowException still propagates. createDomainModel
 * assembles a domain model from the id, the variant and a thesaurus name looked up for each
 * domain.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolLevel;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public abstract class AbstractAsamScnCodingReaderContext implements IAsamScnCodingReaderContext {

	private static final IBProtocol logger = IBProtocol.getLogger(AbstractAsamScnCodingReaderContext.class);
	
	protected final LoadEcuVarCodeDomainsContext varCodeDomainsContext;
	private final AquaLoggerInterface aquaLogger;
	protected final String defaultProgressBarText;
	private final IAsamAccess asamAccess;

	/**
	 * The context must be non-null here, since the logger and the progress bar text are read from
	 * it at once. The text is captured only once, so later changes to the progress bar are not
	 * reflected in getDefaultProgressBarText.
	 */
	protected AbstractAsamScnCodingReaderContext(LoadEcuVarCodeDomainsContext varCodeDomainsContext,
			IAsamAccess asamAccess) {
		this.varCodeDomainsContext = varCodeDomainsContext;
		this.asamAccess = asamAccess;
		this.aquaLogger = varCodeDomainsContext.getAquaLogger();
		this.defaultProgressBarText = varCodeDomainsContext.getLoadEcuVarCodeDomainsProgressBarContext().getText();
	}

	@Override
	public String getEcuVariantFromProvider() throws ControlFlowException {
		return varCodeDomainsContext.getEcuVariantFromProvider();
	}

	@Override
	public String getDiogenesName() {
		return varCodeDomainsContext.getDiogenesName();
	}

	@Override
	public void ensureCommunication() throws AsamAccessException, ControlFlowException {
		// Forwards to startCommunication on each call and keeps no local record of whether
		// communication is already up.
		asamAccess.startCommunication();
	}

	@Override
	public ISubTacticContext openSubTacticContext() {
		return asamAccess.getSubTacticExecutor().openSubTacticContext();
	}

	@Override
	public String getServerBinaryDocumentDataType() {
		return asamAccess.getServerBinaryDocumentDataType();
	}

	@Override
	public LoadEcuVarCodeDomainsContext getLoadEcuVarCodeDomainsContext() {
		return varCodeDomainsContext;
	}

	@Override
	public String getDefaultProgressBarText() {
		return defaultProgressBarText;
	}

	@Override
	public void setSegmentNumberSuccessful(boolean successful) throws ControlFlowException {
		try {
			varCodeDomainsContext.setSegmentNumberSuccessful(successful);
			logger.debug("SegmentNumber Successful in India set to " + successful);
		} catch (DataAccessException dae) {
			logger.warn(dae.getMessage(), dae);
		}
	}

	@Override
	public void resetSegmentNumberSuccessful() throws ControlFlowException {
		try {
			varCodeDomainsContext.setSegmentNumberSuccessful(false);
			logger.debug("SegmentNumber Successful in India reset to false");
		} catch (DataAccessException dae) {
			logger.warn(dae.getMessage(), dae);
		}
	}

	/**
	 * Lets the context supply the process name itself, unlike the private reset variant, which
	 * writes an empty string.
	 */
	@Override
	public void setSegmentNumberProcessName() throws ControlFlowException {
		try {
			varCodeDomainsContext.setSegmentNumberProcessName();
		} catch (DataAccessException dae) {
			logger.warn(dae.getMessage(), dae);
		}
	}

	@Override
	public void setSegmentNumberCurrentSegmentNumber(int segmentNumber) throws ControlFlowException {
		try {
			varCodeDomainsContext.setSegmentNumberCurrentSegmentNumber(segmentNumber);
		} catch (DataAccessException dae) {
			logger.warn(dae.getMessage(), dae);
		}
	}

	@Override
	public void resetSegmentNumberCurrentSegmentNumber() throws ControlFlowException {
		try {
			if (varCodeDomainsContext != null) {
				varCodeDomainsContext.setSegmentNumberCurrentSegmentNumber(-1);
				logger.debug("SegmentNumber CurrentSegmentNumber in India reset to -1");
			} else {
				logger.warn("Could not reset SegmentNumber CurrentSegmentNumber in India");
			}
		} catch (DataAccessException dae) {
			logger.warn(dae.getMessage(), dae);
		}
	}

	/**
	 * Clears the process name, the current segment number and the success flag in that order. Each
	 * helper catches its own DataAccessException, so one failed write does not skip the remaining
	 * resets.
	 */
	@Override
	public void resetSegmentNumber() throws ControlFlowException {
		logger.debug("Reset SegmentNumber in India");
		resetSegmentNumberProcessName();
		resetSegmentNumberCurrentSegmentNumber();
		resetSegmentNumberSuccessful();
	}

	@Override
	public AquaLoggerInterface getAquaLogger() {
		return aquaLogger;
	}

	@Override
	public IbError buildIbError(IIbErrorDefinition errorDefinition) {
		// The resulting error carries the Diogenes name of the current context, fetched when the
		// error is built.
		return IbErrorBuilder.withDefinition(errorDefinition).withDiogenesName(varCodeDomainsContext.getDiogenesName())
				.build();
	}

	@Override
	public AsamVarcodeDomainModel createDomainModel(String domainId, String ecuVariant)
			throws AsamAccessException, ControlFlowException {
		// Writes a debug separator and the domain id under the context's log title before building
		// the model.
		logger.logSeparationLong(IBProtocolLevel.Debug);
		String logTitle = varCodeDomainsContext.getLogTitleWithinDiogenesName();
		logger.debug(logTitle, "VCD id=" + domainId);

		AsamVarcodeDomainModel modelDomain = new AsamVarcodeDomainModel();
		modelDomain.setDomainId(domainId);

		// The thesaurus name is resolved per domain id through getDomainNameThesauriertFor; any
		// exception it throws escapes before the variant is set, and no model is returned.
		modelDomain.setDomainNameThesauriert(getDomainNameThesauriertFor(domainId));

		modelDomain.setEcuVariant(ecuVariant);

		return modelDomain;
	}

	/**
	 * Writes an empty process name and is used only by resetSegmentNumber.
	 */
	private void resetSegmentNumberProcessName() throws ControlFlowException {
		try {
			varCodeDomainsContext.setSegmentNumberProcessName("");
			logger.debug("SegmentNumber ProcessName in India reset");
		} catch (DataAccessException dae) {
			logger.warn(dae.getMessage(), dae);
		}
	}

}
