/*
 * Answers the jobdocu ECU section's per-ECU questions from three service clients: names, flashware
 * part numbers, SCN and manual coding outcomes, activation text, which ECU context to use, and
 * hint-code helpers. The object holds only the three client references and looks up the
 * ECU-specific client again on every call, so results reflect whatever that client reports at call
 * time. Context lookups catch EcuContextException, log it, and fall back, returning null or "?"
 * rather than throwing. SCN-related questions go to the SCN client, while everything else goes to
 * the common client.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.manager.task.TaskResultProvider;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.flash.datacontainer.flashware.AbstractFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.ixtatia.ib.main.modules.jobdocu.hintcode.HintCodeMappingProperties;
import com.ixtatia.ib.main.modules.jobdocu.hintcode.HintCodeMappingPropertiesLoader;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Provides a simplified and modified view of the used ServiceClients and other services that are required to build the jobdocu ecu section 
 */
class JobDocuEcuSectionContext {
	
	/**
	 * Shared by all instances; records the missing-context cases that are swallowed below.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(JobDocuEcuSectionContext.class);
	
	private final ICommonServiceClient commonServiceClient;	
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;	
	private final IScnServiceClient scnServiceClient;	
	
	/**
	 * Stores the clients as given without null checks, so a null client only fails when a method
	 * that uses it is called.
	 */
	JobDocuEcuSectionContext(ICommonServiceClient commonServiceClient, IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient, IScnServiceClient scnServiceClient){
		this.commonServiceClient = commonServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
		this.scnServiceClient = scnServiceClient;
	}
	
	ITextBlockMapper getTextBlockMapper(){
		return commonServiceClient.getTextBlockMapper();
	}
	
	IUpdateSwCalculationServiceClient<?> getSwInstServiceClient() {
		return this.updateSwCalculationServiceClient;
	}
	
	/**
	 * Returns null when the ECU's common data has no pre-exchange context, so callers must handle
	 * null.
	 */
	EcuContext getEcuContextPreExchange(IEcuBl ecu){
		try {
			return getEcuDataCommon(ecu).getEcuContextPreExchange();
		} catch (EcuContextException e) {
			logger.error("No EcuContext 'ECU pre Exchange' available.", e);
		}
		return null;
	}
	
	String getEcuNameLong(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getEcuNameLong();
	}
	
	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}
	
	/**
	 * Formats the init context's flashware list through concatenateFwPartnumbers so the MBOS
	 * format choice applies here too; if there is no init context, the result is the placeholder
	 * "?".
	 */
	String getFwSnrAsStringGuiFor(IEcuBl ecu) {
		String originalFlashwareIds;
		try {
			EcuContext contextInit = getCommonEcuServiceClient(ecu).getContextInit();
			EcuContextFlashwareList fwSnrList = contextInit.getFwSnrList();
			originalFlashwareIds = concatenateFwPartnumbers(fwSnrList);
		} catch (EcuContextException e) {
			logger.warn("No PreFlash ECU Context found", e);
			originalFlashwareIds = "?";
		}
		return originalFlashwareIds;
	}
	
	/**
	 * Concatenates the partnumbers of the flashware
	 */
	String concatenateFwPartnumbers(AbstractFlashwareList<?> flashWaresForDownload) {
		String downloadFlashWare;
		// MBOS installations get the GUI string with the YWP variant, and all others get the plain
		// GUI string.
		if(isMbos()){
			downloadFlashWare = flashWaresForDownload.getFwSnrAsStringGuiWithYWP();
		} else {
			downloadFlashWare = flashWaresForDownload.getFwSnrAsStringGui();
		}
		return downloadFlashWare;
	}
	
	/**
	 * SCN counts as successful only if three things hold: the ECU was marked for SCN coding, it
	 * was not later marked as no longer SCN-codeable, and the last after-coding check is ok. For
	 * example, if the ECU was marked and the check is ok but the no-longer-codeable marker also
	 * ran, the result is false.
	 */
	boolean wasScnSuccessful(IEcuBl ecu) {
		TaskResultProvider taskResultProvider = this.commonServiceClient.getTaskResultProvider();
		boolean wasEcuMarkedForScnCoding = taskResultProvider.getLastResult(ScnTask.EcuMarkedForScnCoding, ecu).wasExecuted();		
		boolean wasScnSuccessful;
		if(wasEcuMarkedForScnCoding){
			// The no-longer-codeable marker overrides the check result, so the check is not
			// consulted in that case.
			boolean wasEcuMarkedAsNoLongerScnCodeable = taskResultProvider.getLastResult(ScnTask.EcuMarkedAsNoLongerScnCodeable, ecu).wasExecuted();
			if(wasEcuMarkedAsNoLongerScnCodeable){
				wasScnSuccessful = false;
			} else {
				wasScnSuccessful = taskResultProvider.getLastResult(ScnTask.CheckAfterCodingModuleExecuter, ecu).isOk();
			}
		} else {
			wasScnSuccessful = false;
		}
		return wasScnSuccessful;
	}
	
	/**
	 * The failure flag comes from the process-wide results rather than from the ECU, so it counts
	 * only for ECUs whose SCN client reports that manual coding is required; any other ECU yields
	 * false.
	 */
	boolean hasManualCodingFailed(IEcuBl ecu, IbProcessResults ibProcessResults) throws ControlFlowException {
		if(getScnEcuServiceClientFor(ecu).isAnyManualCodingRequired()){
			if(ibProcessResults.hasManualCodingFailed()){
				return true;				
			}
		} 
		return false;
	}
	
	/**
	 * Mirrors hasManualCodingFailed with the success flag; both methods can return false for the
	 * same ECU, for example when no manual coding is required.
	 */
	boolean wasManualCodingSuccessful(IEcuBl ecu, IbProcessResults ibProcessResults) throws ControlFlowException {
		if(getScnEcuServiceClientFor(ecu).isAnyManualCodingRequired()){
			if(ibProcessResults.wasManualCodingSuccessful()){
				return true;
			}
		} 
		return false;
	}
	
	String getEcuStatus(IEcuBl ecu) throws ControlFlowException{
		// A disabled ECU is shown with the NOT_POSSIBLE text block and an enabled one with
		// POSSIBLE.
		return getCommonEcuServiceClient(ecu).isEnabled() ? getActivatedText() : getDeactivatedText();
	}
	
	public String getDeactivatedText(){
		return getTextBlockMapper().getText( TBIDs.NOT_POSSIBLE ); 	
	}

	public ManualCodingResultType getManualCodingResult(IEcuBl ecu) {
		return getScnEcuServiceClientFor(ecu).getManualCodingResult();
	}
	
	public IScnNumberData getScnNumberData(IEcuBl ecu) {
		return getScnEcuServiceClientFor(ecu).getScnNumberData();
	}
	
	public String getCvn(IEcuBl ecu) {
		return getScnEcuServiceClientFor(ecu).getCvn();
	}
	
	public boolean isInterrupted(IEcuBl ecu) {		
		return getCommonEcuServiceClient(ecu).isInterrupted();
	}
	
	public boolean isMbos(){
		return commonServiceClient.isMbos();
	}
	
	/**
	 * Prefers the ECU's current context; if that is missing, it falls back to the init or
	 * pre-exchange chain in getEcuContextInit, which can still yield null.
	 */
	public EcuContext calculateEcuContextToUseForEcu(IEcuBl ecu, IbBusinessCase businessCase){
		try {
			return getCommonEcuServiceClient(ecu).getContext();
		} catch (EcuContextException e) {			
			return getEcuContextInit(ecu, businessCase);
		}
	}	
	
	public TaskResultProvider getTaskResultProvider(){
		return commonServiceClient.getTaskResultProvider();
	}
	
	/**
	 * Every call reloads the mapping properties from the configured path and builds a new
	 * resolver, so callers should reuse the result.
	 */
	public HintCodeDescriptionResolver getHintCodeDescriptionResolver() {
		return new HintCodeDescriptionResolver(getHintCodeMappings(), commonServiceClient.getTextBlockMapper());
	}
	
	public HintCodeResolver getHintCodeResolver() {
		return new HintCodeResolver();
	}
	
	public IHintCodeDefProvider getHintCodeDefProvider() {
		return commonServiceClient.getConfiguredConstantsService().getHintCodeDefProvider();
	}
	
	public Optional<List<String>> getUnexpectedResponseEcuDiogenesNames() {
		return commonServiceClient.getUnexpectedResponseEcuDiogenesNames();		
	}
	
	public String getEcuName(String dioName) throws EcuUtilityException, ControlFlowException{
		return commonServiceClient.getEcuNameLong(dioName);
	}
	
	private String getActivatedText(){
		return getTextBlockMapper().getText( TBIDs.POSSIBLE );
	}
	
	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
	
	private IEcuDataCommon getEcuDataCommon(IEcuBl ecu){
		return getCommonEcuServiceClient(ecu).getEcuDataCommon();
	}
	
	private IScnEcuServiceClient getScnEcuServiceClientFor(IEcuBl ecu) {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}
	
	/**
	 * Tries the init context first; only in the EXCHANGE business case does it then try the
	 * pre-exchange context. Otherwise, or if both are missing, it returns null after logging each
	 * failure. Calling equals on the constant means a null businessCase simply skips the second
	 * try.
	 */
	private EcuContext getEcuContextInit(IEcuBl ecu, IbBusinessCase businessCase){		
		EcuContext ecuContext = null;
		try {
			ecuContext = getCommonEcuServiceClient(ecu).getContextInit();
		} catch (EcuContextException e) {
			logger.error("No EcuContext 'ECU init' available.", e);
			if( IbBusinessCase.EXCHANGE.equals(businessCase) ){
				try {
					ecuContext = getCommonEcuServiceClient(ecu).getEcuContextPreExchange();
				} catch (EcuContextException e1) {
					logger.error("No EcuContext 'ECU pre Exchange' available.", e1);
				}
			}			
		}
		return ecuContext;
	}
	
	private HintCodeMappingProperties getHintCodeMappings() {
		// The path comes from the configured constants service on each call, so a changed
		// configuration takes effect on the next resolver.
		String hintCodeMappingPropertiesFilePathAndName = commonServiceClient.getConfiguredConstantsService().getHintCodeToDescriptionMappingPropertiesPath();
		HintCodeMappingProperties eCodeMappingProperties = HintCodeMappingPropertiesLoader.load(hintCodeMappingPropertiesFilePathAndName);
		return eCodeMappingProperties;
	}
}
