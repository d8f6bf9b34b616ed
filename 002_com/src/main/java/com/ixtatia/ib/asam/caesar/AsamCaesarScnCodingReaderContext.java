/*
 * Adapts the ASAM reader context to an inner CAESAR context built in the constructor. Domain
 * lookups, coding string reads, fragment reads and the end-of-coding call are all forwarded to it.
 * A segment number lookup turns both of its failure kinds into the missing-segment-number
 * exception. A fragment read wraps the returned progress step in a ReadFragmentResult.
 */
package com.ixtatia.ib.asam.caesar;

import asam.d.MCDException;

import com.ixtatia.ib.asam.AbstractAsamScnCodingReaderContext;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessMissingSegmentNumberException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.scn.readerutil.ReadFragmentResult;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

import org.apache.commons.lang.mutable.MutableInt;

class AsamCaesarScnCodingReaderContext extends AbstractAsamScnCodingReaderContext {

	private static final IBProtocol logger = IBProtocol.getLogger(AsamCaesarScnCodingReaderContext.class);
	/**
	 * Built in the constructor and used by every forwarded call.
	 */
	private final CaesarScnCodingReaderContext indiaScnReaderContext;

	AsamCaesarScnCodingReaderContext(AsamCaesarImpl asamCaesarImpl, LoadEcuVarCodeDomainsContext varCodeDomainsContext) {
		super(varCodeDomainsContext, asamCaesarImpl);
		// defaultProgressBarText is an inherited field read after super has run, so it holds
		// whatever value the parent constructor left.
		this.indiaScnReaderContext = new CaesarScnCodingReaderContextBuilder(
				asamCaesarImpl,
				defaultProgressBarText,
				varCodeDomainsContext).build();
	}

	@Override
	public boolean isDomainPresent(String domainId) throws AsamAccessException, ControlFlowException {
		return indiaScnReaderContext.isDomainPresent(domainId);
	}

	@Override
	public String getDomainNameThesauriertFor(String domainId) throws AsamAccessException, ControlFlowException {
		return indiaScnReaderContext.getDomainNameThesauriertFor(domainId);
	}

	@Override
	public Collection<String> getIndiaEnabledVarCodingDomainsIds() throws AsamAccessException, ControlFlowException {
		return indiaScnReaderContext.getIndiaEnabledVarCodingDomainsIds();
	}

	@Override
	public int getSegmentNumberFor(AsamVarcodeDomainModel modelDomain) throws ControlFlowException, AsamAccessMissingSegmentNumberException {
		// The domain id is read before the try so both catch blocks can name it in their message.
		final String domainId = modelDomain.getDomainId();
		try {
			// Both failure kinds become AsamAccessMissingSegmentNumberException with the cause
			// kept, so callers handle a single type. The message tells whether the folder or the
			// segment number was missing.
			return indiaScnReaderContext.getSegmentNumberFor(domainId);
		} catch (final AsamAccessException e) {
			final String message = "No valid type for SegmentNumber found, missing India VarCodingFolder for domainId=" + domainId;
			logger.error(message, e);

			throw new AsamAccessMissingSegmentNumberException(message, e);
		} catch (final MCDException e) {
			final String message = "No valid type for SegmentNumber found, missing SegmentNumber for VCD=" + domainId;
			logger.error(message, e);

			throw new AsamAccessMissingSegmentNumberException(message, e);
		}
	}

	@Override
	public byte[] readScnCodingStringFromEcu(AsamVarcodeDomainModel modelDomain, MutableInt countTries, ISubTacticContext subTacticContext) throws AsamAccessException, ControlFlowException {
		// Only the domain id reaches the inner read. countTries is passed through so the caller
		// sees the tries made, even on failure.
		return indiaScnReaderContext.readScnCodingStringFromEcu(modelDomain.getDomainId(), countTries, subTacticContext);
	}

	@Override
	public ReadFragmentResult readFragmentsFromEcu(String domainId,
			int indexIndiaDomain,
			AsamVarcodeDomainModel modelDomain,
			ISubTacticContext subTacticContext,
			int incProgressValue) throws AsamAccessException, ControlFlowException {
		logger.info("Try read fragments of VCD: " + modelDomain.getDomainId());
		// The inner read returns a bare int step.
		final int newIncProgressValue = indiaScnReaderContext.readFragmentsFromEcu(
				/*domainId*/domainId,
				/*indexIndiaDomain*/indexIndiaDomain,
				/*modelDomain*/modelDomain,
				/*subTacticContext*/subTacticContext,
				/*incProgressValue*/incProgressValue);
		// Only the progress step is set on this result.
		final ReadFragmentResult result = new ReadFragmentResult();
		result.setIncProgressValue(newIncProgressValue);
		return result;
	}

	/**
	 * Called from the reader's finally block once the domain loop ends or throws.
	 */
	public void finishedCoding() {
		indiaScnReaderContext.finishedCoding();
	}

}
