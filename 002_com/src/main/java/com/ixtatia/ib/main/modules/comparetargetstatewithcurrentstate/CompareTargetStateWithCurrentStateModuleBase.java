/*
 * Compares an ECU's target state from the backend with its state read from the ECU, and records
 * each outcome as a CompareValueData. Results go into two nested maps, one for OK and one for NOK,
 * keyed by ECU name and then by CompareType. checkSingleEcu is the entry point: it looks up the
 * ECU, requires a flashware update calculation response, reads the ECU context, then runs the
 * hardware partnumber, flash and coding checks in that order. The maps belong to the instance and
 * are only ever appended to, so results from every checked ECU and every repeated call build up
 * together. The coding check reads its own segment NOK entries back from mapNOK to decide the
 * overall coding result.
 */
package com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.common.util.SWPartnumberTargetActualChecker;
import com.ixtatia.ib.common.util.SWPartnumberTargetActualCheckerContext;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareToFlash;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.ixtatia.ib.flash.util.EcuByContextChecker;
import com.ixtatia.ib.flash.util.EcuByContextCheckerContext;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class CompareTargetStateWithCurrentStateModuleBase {

	private static final IBProtocol logger = IBProtocol.getLogger(CompareTargetStateWithCurrentStateModuleBase.class);

	protected final CompareTargetStateWithCurrentStateModuleContext moduleContext;
	/**
	 * Failing results per ECU name and compare type, filled by the createAddCompareValueDataNOK
	 * overloads and read again by checkMapForEntry for the coding summary.
	 */
	protected final Map<String, Map<CompareType, List<CompareValueData>>> mapNOK;
	/**
	 * Passing results, with the same layout as mapNOK and filled by the
	 * createAddCompareValueDataOK overloads.
	 */
	protected final Map<String, Map<CompareType, List<CompareValueData>>> mapOK;

	public CompareTargetStateWithCurrentStateModuleBase(
			CompareTargetStateWithCurrentStateModuleContext moduleContext) {
		this.moduleContext = moduleContext;
		mapNOK = new HashMap<String, Map<CompareType, List<CompareValueData>>>();
		mapOK = new HashMap<String, Map<CompareType, List<CompareValueData>>>();
	}

	/**
	 * Compare ecu's target vs. actual
	 */
	protected void checkSingleEcu(String diogenesName) throws
			ControlFlowException, EcuContextException, EcuBlServiceException {

		final String logTitle = getLogTitle(diogenesName);
		logger.info(logTitle, "Start comparison");			
			
		// Set before the lookup, so the presenter shows this ECU even when the lookup below fails.
		moduleContext.setValidationDescriptionToTaskPresenter(Optional.of(diogenesName));

		// An unknown ECU name gets a single DIOGENESNAMES NOK entry, and none of the three checks
		// run.
		Optional<IEcuBl> optEcu = moduleContext.getEcuByDiogenesName(diogenesName);
		if (optEcu.isPresent()) {
			IEcuBl ecuBl = optEcu.get();
			if (moduleContext.hasEcuFlashwareUpdateCalculationResponse(ecuBl)) {
				// The hardware and flash checks below read the ECU context through
				// getCurrentEcuContext, so the context is read first.
				moduleContext.readEcuContext(ecuBl);
	
				checkHWPartNumber(diogenesName, ecuBl);
			
				checkFlashValues(diogenesName, ecuBl);
				
				checkCodingValues(diogenesName, ecuBl);

			} else {
				final String message = "No flashware update calculation response available for ecu";
				logger.warn(logTitle, message);
				// For an ECU named ECU1 this gives "No flashware update calculation response
				// available for ecu=ECU1".
				final String description = message+"="+diogenesName;
				createAddCompareValueDataNOK(CompareValue.DIOGENESNAMES, CompareType.DIOGENESNAMES, diogenesName, description);
			}
		} else {
			final String description = "Diogenesname: " + diogenesName + " not found";
			createAddCompareValueDataNOK(CompareValue.DIOGENESNAMES, CompareType.DIOGENESNAMES, diogenesName, description);
		}		
	}

	/**
	 * Get-or-create at both levels of the map. Entries are appended and never replaced, so two
	 * segment mismatches for one ECU give a CODING list with two SEGMENT_NUMBER entries.
	 */
	private void addCompareValueData(final Map<String, Map<CompareType, List<CompareValueData>>> map,
			final String diogenesName, CompareType compareType, CompareValueData compareValueData) {
		Map<CompareType, List<CompareValueData>> compareDataMap;
		if (map.containsKey(diogenesName)) {
			compareDataMap = map.get(diogenesName);
		} else {
			compareDataMap = new HashMap<CompareType, List<CompareValueData>>();
			map.put(diogenesName, compareDataMap);
		}

		List<CompareValueData> compareValueDataList;
		if (compareDataMap.containsKey(compareType)) {
			compareValueDataList = compareDataMap.get(compareType);
		} else {
			compareValueDataList = Lists.newArrayList();
			compareDataMap.put(compareType, compareValueDataList);
		}
		compareValueDataList.add(compareValueData);
	}
	
	/**
	 *  Compare flashware' software-partnumber; software-version
	 *  Additionally, EcuByContextChecker is used.
	 */
	protected void checkFlashValues(String diogenesName, IEcuBl ecuBl) throws ControlFlowException {		
		
		final String logTitle = getLogTitle(diogenesName);
		
		// There are three cases: no info gives a NOK, false returns with only a log line and no
		// entry, and true compares every target application.
		Optional<Boolean> isFlashableOpt = moduleContext.isFlashable(diogenesName);
		if (isFlashableOpt.isPresent()) {
			Boolean isFlashable = isFlashableOpt.get();
			if (isFlashable == false) {
				final String description = "Skipping comparison of flashing values, ecu is not flashable";
				logger.info(logTitle, description);
				return; // stop here if not flashable
			}
			
			// An empty list records no flash entry at all for this ECU.
			List<TargetStateEcuApplication> fittingSws = moduleContext.getFittingSws(ecuBl);	// TargetStateEcuApplication: software partnumber, ywp-version	
			
			Optional<EcuContext> currentEcuContext = moduleContext.getCurrentEcuContext(ecuBl);
			if (currentEcuContext.isPresent()) {
				// Keyed by software partnumber; processValidFlashware looks entries up by the
				// target partnumber.
				Map<String, IEcuContextFlashware> flashWaresMap = currentEcuContext.get().getFlashWaresMap();	// software partnumber, ecuversion (ywpvers)	
				boolean useZgsForSearch = moduleContext.isUseZgsForSearch(ecuBl);
			 
				for (TargetStateEcuApplication us : fittingSws) {
					// An application without flashware meta cannot be compared. It becomes a NOK
					// with no partnumber, and the loop moves on to the next one.
					if (us.getFlashwareMeta().isEmpty()) {
						final String message = "TargetStateEcuApplicationSoftware does not contain a software partnumber: " + us;
						logger.error(logTitle, message);
						final String description = message + " ecu="+diogenesName;
						createAddCompareValueDataNOK(CompareValue.SW_PARTNUMBER, CompareType.FLASHEN, diogenesName, description, null);					
					} else {						
						processValidFlashware(diogenesName, ecuBl, us, flashWaresMap, useZgsForSearch);
					}
					
				}
			} else {
				final String message = "Comparison of flash values not possible, current ecu context not available for ecu";
				logger.error(logTitle, message);
				final String description = "Current ecu context not available for ecu = "+diogenesName;
				createAddCompareValueDataNOK(CompareValue.SW_PARTNUMBER, CompareType.FLASHEN, diogenesName, description, null);
			}
		} else {
			final String message = "Comparison of flash values not possible, isFlashable info not available for ecu";
			logger.error(logTitle, message);
			final String description = "isFlashable info not available for ecu = "+diogenesName;
			createAddCompareValueDataNOK(CompareValue.SW_PARTNUMBER, CompareType.FLASHEN, diogenesName, description, null);
		}
		
	}

	/**
	 * The caller has already checked that flashware meta is present, which the get() below relies
	 * on. The steps are: partnumber found on the ECU, then an equal YWP version, then the context
	 * check, and only then OK. Each failing step records a NOK that carries the target partnumber.
	 */
	private void processValidFlashware(String diogenesName, IEcuBl ecuBl, TargetStateEcuApplication us,
			Map<String, IEcuContextFlashware> flashWaresMap, boolean useZgsForSearch) throws ControlFlowException {
		
		String targetSwPartnumber = us.getFlashwareMeta().get().getSoftwarePartNumber();

		final SWPartnumberTargetActualChecker checker = createSWPartnumberChecker(flashWaresMap, useZgsForSearch, us);
		boolean foundSwPartNumber = checker.checkOK();				

		if (foundSwPartNumber) {	// partnumber found on ecu, now check ywp-version
			// The lookup uses the target partnumber string as the key into the ECU's flashware
			// map.
			IEcuContextFlashware ecuContextFlashware = flashWaresMap.get(targetSwPartnumber);
			if (ecuContextFlashware.getSwVersionYwp().isPresent()) {
				String swVersion = ecuContextFlashware.getSwVersionYwp().get();
				// Exact string comparison: a target YWP version that differs from the ECU's by one
				// character gives a SW_VERSION NOK.
				if (swVersion.equals(us.getYwpVersion())) {							

					try {
						
						// Runs only when both partnumber and version match. A FlashCheckException
						// turns the would-be OK into a SW_PARTNUMBER NOK that carries the
						// exception message.
						checkEcuByContext(ecuBl);							

						createAddCompareValueDataOK(CompareValue.SW_PARTNUMBER, CompareType.FLASHEN, diogenesName, targetSwPartnumber);
					} catch (FlashCheckException e) {
						final String description="SwPartNumber: " + targetSwPartnumber + ", checkEcuByContext failed, " + e.getMessage();
						createAddCompareValueDataNOK(CompareValue.SW_PARTNUMBER, CompareType.FLASHEN, diogenesName, description, targetSwPartnumber);
					}
				} else {
					// versions do not match
					final String description="SwPartNumber: " + targetSwPartnumber + ", TargetVersion = " + us.getYwpVersion() + ", EcuVersion = " + swVersion;
					createAddCompareValueDataNOK(CompareValue.SW_VERSION, CompareType.FLASHEN, diogenesName, description, targetSwPartnumber);
				}
			} else {
				// could not get yet available version from ecucontext
				final String description = "No sw version available from ecucontext for ecu = "+diogenesName;
				createAddCompareValueDataNOK(CompareValue.SW_VERSION, CompareType.FLASHEN, diogenesName, description, targetSwPartnumber);
			}
		} else {
			//description=Fehlermeldung
			final String description="SwPartNumber: " + targetSwPartnumber + " not found on ecu";
			createAddCompareValueDataNOK(CompareValue.SW_PARTNUMBER, CompareType.FLASHEN, diogenesName, description, targetSwPartnumber);
		}
	}

	/**
	 * The checker reports failure by throwing FlashCheckException rather than by returning a
	 * value.
	 */
	private void checkEcuByContext(IEcuBl ecuBl) throws ControlFlowException, FlashCheckException {
		EcuByContextCheckerContext checkerContext = moduleContext.createEcuByContextCheckerContext(ecuBl);
		EcuByContextChecker checker = new EcuByContextChecker(checkerContext); 
		checker.checkEcu();
	}
	
	/**
	 * Protected so that subclasses can record their own failures; this entry carries no
	 * partnumber, so getSwPartnumber returns empty.
	 */
	protected void createAddCompareValueDataNOK(CompareValue compareValue, CompareType compareType, String diogenesName, String description) {
		CompareValueData compareValueData = new CompareValueData(compareValue, CompareResult.NOK, description);
		addCompareValueData(mapNOK, diogenesName, compareType, compareValueData);
	}	
	
	/**
	 * This overload keeps the target partnumber on the entry; the null passed from
	 * checkFlashValues leaves it empty.
	 */
	private void createAddCompareValueDataNOK(CompareValue compareValue, CompareType compareType, String diogenesName, String description, String targetSwPartnumber) {
		CompareValueData compareValueData = new CompareValueData(compareValue, CompareResult.NOK, description, targetSwPartnumber);
		addCompareValueData(mapNOK, diogenesName, compareType, compareValueData);
	}
	
	/**
	 * OK entries always have an empty description.
	 */
	private void createAddCompareValueDataOK(CompareValue compareValue, CompareType compareType, String diogenesName) {
		CompareValueData compareValueData = new CompareValueData(compareValue, CompareResult.OK, "");
		addCompareValueData(mapOK, diogenesName, compareType, compareValueData);
	}
	
	private void createAddCompareValueDataOK(CompareValue compareValue, CompareType compareType, String diogenesName, String targetSwPartnumber) {
		CompareValueData compareValueData = new CompareValueData(compareValue, CompareResult.OK, "", targetSwPartnumber);
		addCompareValueData(mapOK, diogenesName, compareType, compareValueData);
	}
		
	/**
	 * Wraps the target partnumber as the flashware to find and searches for it in the ECU's actual
	 * flashware map, with the search mode given by useZgsForSearch. A missing meta passes a null
	 * partnumber.
	 */
	private SWPartnumberTargetActualChecker createSWPartnumberChecker(
			Map<String, IEcuContextFlashware> flashWaresMap, boolean useZgsForSearch, TargetStateEcuApplication us) {

		Optional<TargetStateEcuApplicationFlashwareMeta> flashwareMeta = us.getFlashwareMeta();
		String softwarePartnumber;
		if (flashwareMeta.isPresent()) {
			softwarePartnumber = flashwareMeta.get().getSoftwarePartNumber();
		}
		else {
			softwarePartnumber = null;
		}
		IFlashWare targetFlashware = new FlashwareToFlash(new SoftwarePartnumber(softwarePartnumber));
		SWPartnumberTargetActualCheckerContext checkerContext = new SWPartnumberTargetActualCheckerContext(useZgsForSearch, flashWaresMap, targetFlashware);
		final SWPartnumberTargetActualChecker checker = new SWPartnumberTargetActualChecker(checkerContext);
		return checker;
	}
	
	
	/**
	 * Compare SCN-Data target vs. actual
	 */
	protected void checkCodingValues(String diogenesName, IEcuBl ecuBl) throws ControlFlowException {
		
		final String logTitle = getLogTitle(diogenesName);
		
		Optional<Boolean> isCodeableOpt = moduleContext.isCodeable(diogenesName);
		if (isCodeableOpt.isPresent()) {
			Boolean isCodeable = isCodeableOpt.get();
			if (isCodeable == false) {
				final String description = "Skipping comparison of coding values, ecu = "+diogenesName+" is not codeable";
				logger.info(logTitle, description);
				return; // stop here if not codable		
			}

			try {
				AsamVarcodeDomainsModel postCodingVarCodeDomainsFromEcu = getActualScnValuePostCodingData(ecuBl);

				if (postCodingVarCodeDomainsFromEcu.isSimpleCheckUsed()) {
					logger.warn(logTitle, "Skipping standard Check- 'Simple check after coding' was used");
					if (postCodingVarCodeDomainsFromEcu.isSimpleCheckAfterCodingOk()) {
						logger.info(logTitle, "Simple check after coding was used and suceeded");
						createAddCompareValueDataOK(CompareValue.CODING_DATA, CompareType.CODING, diogenesName);
					} else {
						logger.error(logTitle, "Simple check after coding was used but failed");
						final String description = "loadVarCodeDomains failed for ecu = "+diogenesName;
						createAddCompareValueDataNOK(CompareValue.CODING_DATA, CompareType.CODING, diogenesName, description);
					}
				} else {
					doStandardCodingCheck(diogenesName, ecuBl, postCodingVarCodeDomainsFromEcu);
				}

			} catch (AsamAccessException | EcuBlServiceException e) {
				final String description = "loadVarCodeDomains failed for ecu = "+diogenesName + ", " + e.getMessage();
				logger.error(logTitle, description, e);
				createAddCompareValueDataNOK(CompareValue.CODING_DATA, CompareType.CODING, diogenesName, description);
			}
		} else {
			final String message = "Comparison of coding values not possible, isCodable info not available for ecu";
			logger.error(logTitle, message + " = " + diogenesName);
			final String description = "isCodable info not available for ecu = "+diogenesName;
			createAddCompareValueDataNOK(CompareValue.CODING_DATA, CompareType.CODING, diogenesName, description);
		}
	}

	/**
	 * Do the normal check without the simple check after coding
	 */
	private void doStandardCodingCheck(String diogenesName, IEcuBl ecuBl,
			AsamVarcodeDomainsModel postCodingVarCodeDomainsFromEcu) {
		
		String logTitle = getLogTitle(diogenesName);
		
		Optional<IScnData> targetScnDataFromBackend = moduleContext.getTargetScnDataFromBackend(ecuBl);
		if (targetScnDataFromBackend.isPresent()) {
			IScnData scnData = targetScnDataFromBackend.get();
			// With no segments, and no earlier segment NOKs for this ECU, the summary below comes
			// out OK.
			List<IScnDataSegment> segments = scnData.getSegments();
			for (IScnDataSegment segment : segments) {
				
				// Invalid segments are not compared, but their NOK entry still makes the summary
				// NOK.
				if (! segment.isValid() ) {					
					final String description = "Skipping invalid coding segment. Incomplete data: "+segment;
					logger.warn(logTitle, description);
					createAddCompareValueDataNOK(CompareValue.SEGMENT_NUMBER, CompareType.CODING, diogenesName, description);
					continue;
				} else {
					processValidSegment(diogenesName, postCodingVarCodeDomainsFromEcu, segment);
				}
			}

			if (checkMapForEntry(mapNOK, diogenesName, CompareType.CODING, CompareValue.SEGMENT_NUMBER)) {
				createAddCompareValueDataNOK(CompareValue.CODING_DATA, CompareType.CODING, diogenesName, "Segmentnumber differences present, codingdata not OK");
			} else {
				createAddCompareValueDataOK(CompareValue.CODING_DATA, CompareType.CODING, diogenesName);
			}
		} else {
			final String description = "Comparison of coding values not possible, target mscn data from backend not available for ecu = "+diogenesName;
			logger.error(logTitle, description);
			createAddCompareValueDataNOK(CompareValue.CODING_DATA, CompareType.CODING, diogenesName, description);
		}
	}
	
	/**
	 * Return the post-coding VarCodeDomains, or the ones loaded from the ecu if none are available.
	 */
	private AsamVarcodeDomainsModel getActualScnValuePostCodingData(IEcuBl ecuBl )
			throws EcuBlServiceException, AsamAccessException, ControlFlowException {
		
		AsamVarcodeDomainsModel postCodingVarCodeDomainsFromEcu = moduleContext.getActualScnValuePostCodingData(ecuBl);
		if(postCodingVarCodeDomainsFromEcu == null){
			postCodingVarCodeDomainsFromEcu = moduleContext.loadVarCodeDomainsFromEcu(ecuBl);
		}		
		return postCodingVarCodeDomainsFromEcu;
	}
	
	
	/**
	 * Called only for segments that passed isValid, which the get() on the segment number relies
	 * on. The matching domain is looked up by segment number; a missing domain is a NOK, and
	 * otherwise the raw bytes are compared.
	 */
	private void processValidSegment(String diogenesName, AsamVarcodeDomainsModel varCodeDomainsFromEcu, IScnDataSegment segment) {
		
		int segmentNumber = segment.getSegmentNumber().get();
		AsamVarcodeDomainModel varcodeDomain = varCodeDomainsFromEcu.getVarcodeDomainBySegnum(segmentNumber);
		
		if(varcodeDomain != null){
			if (varcodeDomain.getReadSegmentResult().isReadFailedConnectionError()) {
				logger.warn(getLogTitle(diogenesName), "could not compare segment data for domain id " + varcodeDomain.getDomainId() + ". could not read segment data from ECU because of a communication error");
				// A read that failed with a connection error is recorded as OK, so it does not
				// make the coding summary NOK.
				createAddCompareValueDataOK(CompareValue.SEGMENT_NUMBER, CompareType.CODING, diogenesName);
			} else {
				byte[] codeReadFromEcu = varcodeDomain.getByteCodeStringReadFromEcu();
				// An absent target code string becomes null. Arrays.equals treats two nulls as
				// equal and a null against any array as different.
				byte[] targetCodeString = segment.getCodeString().orElse(null);
			
				if (!Arrays.equals(codeReadFromEcu, targetCodeString)) {
										
					// Both code strings are shown in hex, and a missing one appears as "null".
					final String description="SegmentNumber = " + segmentNumber + ", Target codestring = " + convertBytesToString(targetCodeString) + ", Ecu codestring = " +convertBytesToString(codeReadFromEcu);
					createAddCompareValueDataNOK(CompareValue.SEGMENT_NUMBER, CompareType.CODING, diogenesName, description);
				} else {
					createAddCompareValueDataOK(CompareValue.SEGMENT_NUMBER, CompareType.CODING, diogenesName);		
				}		
			}
		} else {
			final String description="SegmentNumber = " + segmentNumber + " not found in ecu";
			createAddCompareValueDataNOK(CompareValue.SEGMENT_NUMBER, CompareType.CODING, diogenesName, description);
		}		
	}
		
	
	/**
	 * Needs both the backend hardware partnumber and the current ECU context; if either is
	 * missing, one NOK is recorded without comparing anything.
	 */
	private void checkHWPartNumber(String diogenesName, IEcuBl ecuBl) {		
		Optional<String> optMbSnr = moduleContext.getMbSnrBackend(ecuBl);
		Optional<EcuContext> optCurrentEcuContext = moduleContext.getCurrentEcuContext(ecuBl);
		if (optMbSnr.isPresent() && optCurrentEcuContext.isPresent()) {
			String targetMbSnr = optMbSnr.get();
			String ecuMbSnr = optCurrentEcuContext.get().getMbSnr();
		 	
			// Exact, case-sensitive string comparison of the two partnumbers.
			if (ecuMbSnr.equals(targetMbSnr) == false) {
				//description = Fehlermeldung ohne Hex-Information
				final String description="TargetHWPartNumber = " + targetMbSnr + ", EcuHWPartNumber = " + ecuMbSnr;
				createAddCompareValueDataNOK(CompareValue.HW_PARTNUMBER, CompareType.FLASHEN, diogenesName, description);
			} else {
				createAddCompareValueDataOK(CompareValue.HW_PARTNUMBER, CompareType.FLASHEN, diogenesName);
			}
		} else {
			final String description = "Current ecu context and/or target hardware partnumber not available for ecu = "+diogenesName;
			createAddCompareValueDataNOK(CompareValue.HW_PARTNUMBER, CompareType.FLASHEN, diogenesName, description);					
		}		
	}	

	/**
	 * Returns null for null input, so failure descriptions can still print a missing code string.
	 */
	private String convertBytesToString(byte[] code) {
		if (code == null) {
			return null;
		}
		else {
			return CodingUtil.toHexString(code);
		}
	}
	
	/**
	 * true if compareValue is in compareType
	 */
	private boolean checkMapForEntry(Map<String, Map<CompareType, List<CompareValueData>>> map, String diogenesName , CompareType compareType, CompareValue compareValue) {
		
		Map<CompareType, List<CompareValueData>> mapForDiogenesName = map.get(diogenesName);
		if(mapForDiogenesName != null){
			List<CompareValueData> list = mapForDiogenesName.get(compareType);
			if (list != null) {
				return list.stream().filter(cvd -> cvd.getCompareValue().equals(compareValue)).findAny().isPresent();				
			}
		}
		
		return false;
	}
	
	/**
	 * Uses the runtime class name, so a subclass called MyModule checking ECU1 logs under
	 * "MyModule [ECU1]".
	 */
	private String getLogTitle(String diogenesname) {
		return this.getClass().getSimpleName() + " [" + diogenesname + "]" ; 
	}

	
}
