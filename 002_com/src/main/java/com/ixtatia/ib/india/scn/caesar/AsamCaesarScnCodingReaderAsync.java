/*
 * Reads the enabled variant-coding domains of the active ECU variant into an
 * AsamVarcodeDomainsModel keyed by segment number, and can match them against SCN coding data from
 * the backend. loadVarCodeDomainsFromEcu drives the whole flow. It fetches the coding folder and
 * its enabled domains, resolves each domain's segment number and records why a domain is skipped.
 * It then reads the coding string through a retrying task inside one sub-tactic context, and reads
 * fragments too for domains whose diff mode asks for them. With backend data it throws unless
 * every needed segment was matched, and on the way out it finishes the last coder used, if any,
 * and resets the segment-number state.
 */
package com.ixtatia.ib.india.scn.caesar;

import asam.d.MCDException;

import caesar.asam.d.MCDDbVCDomain;
import caesar.asam.d.MCDDbVarCoding;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessScnException;
import com.ixtatia.ib.asam.AsamRetriableTaskRepeater;
import com.ixtatia.ib.asam.AsamScnCodingReader;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.asam.caesar.AsamCaesarImpl;
import com.ixtatia.ib.asam.caesar.AsamCaesarScnImpl;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolLevel;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.ixtatia.ib.scn.modules.checkcoding.LoadEcuVarCodeDomainsProgressBarContext;
import com.ixtatia.ib.scn.util.ScnDataException;
import com.ixtatia.ib.scn.util.ScnDiffModeProvider;
import com.google.common.collect.Multiset;
import com.teradyne.ds.gradex.asam3d.Asam3dVCCoder;
import com.teradyne.ds.gradex.asam3d.Asam3dVCDomainSetter;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingFolder;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import lombok.SneakyThrows;

import org.apache.commons.lang.mutable.MutableInt;

/**
 * Helpers called here unqualified but not defined in this class, such as segment-number
 * bookkeeping, progress text and not-codable logging, come from the superclass chain.
 */
public class AsamCaesarScnCodingReaderAsync extends AsamScnCodingReader {
	private static final IBProtocol logger = IBProtocol.getLogger(AsamCaesarScnCodingReaderAsync.class);

	/**
	 * One retriable unit of work for AsamRetriableTaskRepeater. A CommunicationException is logged
	 * and rethrown as an AsamAccessException carrying the READ_CODING_ERROR definition and the
	 * original cause.
	 */
	private static class ReadCodingStringAsamTask implements RetriableAsamTask<byte[]> {

		private final Asam3dVCDomainSetter domainSetter;
		private final Asam3dVarCodingDomain indiaDomain;
		private final ISubTacticContext subTacticContext;

		public ReadCodingStringAsamTask(Asam3dVCDomainSetter domainSetter, Asam3dVarCodingDomain indiaDomain,
				ISubTacticContext subTacticContext) {
			this.domainSetter = domainSetter;
			this.indiaDomain = indiaDomain;
			this.subTacticContext = subTacticContext;
		}

		@Override
		public byte[] call() throws AsamAccessException {

			try {
				// Observer attributes are created anew on every call, so each attempt gets its own
				// set.
				byte[] mcdValueFromEcu = domainSetter.getCodingString(indiaDomain, subTacticContext.createObserverAttributes());
				return mcdValueFromEcu;
			} catch (CommunicationException e) {
				String errorMessage = e.getMessage();
				logger.error(errorMessage);
				IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
				throw new AsamAccessException(errorMessage, ibError, e);
			}
		}

	};

	/**
	 * Constructor for class.
	 *
	 * @param asamCaesarScnAccess
	 *            the Caesar SCN access providing the ASAM access
	 */
	public AsamCaesarScnCodingReaderAsync(AsamCaesarScnImpl asamCaesarScnAccess) {
		super(asamCaesarScnAccess.getAsamCaesarAccess());
	}

	/**
	 * Reads the enabled var coding domains from the ECU.
	 */
	@SneakyThrows
	public AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu(LoadEcuVarCodeDomainsContext varCodeDomainsContext)
			throws AsamAccessScnException, AsamAccessException, ControlFlowException, EcuBlServiceException {
		// @SneakyThrows lets any checked exception raised in the body leave the method without
		// being declared or wrapped.
		LoadEcuVarCodeDomainsProgressBarContext progressBarContext = varCodeDomainsContext
				.getLoadEcuVarCodeDomainsProgressBarContext();

		ScnDiffModeProvider scnDiffModeProvider = varCodeDomainsContext.getScnDiffModeProvider();

		// Retry counts per segment: a segment read on its third try adds three occurrences of its
		// number.
		Multiset<Integer> triedSegmentsAtReading = varCodeDomainsContext.getTriedSegmentsAtReading();
		// Each domain identifier is checked against this list by exact match through
		// List.contains.
		List<String> scnBlackListDomains = varCodeDomainsContext.getVcdCodingBlackListDomains();

		// When no backend data is present, no segment is matched, no domain is marked for SCN
		// coding, and the final completeness check is skipped.
		Optional<IScnData> scnCodingData = varCodeDomainsContext.getTargetMScnDataFromBackend();
		boolean scnCodingDataBackendPresent = scnCodingData.isPresent();

		String logTitle = varCodeDomainsContext.getLogTitle();

		// get Variante
		String selectedEcuVariantName = getAsamScnAccess().getActiveVariantAsString();
		logger.debug("Variante: " + selectedEcuVariantName);

		// The original progress text is kept so each domain's text can be built from it.
		String defaultText = progressBarContext.getText();

		// Maps each segment number matched against the backend data to its domain id, with a label
		// suffix for blacklisted ones. The early break and the final completeness check both test
		// this map.
		HashMap<Integer, String> foundScnSegmentsScnCodable = new HashMap<Integer, String>();
		// Holds each skipped domain id with its reason; the reasons are logged after the loop.
		HashMap<String, VCDNotCodable> foundDomainsNotScnCodable = new HashMap<String, VCDNotCodable>();
		Asam3dVarCodingFolder asam3dVarCodingFolder = getVarCodingFolder();

		Collection<Asam3dVarCodingDomain> indiaEnabledVarCodingDomains = getIndiaEnabledVarCodingDomains(
				asam3dVarCodingFolder);

		MCDDbVarCoding mcdDbVarCoding = asam3dVarCodingFolder.getMCDDbVarCoding();

		int sizeDomains = indiaEnabledVarCodingDomains.size();
		logger.info("INDIA - VarCodingDomains size=" + sizeDomains);
		progressBarContext.setMax(sizeDomains);
		// Step of the progress bar. It starts at 1 and is replaced by what the fragment reader
		// returns, so with 4 domains and a step of 1 the max is 4 and the first domain sets
		// progress 1.
		int incProgressValue = 1;
		int indexIndiaDomain = 0;

		AsamVarcodeDomainsModel varCodeDomains = new AsamVarcodeDomainsModel();

		setSegmentNumberProcessName(varCodeDomainsContext);

		// Holds the coder of the most recent domain whose setter was fetched; only that coder gets
		// finishedCoding in the outer finally.
		Optional<Asam3dVCCoder> usedVCCoder = Optional.empty();
		// This finally runs after the sub-tactic context has closed, whether the method returns or
		// throws.
		try {
			try (ISubTacticContext subTacticContext = getAsamScnAccess().getSubTacticExecutor()
					.openSubTacticContext()) {
				for (Asam3dVarCodingDomain indiaDomain : indiaEnabledVarCodingDomains) {
					// Flags are reset first so that a skipped domain does not inherit the success
					// flag or segment number of the previous one.
					resetSegmentNumberSuccessful(varCodeDomainsContext);
					resetSegmentNumberCurrentSegmentNumber(varCodeDomainsContext);
					// The max is recomputed on each pass because the step may have changed while
					// the previous domain's fragments were read.
					progressBarContext.setMax(incProgressValue * sizeDomains);
					// indexIndiaDomain only advances after a domain completes, so skipped domains
					// do not move the progress.
					progressBarContext.setProgress((indexIndiaDomain + 1) * incProgressValue);

					// Once every backend segment is matched, the remaining domains are not read.
					if (scnCodingDataBackendPresent
							&& allDomainsFoundForScnCoding(scnCodingData.get(), foundScnSegmentsScnCodable)) {
						logger.info("break loop of India VarCodingDomains - found all necessary Domains");
						break;
					}

					//
					// reading loop - read CodingString over segment number
					//

					String domainId = indiaDomain.getIdentifier();
					logger.logSeparationLong(IBProtocolLevel.Debug);
					logger.debug(logTitle, "VCD=" + domainId);
					AsamVarcodeDomainModel modelDomain = new AsamVarcodeDomainModel();
					modelDomain.setDomainId(domainId);

					String domainNameThesauriert = indiaDomain.getName().getLocalisedString();
					modelDomain.setDomainNameThesauriert(domainNameThesauriert);

					MCDDbVCDomain mcdDbVCDomain = indiaDomain.getMCDDbVCDomain();

					// A domain without a database domain is recorded as DOMAINNOTFOUND and left
					// out of the result model.
					if (mcdDbVCDomain == null) {
						String message = "Error getting mcdDbVCDomain domainId = " + domainId;
						addDomainIsNotScnCodable(foundDomainsNotScnCodable, domainId, null, message, "",
								VCDnotCodableType.DOMAINNOTFOUND);
						continue;
					}
					// get segmentNumber
					int segmentNumber = -1;
					byte[] scnCodingDataWriteToEcu = null;
					try {
						// An MCDException here records SEGMENTNUMBERNOTFOUND and skips the domain,
						// so the initial -1 never reaches the model.
						segmentNumber = mcdDbVarCoding.getSegmentNumberByDomain(mcdDbVCDomain);
						logger.info(logTitle, "VCD=" + domainId + " Segment number=" + segmentNumber);
						modelDomain.setSegmentNumber(segmentNumber);
						setSegmentNumberCurrentSegmentNumber(varCodeDomainsContext, segmentNumber);
					} catch (MCDException e) {
						String message = "No segment number specified in cbf for VCD " + domainId
								+ " (segmentNumber=?)";
						String exceptionMessage = "Exception = " + e.getMessage();
						addDomainIsNotScnCodable(foundDomainsNotScnCodable, domainId, e, message, exceptionMessage,
								VCDnotCodableType.SEGMENTNUMBERNOTFOUND);
						continue;
					}

					// With backend data present, a ScnDataException from reading the backend
					// segment skips the domain as SEGMENTNOTSPECIFIEDFORCODING before any ECU
					// read.
					try {
						//
						// scnCodingData is optional
						//
						if (scnCodingDataBackendPresent) {
							// check, if the scnDataSegment available for this domain
							scnCodingDataWriteToEcu = scnCodingData.get().getSegmentBySegmentNumber(segmentNumber)
									.getDataToBeWritten();
							modelDomain.setCodeStringWriteToEcu(scnCodingDataWriteToEcu);

							//
							// domain modifikation for SCN Coding
							//
							boolean isBlackListDomain = scnBlackListDomains.contains(domainId);
							if (isBlackListDomain) {
								String message = "Ignore BlackList Domain name= " + domainId;
								logger.info(message);
								// A blacklisted segment counts as matched for the completeness
								// check. Its domain keeps doScnCoding unset and is added with only
								// the backend string, without any ECU read.
								foundScnSegmentsScnCodable.put(segmentNumber,
										domainId + "_" + getBlacklistLabel());
								addDomainIsNotScnCodable(foundDomainsNotScnCodable, domainId, null,
										"Domain is disabled by Author - BlackListDomain", "",
										VCDnotCodableType.BLACKLISTDOMAIN);
								// add coding string from scn and save in Domains Template
								varCodeDomains.add(segmentNumber, modelDomain);
								continue;
							}
							foundScnSegmentsScnCodable.put(segmentNumber, domainId);
							// Only domains that are matched and not blacklisted are flagged for
							// SCN coding.
							modelDomain.setDoScnCoding(true);
						}
					} catch (ScnDataException e) {
						String message = "VCD " + domainId + " is not specified for coding (segmentNumber="
								+ segmentNumber + ")";
						String exceptionMessage = "Exception = " + e.getMessage();
						addDomainIsNotScnCodable(foundDomainsNotScnCodable, domainId, e, message, exceptionMessage,
								VCDnotCodableType.SEGMENTNOTSPECIFIEDFORCODING);
						continue;
					}

					//
					// reading Coding String from ECU for this Segment
					//
					MutableInt countTries = new MutableInt();
					// The repeater fills in countTries; the error log and the finally block both
					// read it afterwards.
					try {

						Asam3dVCDomainSetter domainSetter = indiaDomain.getAsam3dVCDomainSetter();
						// The coder is stored before the read, so it still gets finished if this
						// domain's read fails.
						usedVCCoder = Optional.of(domainSetter.getAsam3dVCCoder());

						byte[] codingStringFromEcu = readCodingStringWithRetries(domainSetter, indiaDomain,
								subTacticContext, countTries);

						modelDomain.setByteCodeStringReadFromEcu(codingStringFromEcu);
						setSegmentNumberSuccessful(varCodeDomainsContext, true);
					} catch (AsamAccessException | MCDException e) {
						logger.error("Could not read coding string on try " + countTries.intValue() + " of 3", e);
						String message = "VCD " + domainId + " could not read CS from ecu (segmentNumber="
								+ segmentNumber + ") ";
						logger.error(message, e);
						// Without a coding string read from the ECU the domain is added under its
						// segment number, but setComplete is never called for it.
						varCodeDomains.add(segmentNumber, modelDomain);
						continue;
					} finally {
						// Only segments that needed more than one try are counted; for example,
						// two tries for segment 5 add two occurrences of 5. This also runs on
						// failure and before the continue.
						if (countTries.intValue() > 1) {
							triedSegmentsAtReading.add(Integer.valueOf(segmentNumber), countTries.intValue());
						}
					}

					// Domains without a localised name show their id in the progress text.
					String progressDomainName = domainNameThesauriert != null ? domainNameThesauriert : domainId;

					defineProgressText(progressBarContext, defaultText, progressDomainName, segmentNumber, false);

					modelDomain.setScnDiffMode(scnDiffModeProvider.getMode(domainId));
					// Diff modes of 2 or above also read the detailed fragments, and the value the
					// reader returns becomes the progress step from here on.
					if (modelDomain.getScnDiffMode() >= 2) {
						//
						// read all Fragment for ScnDiffMode ON
						//
						logger.info("SCNDiff is ON for this domain / detailed Fragments loaded used");
						AsamCaesarScnCodingFragmentsReader asamScnCodingFragmentReader = new AsamCaesarScnCodingFragmentsReader(
								subTacticContext, progressBarContext, defaultText, sizeDomains, incProgressValue);
						incProgressValue = asamScnCodingFragmentReader.readFragmentsFromEcu(indexIndiaDomain,
								indiaDomain, modelDomain);
					} else {
						logger.info("SCNDiff is OFF for this domain / detailed Fragments not loaded");
					}
					// Only domains that reach this point are marked complete and advance the
					// progress index.
					varCodeDomains.add(segmentNumber, modelDomain);
					modelDomain.setComplete(true);
					indexIndiaDomain++;
				}
				// Progress is set to full scale after the loop, even when the loop broke early or
				// skipped domains.
				progressBarContext.setProgress(sizeDomains * incProgressValue);

				//
				// logging
				//
				if (scnCodingDataBackendPresent) {
					// The match status is logged before the completeness check, so it appears even
					// when that check throws.
					logStatusAllNeededDomainsFoundForCoding(foundScnSegmentsScnCodable, scnCodingData.get());
				}
				logReasonNotCodableDomains(foundDomainsNotScnCodable);
				if (sizeDomains > 0) {
					logger.logSeparationLong(1);
				}

				if (scnCodingDataBackendPresent) {
					// check if all segments of the SCN data were loaded
					boolean foundAll = allDomainsFoundForScnCoding(scnCodingData.get(), foundScnSegmentsScnCodable);
					String logMessage = "checkAllDomainsFoundForScnCoding result foundAll= " + foundAll;
					if (!foundAll) {
						logger.error(logMessage);
						throw new AsamAccessScnException("Specified SCN Data is not codable");
					}
					logger.info(logMessage);
				}
			}
			// The return sits inside the outer try, so finishedCoding and resetSegmentNumber still
			// run before the caller gets the model.
			return varCodeDomains;
		} finally {
			if (usedVCCoder.isPresent()) {
				usedVCCoder.get().finishedCoding();
			}
			resetSegmentNumber(varCodeDomainsContext);
		}
	}

	Collection<Asam3dVarCodingDomain> getIndiaEnabledVarCodingDomains(Asam3dVarCodingFolder varCodingFolder)
			throws AsamAccessException {

		Collection<Asam3dVarCodingDomain> varCodingDomains = null;
		try {
			varCodingDomains = IndiaHelperAsync.getEnabledContents(varCodingFolder.asContainerAtom(),
					Asam3dVarCodingDomain.class);
		} catch (IndiaException e) {
			logger.error(e.getMessage(), e);
		}
		// A null result, whether returned by the helper or left after an IndiaException was only
		// logged, becomes an AsamAccessException with READ_CODING_ERROR.
		if (varCodingDomains == null) {
			String errorMessage = "No Fragments for domain availbale domainName = " + varCodingFolder.getIdentifier();
			logger.error(errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
			throw new AsamAccessException(errorMessage, ibError);
		}
		return varCodingDomains;
	}

	public Asam3dVarCodingFolder getVarCodingFolder() throws AsamAccessException, ControlFlowException {

		Asam3dVarCodingFolder varCodeFolder = null;
		try {
			// The cast requires the access in use to be an AsamCaesarImpl; any other type fails
			// with a ClassCastException.
			varCodeFolder = IndiaHelperAsync.getAsam3dVarCodingFolder(
					((AsamCaesarImpl) getAsamScnAccess()).getActiveAsam3dLink(true),
					Asam3dVarCodingFolder.getMyIdentifier());
		} catch (IndiaException e) {
			logger.error(e.getMessage(), e);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
			throw new AsamAccessException("No VarCodingFolder available", ibError, e);
		}
		// An IndiaException from the helper becomes a read-coding error.
		return varCodeFolder;
	}

	private byte[] readCodingStringWithRetries(Asam3dVCDomainSetter domainSetter, Asam3dVarCodingDomain indiaDomain,
			ISubTacticContext subTacticContext, MutableInt countTries)
			throws AsamAccessException, ControlFlowException, MCDException {

		// The short name only labels the repeater's task. getMCDDbVCDomain() is not null here
		// because the caller skips domains that have none.
		String shortName = indiaDomain.getMCDDbVCDomain().getShortName();

		// executeSync runs the wrapped read synchronously and records the number of attempts in
		// countTries, which the caller reads even when the read fails.
		AsamRetriableTaskRepeater<byte[]> repeater = new AsamRetriableTaskRepeater<>(getAsamScnAccess(),
				new ReadCodingStringAsamTask(domainSetter, indiaDomain, subTacticContext),
				"try read CodingString vcd=" + shortName);
		return repeater.executeSync(countTries);

	}
}
