/*
 * Supplies the per-domain steps for the reader. Setup decides whether a domain is coded by
 * checking backend coding data and a blacklist, and records each outcome in inherited maps. The
 * coding string is read with a count of tries, and fragments are read only when the diff mode is 2
 * or higher. Reads go through the context, which this class casts to
 * AsamCaesarScnCodingReaderContext.
 */
package com.ixtatia.ib.asam.caesar;

import com.ixtatia.ib.asam.AbstractAsamScnCodingReaderBase;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamScnCodingReaderContext;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.scn.readerutil.ReadFragmentResult;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.util.ScnDataException;
import com.google.common.collect.Multiset;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import org.apache.commons.lang.mutable.MutableInt;

class AsamCaesarScnCodingReaderBase extends AbstractAsamScnCodingReaderBase {

	/**
	 * Appears in the error message as the try limit; the tries actually made are counted by the
	 * context read into countTries.
	 */
	private static final int MAX_RETRIES = 3;

	AsamCaesarScnCodingReaderBase(IAsamScnCodingReaderContext context, IBProtocol logger) {
		super(context, logger);
	}

	@Override
	protected boolean trySetupDomain(AsamVarcodeDomainModel modelDomain) throws AsamAccessException, ControlFlowException {
		// The checks short-circuit in order. A domain that is not present gets no segment number,
		// and a domain without a segment number is never checked against the backend.
		if (!(isDomainPresent(modelDomain) &&
				super.addSegmentNumberTo(modelDomain) &&
				addShallScnNumberCodedTo(modelDomain))) {
			return false;
		}
		return true;
	}

	@Override
	protected boolean addShallScnNumberCodedTo(AsamVarcodeDomainModel modelDomain) {
		String domainId = modelDomain.getDomainId();
		int segmentNumber = modelDomain.getSegmentNumber();

		String domainText = getDomainText(domainId);

		// Without backend data, every present domain that has a segment number passes setup, while
		// doScnCoding and the code string to write stay unset.
		if (scnCodingDataFromBackend.isEmpty()) {
			logger.debug(logTitle, "No backend present => this is not considered an error");
			return true;
		}
		try {
			final IScnDataSegment segment = scnCodingDataFromBackend.get().getSegmentBySegmentNumber(segmentNumber);
			// An invalid segment rejects the domain before the write string is set, so the domain
			// is neither recorded as codable nor added to the result.
			if (!segment.isValid()) {
				logger.warn(logTitle, "Skipping invalid coding segment. Incomplete data: " + segment);
				return false;
			}
			// The write string is set before the blacklist check, so a blacklisted model still
			// carries it. It is null when the segment has no code string.
			modelDomain.setCodeStringWriteToEcu(segment.getCodeString().orElse(null));
			if (scnBlackListDomains.contains(domainId)) {
				logger.info(logTitle, "Ignore BlackList " + domainText);
				// The segment is still recorded as found, but under the domain id with the suffix
				// _BLACKLIST.
				foundScnSegmentsScnCodable.put(segmentNumber, domainId + "_BLACKLIST");
				addDomainIsNotScnCodable(
						/*domainId*/domainId,
						/*e*/null,
						/*strVcdNotCodable*/"Domain is disabled by Author - BlackListDomain",
						/*strExceptionMessage*/"",
						/*vcDnotCodableType*/VCDnotCodableType.BLACKLISTDOMAIN);

				// A blacklisted domain is added to the result here even though setup returns
				// false, so the main loop skips it but it still appears in the returned model.
				varCodeDomains.add(segmentNumber, modelDomain);

				return false;
			}

			foundScnSegmentsScnCodable.put(segmentNumber, domainId);
			modelDomain.setDoScnCoding(true);
			return true;

		} catch (final ScnDataException e) {
			final String strVcdNotCodable = domainText + " is not specified for coding (segmentNumber=" + segmentNumber + ")";
			final String strExceptionMessage = "Exception = " + e.getMessage();
			addDomainIsNotScnCodable(
					/*domainId*/domainId,
					/*e*/e,
					/*strVcdNotCodable*/strVcdNotCodable,
					/*strExceptionMessage*/strExceptionMessage,
					/*vcDnotCodableType*/VCDnotCodableType.SEGMENTNOTSPECIFIEDFORCODING);
			return false;
		}
	}

	protected void readScnCodingStringFromEcuFor(AsamVarcodeDomainModel modelDomain, ISubTacticContext subTacticContext) throws ControlFlowException {

		String domainId = modelDomain.getDomainId();
		int segmentNumber = modelDomain.getSegmentNumber();
		String domainText = getDomainText(domainId);

		// The context read updates this counter as it tries, so the finally block can see how many
		// tries were made even when the read throws.
		final MutableInt countTries = new MutableInt();
		try {
			final byte[] readCsFromEcu = context.readScnCodingStringFromEcu(modelDomain, countTries, subTacticContext);
			modelDomain.setByteCodeStringReadFromEcu(readCsFromEcu);
			// Only a successful read marks the segment number successful. On failure the error is
			// logged and not rethrown, so the loop continues with the next domain.
			context.setSegmentNumberSuccessful(true);
		} catch (AsamAccessException e) {
			logger.error(logTitle, "Could not read coding string on try " + countTries.intValue() + " of " + MAX_RETRIES, e);
			final String message = domainText + " could not read CS from ecu (segmentNumber=" + segmentNumber + ") ";
			logger.error(logTitle, message, e);
		} finally {
			/*
			 * add to multiset how many tries were needed. First try is not counted (value == 1).
			 */
			if (countTries.intValue() > 1) {
				// Multiset add with a count: for example, segment 7 read on its third try adds
				// three occurrences of 7.
				final Multiset<Integer> triedSegmentsAtReading = context.getLoadEcuVarCodeDomainsContext().getTriedSegmentsAtReading();
				triedSegmentsAtReading.add(segmentNumber, countTries.intValue());
			}
		}
	}

	protected void readFragmentsIfRequired(AsamVarcodeDomainModel modelDomain, ISubTacticContext subTacticContext) throws AsamAccessException, ControlFlowException {
		String domainId = modelDomain.getDomainId();

		String domainText = getDomainText(domainId);
		// scn diff mode 2 and above reads the detailed fragments
		if (modelDomain.getScnDiffMode() >= 2) {
			logger.info(logTitle, "SCNDiff is ON for this domain / detailed Fragments loaded used." + domainText);

			// The fragment read returns the progress step to use from here on. It replaces
			// incProgressValue, which the main loop later multiplies by sizeDomains for the final
			// bar value.
			final ReadFragmentResult readFragmentResultNew = context.readFragmentsFromEcu(domainId,
					/*index*/indexIndiaDomain,
					/*modelDomain*/modelDomain,
					/*subTacticContext*/subTacticContext,
					/*incProgressValue*/incProgressValue);

			incProgressValue = readFragmentResultNew.getIncProgressValue();

		} else {
			logger.info(logTitle, "SCNDiff is OFF for this domain / detailed Fragments not loaded. " + domainText);
		}
	}

	/**
	 * Throws ClassCastException if the reader was built with any other context type.
	 */
	protected AsamCaesarScnCodingReaderContext getCaesarContext() {
		return (AsamCaesarScnCodingReaderContext) this.context;
	}

}
