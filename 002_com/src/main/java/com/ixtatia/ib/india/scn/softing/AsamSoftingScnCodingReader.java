/*
 * Reads the coding string of each enabled variant-coding domain of the active ECU variant and
 * gathers the results, keyed by segment number, in an AsamVarcodeDomainsModel that carries
 * per-segment and overall hash values. loadVarCodeDomainsFromEcu drives the loop. For each domain
 * it visits, it resolves the write dump service, then the segment number through
 * AsamSoftingSegmentsResolver, then the backend data to be written when backend SCN data is
 * present, then the read dump service, and then reads the ECU string through
 * AsamSoftingScnCodingStringReader, with fragments as an extra step. A domain that fails a step is
 * recorded in a not-codable map with a reason type and skipped. The context's segment-number state
 * is reset for each domain and cleared in a finally block.
 */
package com.ixtatia.ib.india.scn.softing;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessMissingSegmentNumberException;
import com.ixtatia.ib.asam.AsamAccessScnException;
import com.ixtatia.ib.asam.AsamScnCodingReader;
import com.ixtatia.ib.asam.softing.AsamSoftingImpl;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.asam.varcoding.IAsamVarcodeDomainModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.ixtatia.ib.scn.modules.checkcoding.LoadEcuVarCodeDomainsProgressBarContext;
import com.ixtatia.ib.scn.util.CodingStringHashCalculator;
import com.ixtatia.ib.scn.util.ScnDataException;
import com.ixtatia.ib.scn.util.ScnDiffModeProvider;
import com.google.common.collect.Multiset;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingFolder;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagComPrimitiveSupport;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import lombok.SneakyThrows;

import org.apache.commons.lang.mutable.MutableInt;

public class AsamSoftingScnCodingReader extends AsamScnCodingReader {
	private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingScnCodingReader.class);

	/**
	 * The Softing-specific handle, kept alongside the superclass reference. It supplies the
	 * variant name, the communication start, the sub-tactic executor and the Asam3d link.
	 */
	private final AsamSoftingImpl asamSoftingAccess;

	public AsamSoftingScnCodingReader(AsamSoftingImpl asamAccess) {
		super(asamAccess);
		this.asamSoftingAccess = asamAccess;
	}
	
	@SneakyThrows
	public AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu(LoadEcuVarCodeDomainsContext varCodeDomainsContext) throws AsamAccessScnException, AsamAccessException,
			ControlFlowException, EcuBlServiceException {
		
		LoadEcuVarCodeDomainsProgressBarContext progressBarContext = varCodeDomainsContext.getLoadEcuVarCodeDomainsProgressBarContext();
		ScnDiffModeProvider scnDiffModeProvider = varCodeDomainsContext.getScnDiffModeProvider();
		// Multiset that receives the retry count of each segment needing more than one read
		// attempt, filled in the finally block further down.
		Multiset<Integer> triedSegmentsAtReading = varCodeDomainsContext.getTriedSegmentsAtReading();
		List<String> scnBlackListDomains = varCodeDomainsContext.getVcdCodingBlackListDomains();
		Optional<IScnData> scnCodingDataFromBackend = varCodeDomainsContext.getTargetMScnDataFromBackend();
		boolean scnCodingDataBackendPresent = scnCodingDataFromBackend.isPresent();
		String logTitle = varCodeDomainsContext.getLogTitle();
		
		String selectedEcuVariantName = asamSoftingAccess.getActiveVariantAsString();
		logger.debug("Load Varcode Domains contents from Ecu Variante: " + selectedEcuVariantName);
		String defaultText = progressBarContext.getText();
		// Maps segment number to domain id, or to id plus the blacklist label.
		// allDomainsFoundForScnCoding checks it both for the early loop exit and for the final
		// verdict.
		HashMap<Integer, String> foundScnSegmentsScnCodable = new HashMap<>();
		// Keyed by domain id, so a second failure for the same id replaces the first entry; its
		// contents are logged once after the loop.
		HashMap<String, VCDNotCodable> foundDomainsNotScnCodable = new HashMap<>();

		Collection<Asam3dDcxVarCodingDomain> indiaEnabledVarCodingDomains = getIndiaEnabledVarCodingDomains();

		int sizeDomains = indiaEnabledVarCodingDomains.size();
		logger.info("Load Varcode Domains contents from Ecu INDIA - VarCodingDomains size=" + sizeDomains);

		// i counts only domains that completed every step, because the continue statements skip
		// the increment at the loop end. For example, if the first domain lacks a segment number,
		// the second one still shows progress 1.
		int i = 0;
		progressBarContext.setMax(sizeDomains);
		// Starts at 1 and may be replaced by the value the fragments reader returns. Example: with
		// 10 domains and a returned value of 5, the maximum becomes 50, and the fourth completed
		// domain shows progress (3+1)*5 = 20.
		int incProgressValue = 1;
		AsamVarcodeDomainsModel varCodeDomains = new AsamVarcodeDomainsModel();
		
		// The process name set here is cleared by resetSegmentNumber in the outer finally, even
		// when reading throws.
		setSegmentNumberProcessName(varCodeDomainsContext);
		
		try {
			// The sub-tactic context stays open for the whole loop because the fragments reader
			// uses it. It is closed before the outer finally runs.
			try(ISubTacticContext subTacticContext = asamSoftingAccess.getSubTacticExecutor().openSubTacticContext()) {
				// for each Varcoding Domain read specified Dump Service
				for (Asam3dDcxVarCodingDomain indiaDomain : indiaEnabledVarCodingDomains) {
					// Clears the previous domain's success flag and segment number, so that a
					// domain skipped early does not inherit them.
					resetSegmentNumberSuccessful(varCodeDomainsContext);
					resetSegmentNumberCurrentSegmentNumber(varCodeDomainsContext);
					
					asamSoftingAccess.startCommunication();
					progressBarContext.setMax(incProgressValue * sizeDomains);
					progressBarContext.setProgress((i + 1) * incProgressValue);
	
					// The check runs before the domain is processed, so the loop stops as soon as
					// every segment the backend requires has been collected. Without backend data,
					// every enabled domain is read.
					if(scnCodingDataBackendPresent) {
						boolean allScnDomainsHaveBeenFound = allDomainsFoundForScnCoding(scnCodingDataFromBackend.get(), foundScnSegmentsScnCodable);
						if (allScnDomainsHaveBeenFound) {
							logger.info("break loop of India VarCodingDomains - found all necessary Domains");
							break;
						}
					}
	
					String domainId = indiaDomain.getIdentifier();
	
					AsamVarcodeDomainModel modelDomain = new AsamVarcodeDomainModel();
					modelDomain.setDomainId(domainId);
		
					String domainNameThesauriert = indiaDomain.getName().getLocalisedString();
					modelDomain.setDomainNameThesauriert(domainNameThesauriert);
					
					
					logger.logSeparationLong();
					logger.debug(logTitle, "VCD=" + modelDomain.getDomainId());
					String writeDumpServiceID = "";
					// Stays -1 until the resolver succeeds; every later use comes after that
					// point.
					int segmentNumber = -1;
					try {
						Asam3dDiagComPrimitiveSupport writeDumpServiceByDomain = getWriteDumpServiceByDomain(indiaDomain);
						writeDumpServiceID = writeDumpServiceByDomain.getIdentifier();
						modelDomain.setWriteDumpServiceId(writeDumpServiceID);
					} catch (AsamAccessException e) {
						String message = "No valid WriteDumpService specified in smrd for VCD (id=" + domainId + ")";
						String exceptionMessage = "Exception = " + e.getMessage();
						addDomainIsNotScnCodable(foundDomainsNotScnCodable, domainId, e, message, exceptionMessage,
								AsamScnCodingReader.VCDnotCodableType.VCD_WRITEDUMPSERVICE_NOTFOUND);
					
						continue;
					}
					
					byte[] scnCodingDataWriteToEcu = null;
					try {
						AsamSoftingSegmentsResolver asamSoftingSegmentsResolver = new AsamSoftingSegmentsResolver(asamSoftingAccess);
						segmentNumber = asamSoftingSegmentsResolver.getSegmentNumberByServiceId(writeDumpServiceID, selectedEcuVariantName);
						modelDomain.setSegmentNumber(segmentNumber);
						setSegmentNumberCurrentSegmentNumber(varCodeDomainsContext, segmentNumber);
						logger.info(logTitle, "VCD=" + domainId + " Segment number=" + segmentNumber);
						
					} catch (AsamAccessMissingSegmentNumberException e) {
						String message = "No valid segment number specified in smrd for VCD " + domainId + " (segmentNumber=?)";
						String exceptionMessage = "Exception = " + e.getMessage();
						addDomainIsNotScnCodable(foundDomainsNotScnCodable, domainId, e, message, exceptionMessage,
								AsamScnCodingReader.VCDnotCodableType.SEGMENTNUMBERNOTFOUND);
						
						continue;
					}
					
					try {
						if(scnCodingDataBackendPresent) {
							// Any ScnDataException from this lookup, for example when the backend
							// has no segment with this number, lands in the catch below, and the
							// domain is skipped without being added.
							scnCodingDataWriteToEcu = scnCodingDataFromBackend.get().getSegmentBySegmentNumber(segmentNumber).getDataToBeWritten();
							modelDomain.setCodeStringWriteToEcu(scnCodingDataWriteToEcu);
							
							// A blacklisted domain counts as found, so it does not block the
							// completeness check, yet it is also listed as not codable. It is
							// added without an ECU read, and doScnCoding stays false.
							boolean isBlackListDomain = scnBlackListDomains.contains(domainId);
							if (isBlackListDomain) {
								String message = "Ignore BlackList Domain name= " + domainId;
								logger.info(message);
								foundScnSegmentsScnCodable.put(segmentNumber, domainId + "_" + getBlacklistLabel() );
								addDomainIsNotScnCodable(foundDomainsNotScnCodable, domainId, null,
										"Domain is disabled by Author - BlackListDomain", "",
										AsamScnCodingReader.VCDnotCodableType.BLACKLISTDOMAIN);
								
								varCodeDomains.add(segmentNumber, modelDomain);
								continue;
							}
							foundScnSegmentsScnCodable.put(segmentNumber, domainId);
							// SCN coding is requested only when backend data exists and the domain
							// is not blacklisted.
							modelDomain.setDoScnCoding(true);
						}
					} catch (ScnDataException e) {
						String message = "VCD " + domainId + " is not specified for coding (segmentNumber=" + segmentNumber + ")";
						String exceptionMessage = "Exception = " + e.getMessage();
						addDomainIsNotScnCodable(foundDomainsNotScnCodable, domainId, e, message, exceptionMessage,
								AsamScnCodingReader.VCDnotCodableType.SEGMENTNOTSPECIFIEDFORCODING);
				
						continue;
					}
						
					Asam3dDiagComPrimitiveSupport readDumpServiceByDomain = null;
					try {
						readDumpServiceByDomain = getReadDumpServiceByDomain(indiaDomain);
						String readServiceID = readDumpServiceByDomain.getIdentifier();
						modelDomain.setReadDumpServiceId(readServiceID);
					} catch (AsamAccessException e) {
						String message = "No ReadDumpService specified for VCD (id=" + domainId + ")";
						logger.error(message, e);
						String exceptionMessage = "Exception = " + e.getMessage();
						addDomainIsNotScnCodable(foundDomainsNotScnCodable, domainId, e, message, exceptionMessage,
								AsamScnCodingReader.VCDnotCodableType.VCD_READDUMPSERVICE_NOTFOUND);
				
						varCodeDomains.add(segmentNumber, modelDomain);
						continue;
					}
	
					
					// The string reader increments this counter on each attempt. The finally block
					// records the count even when the read fails.
					MutableInt countTries = new MutableInt();
					try {
						AsamSoftingScnCodingStringReader asamScnCodingStringReader = new AsamSoftingScnCodingStringReader(asamSoftingAccess);
						byte[] readCsFromEcu = asamScnCodingStringReader.readScnCodingStringFromEcu(readDumpServiceByDomain, countTries);
						modelDomain.setByteCodeStringReadFromEcu(readCsFromEcu);
						// The segment is marked successful only once a coding string has actually
						// been read.
						setSegmentNumberSuccessful(varCodeDomainsContext, true);
						if(scnCodingDataBackendPresent) {
							// Only logs a length mismatch against the backend string; it never
							// rejects the domain.
							checkAndLogCodeStringLengthErrors(modelDomain);
						}
							
					} catch (AsamAccessException e) {
						String message = "VCD " + domainId + " could not read CS from ecu (segmentNumber=" + segmentNumber + ") ";
						logger.error(message, e);
						// Without a coding string read from the ECU the domain is added under its
						// segment number, but it is not hashed and setComplete is never called for it.
						varCodeDomains.add(segmentNumber, modelDomain);
						continue;
					} finally {
						// Example: three attempts add segmentNumber to the multiset with three
						// occurrences, while a single attempt records nothing.
						if (countTries.intValue() > 1) {
							triedSegmentsAtReading.add(segmentNumber, countTries.intValue());
						}
					}
					
					// The progress text prefers the localised domain name and falls back to the
					// identifier.
					String progressDomainName = domainId;
					if (domainNameThesauriert != null) {
						progressDomainName = domainNameThesauriert;
					}
					defineProgressText(progressBarContext, defaultText, progressDomainName, segmentNumber, false);

					
					// With a diff mode of 2 or higher, fragments are read as well. The returned
					// increment then scales the progress of the following domains and the final
					// progress value.
					int scnDiffMode = scnDiffModeProvider.getMode(domainId);
					modelDomain.setScnDiffMode(scnDiffMode);
					if (modelDomain.getScnDiffMode() >= 2) {
						logger.info("SCNDiff is ON / detailed Fragments loaded used");
						
						AsamSoftingScnCodingFragmentsReader fragmentsReader = new AsamSoftingScnCodingFragmentsReader(subTacticContext, progressBarContext, defaultText, sizeDomains, incProgressValue);
						incProgressValue = fragmentsReader.readFragmentsFromEcu(i, indiaDomain, modelDomain);
					}
					else {
						logger.info("SCNDiff is OFF / detailed Fragments not loaded");
					}
					
					// The hash is computed from the ECU coding string before the model is added
					// and marked complete.
					String segmentHashValue = calculateSegmentHashValue(modelDomain);
					modelDomain.setSegmentHashValue(segmentHashValue);
		
					varCodeDomains.add(segmentNumber, modelDomain);
					modelDomain.setComplete(true);
		
					i++;
				}
				
				// The model list passed here also includes domains that were added without an ECU
				// string. The value is computed inside the resources block, so it is not set if
				// the loop throws.
				String ecuHashValue = calculateEcuHashValue(varCodeDomains);
				varCodeDomains.setEcuHashValue(ecuHashValue);
			}
		}
		finally {
			resetSegmentNumber(varCodeDomainsContext);
		}
		
		// Forces the bar to its end value, which accounts for domains that were skipped or left
		// out by the early break.
		progressBarContext.setProgress(sizeDomains * incProgressValue);

		if(scnCodingDataBackendPresent) {
			logStatusAllNeededDomainsFoundForCoding(foundScnSegmentsScnCodable, scnCodingDataFromBackend.get());
		}

		logReasonNotCodableDomains(foundDomainsNotScnCodable);
		if (sizeDomains > 0) {
			logger.logSeparationLong(1);
		}
		

		// With backend data, a missing required segment throws after everything has been logged,
		// so the caller gets no model at all.
		if(scnCodingDataBackendPresent) {
			boolean checkAllDomainsFoundForScnCoding = allDomainsFoundForScnCoding(scnCodingDataFromBackend.get(), foundScnSegmentsScnCodable);
			String logMessage = "checkAllDomainsFoundForScnCoding result foundAll= " + checkAllDomainsFoundForScnCoding;
			if (!checkAllDomainsFoundForScnCoding) {
				logger.error(logMessage);
				throw new AsamAccessScnException("Specified SCN Data is not codable");
			} else {
				logger.info(logMessage);
			}
		}

		return varCodeDomains;
		
	}

	/**
	 * Hashes the ECU coding string of one domain, as returned by getCodeStringFromEcuAsString.
	 */
	private String calculateSegmentHashValue(IAsamVarcodeDomainModel modelDomain) {
		String segmentHashValue = CodingStringHashCalculator.calculateCSHashValueFor(modelDomain.getCodeStringFromEcuAsString());
		int segmentNumber = modelDomain.getSegmentNumber();
		logger.debug("SegmentNumber=" + segmentNumber + ", HashValue=" + segmentHashValue);
		return segmentHashValue;
	}

	/**
	 * The overall hash is computed by CodingStringHashCalculator over every domain model in the
	 * collection.
	 */
	private String calculateEcuHashValue(AsamVarcodeDomainsModel varCodeDomains) {
		String ecuHashValue = new CodingStringHashCalculator(varCodeDomains.getAsamVarcodeDomainModels()).calculateCSHashValueOverall();
		logger.debug("EcuHashValue=" + ecuHashValue);
		return ecuHashValue;
	}

	/**
	 * Compares lengths after removing spaces; upper-casing only affects the logged text. Example:
	 * "0a 1b" against "0A1B2C" gives 4 versus 6, and both strings are logged as errors.
	 */
	private void checkAndLogCodeStringLengthErrors(AsamVarcodeDomainModel domainModel) {
		String csDialog = domainModel.getStringCodeStringWriteToEcu().toUpperCase();
		String dialogText = "specified codingstring ecu: " + csDialog;
		String csEcu = domainModel.getCodeStringFromEcuAsString().toUpperCase();
		String ecuText = "post      codingstring ecu: " + csEcu;
		int csDialogLength = removeWhiteSpaces(csDialog).length();
		int csEcuLength = removeWhiteSpaces(csEcu).length();
		boolean isCsLengthValid = csDialogLength == csEcuLength;
		if (!isCsLengthValid) {
			logger.error(dialogText);
			logger.error(ecuText);
			logger.error("response length of codingstring ecu [" + csEcuLength + "] and specified dialog cs lenght [" + csDialogLength + "] differs");
		}
	}
	
	/**
	 * Removes only space characters; tabs and other whitespace are kept.
	 */
	private String removeWhiteSpaces(String csDialog) {
		return csDialog.replace(" ", "");
	}

	/**
	 * Follows the same pattern as the write variant: a null domain throws with READ_CODING_ERROR,
	 * and otherwise the service reference is resolved with the "read" direction.
	 */
	private Asam3dDiagComPrimitiveSupport getReadDumpServiceByDomain(Asam3dDcxVarCodingDomain domain)
			throws AsamAccessException, ControlFlowException {
		if (domain != null) {
			Object serviceUrl = domain.getReadDumpService();
			return getAsam3dDiagServiceCore(serviceUrl, domain, "read");

		}

		logger.error("VCD Domain not codable - No Domain available - NULL");
		IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
		throw new AsamAccessException("VCD Domain not codable - No Domain available - NULL", ibError);

	}

	/**
	 * A null domain also throws with READ_CODING_ERROR here, although this method resolves the
	 * write service.
	 */
	private Asam3dDiagComPrimitiveSupport getWriteDumpServiceByDomain(Asam3dDcxVarCodingDomain domain)
			throws AsamAccessException, ControlFlowException {
		if (domain != null) {
			Object serviceUrl = domain.getWriteDumpService();
			return getAsam3dDiagServiceCore(serviceUrl, domain, "write");
		}

		logger.error("VCD Domain not codable - No Domain available - NULL");
		IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
		throw new AsamAccessException("VCD Domain not codable - No Domain available - NULL", ibError);

	}

	/**
	 * Package-private two-step lookup: the folder first, then its enabled domains, each step
	 * throwing AsamAccessException when nothing is available.
	 */
	Collection<Asam3dDcxVarCodingDomain> getIndiaEnabledVarCodingDomains()
			throws AsamAccessException, ControlFlowException {

		Asam3dDcxVarCodingFolder varCodingFolder = getVarCodingFolder();

		Collection<Asam3dDcxVarCodingDomain> indiaEnabledVarCodingDomains = getIndiaEnabledVarCodingDomains(
				varCodingFolder);
		return indiaEnabledVarCodingDomains;
	}

	/**
	 * An IndiaException is only logged here; the resulting null then becomes an
	 * AsamAccessException, so callers see a single exception type.
	 */
	Asam3dDcxVarCodingFolder getVarCodingFolder() throws AsamAccessException, ControlFlowException {
		Asam3dDcxVarCodingFolder varCodeFolder = null;

		try {
			varCodeFolder = IndiaHelperAsync.getAsam3dDcxVarCodingFolder(asamSoftingAccess.getActiveAsam3dLink(true),
					Asam3dDcxVarCodingFolder.getMyIdentifier());
		} catch (IndiaException e) {
			logger.error(e.getMessage(), e);
		}

		if (varCodeFolder == null) {
			logger.error("No VarCodingFolder available");
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
			throw new AsamAccessException("No VarCodingFolder available", ibError);
		}
		return varCodeFolder;
	}

	/**
	 * Uses the same pattern as getVarCodingFolder: the helper's IndiaException is logged and
	 * turned into an AsamAccessException that names the folder identifier.
	 */
	private Collection<Asam3dDcxVarCodingDomain> getIndiaEnabledVarCodingDomains(
			Asam3dDcxVarCodingFolder varCodingFolder) throws AsamAccessException {
		Collection<Asam3dDcxVarCodingDomain> varCodingDomains = null;
		try {
			varCodingDomains = IndiaHelperAsync.getEnabledContents(varCodingFolder.asContainerAtom(),
					Asam3dDcxVarCodingDomain.class);
		} catch (IndiaException e) {
			logger.error(e.getMessage(), e);
		}

		if (varCodingDomains == null) {
			String errorMessage = "No varCodingDomains for varCodingFolder available varCodingFolder = "
					+ varCodingFolder.getIdentifier();
			logger.error(errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
			throw new AsamAccessException(errorMessage, ibError);
		}
		return varCodingDomains;
	}
	
}
