/*
 * Decides, after a ping of the vehicle's ECUs, which ECU takes over as entry master after an
 * exchange, and records the outcome. calculateNewMasterEcu is the entry point. It first tests
 * whether the old entry ECU is still usable. If it is, the ECU is re-enabled; if not, it is marked
 * removed and the ping-detected new ECUs are registered with the EcuManager.
 * newEntryMasterExchangeEcu, ibExchangeResult and isEcuUsableAfterPing are only filled by that
 * call, so the query methods reflect the last calculation and give null or false before it. Ping
 * data comes from the IPingManager, and per-ECU data is fetched anew through CommonServiceClient
 * on each access.
 */
package com.ixtatia.ib.common.session.data;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.india.ping.PingDetectionType;
import com.ixtatia.ib.india.ping.PingEcuResult;
import com.ixtatia.ib.ping.IPingManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EcuExchangeProvider implements IEcuExchangeProvider {
	private static final IBProtocol logger = IBProtocol.getLogger(EcuExchangeProvider.class );

	private final String logTitle = getClass().getSimpleName();
	/**
	 * The ECU that was entry master before the exchange; it is fixed at construction and later
	 * either re-enabled or marked removed.
	 */
	private final IEcuBl oldEntryMasterExchangeEcu;
	/**
	 * Captured in the constructor, before any ping or presence change, so the removal log message
	 * can still name the old ECU after it is gone.
	 */
	private final String oldEntryDiogenesName;
	/**
	 * Reset to null at the start of each calculateNewMasterEcu. It is then set to the single new
	 * ECU, or to the old entry ECU when its ping data differs before and after; otherwise it stays
	 * null.
	 */
	private IEcuBl newEntryMasterExchangeEcu;
	/**
	 * Null until calculateNewMasterEcu runs; FAIL only when the old ECU is unusable and no new ECU
	 * was detected, SUCCESS in every other case.
	 */
	private IbResult ibExchangeResult;
	/**
	 * Set only by calculateIsOldEntryEcuUsableAfterPing, so it reads false until a calculation has
	 * run.
	 */
	private boolean isEcuUsableAfterPing;
	private final IPingManager pingManager;
	private final EcuUtilityContext  ecuUtilityContext;
	
	public EcuExchangeProvider( IEcuBl oldEntryMasterExchangeEcu, IPingManager pingManager, EcuUtilityContext ecuUtilityContext ) {
		this.oldEntryMasterExchangeEcu = oldEntryMasterExchangeEcu;
		this.pingManager = pingManager;
		this.ecuUtilityContext = ecuUtilityContext;
        this.oldEntryDiogenesName = ecuUtilityContext.getDiogenesName( oldEntryMasterExchangeEcu );
	}

	public IPingManager getPingProvider(){
		return pingManager;
	}

	public IEcuBl getEntryEcuToExchange(){
		return oldEntryMasterExchangeEcu;
	}

	@Override
	public boolean isEntryEcuStillUsableAfterPing(){
		return isEcuUsableAfterPing;
	}
	
	private void setIbExchangeResult(IbResult ibExchangeResult) {
		this.ibExchangeResult = ibExchangeResult;
	}

	public IbResult getIbExchangeResult() {
		return ibExchangeResult;
	}

	/**
	 * Gives SUCCESS only for the ECU chosen as new master by the last calculation, and DEFAULT for
	 * any other ECU, including every ECU when none was chosen. equals is called on the argument,
	 * so it must not be null.
	 */
	public IbResult getIbExchangeResultForEcu(final IEcuBl ecu) {
		final boolean isNewExchangedEcu = ecu.equals(newEntryMasterExchangeEcu);
		
		IbResult result;
		
		if (isNewExchangedEcu) {
			result = new IbResult(IbResultType.SUCCESS);
		} else {
			result = new IbResult(IbResultType.DEFAULT);
		}
		
		return result;
	}

	public IEcuBl getNewEntryMasterExchangeEcu(){
		return newEntryMasterExchangeEcu;
	}
	
	public boolean identifiedNewMasterEcuAfterExchange () {
		if ( newEntryMasterExchangeEcu != null ) {
			return true;
		}
		return false;
	}
	
	public boolean detectedMoreThanOneNewEcu() {
		// Counts the ECUs the ping classed as new; with more than one,
		// treatIndiaMasterComponentChanged picks no single master.
		final Map<IEcuBl, PingEcuResult> newDetectedEcus = pingManager.getEcusByType( PingDetectionType.ECU_NEW );
		
		if ( newDetectedEcus.size() > 1 ) {
			return true;
		}
		return false;
	}
	
	public boolean hasEntryEcuDiogenesNameChanged(){
		final Map<IEcuBl, PingEcuResult> availableDetectedEcus = pingManager.getEcusByType( PingDetectionType.ECU_STILL_AVAILABLE_AFTER_PING );
		// Looks up the old entry ECU among the ECUs still available after the ping; only the flag
		// value 1 counts as a change, any other value as unchanged.
		final PingEcuResult pingEcuResult = availableDetectedEcus.get( getEntryEcuToExchange() );
		final int hasDiogenesNameChanged = pingEcuResult.hasDiogenesNameChanged();
		if ( hasDiogenesNameChanged == 1 ) return true;
		return false;
	}

	@Override
	public String getEntryEcuDiogenesNameAfterChange() {
		String diogenesName = null;
		final IEcuBl entryEcuToExchange = getEntryEcuToExchange();
		// Prefers the name recorded after the ping. It falls back to asking the ECU's service
		// client when the ECU has no ping entry or that entry holds no name.
		final PingEcuResult pingEcuResult = pingManager.getCurrentPingResult().get( entryEcuToExchange );
		if ( pingEcuResult != null ) {
			diogenesName = pingEcuResult.getAfterPing().getDiogenesName();
		}
		//or from ecu
		if ( diogenesName == null ) {
			final ICommonEcuServiceClient commonEcuServiceClient = getCommonEcuServiceClient(entryEcuToExchange);
			diogenesName = commonEcuServiceClient.getDiogenesName();
		}
		
		return diogenesName;
	}
	
	public String getEntryEcuDiogenesNameBeforeChange() {
		// Reads the name from the ECU context stored before the exchange. If that context cannot
		// be had, the exception is logged at info level and "undefined" is returned instead.
		String diogenesName = "undefined";
		EcuContext ecuContextPreExchange;
		try {
			ecuContextPreExchange = getEcuDataCommon( getEntryEcuToExchange() ).getEcuContextPreExchange();
			diogenesName = ecuContextPreExchange.getEcuDiogenesName();
		} catch (EcuContextException e) {
			logger.info(logTitle, logTitle, e);
		}
		
		return diogenesName;
	}

	/**
	 * Joins names with " |": names A, B and C give "A |B |C", a single name gives just that name,
	 * and an empty set gives an empty string. When the old entry ECU is still usable, it is added
	 * to the new-ECU map unless already present. The order follows the map's key iteration.
	 */
	public String getFormattedNewDetectedEcuDiogenesNames() {
		
		final Map<IEcuBl, PingEcuResult> newDetectedEcus = pingManager.getEcusByType( PingDetectionType.ECU_NEW );
		//add the entry ecu if it is still usable after ping
		final boolean entryEcuStillUsableAfterPing = isEntryEcuStillUsableAfterPing();
		if ( entryEcuStillUsableAfterPing ) {
			final IEcuBl entryEcuToExchange = getEntryEcuToExchange();
			if ( newDetectedEcus.containsKey( entryEcuToExchange ) == false ) {
				newDetectedEcus.put( entryEcuToExchange, new PingEcuResult( getDiogenesName(entryEcuToExchange), entryEcuToExchange) );
			}
		}
		
		final Set<IEcuBl> newDetectedEcuSet = newDetectedEcus.keySet();
		int index = 0;
		String sgEcuNames = "";
		final String pipe = " |";
		final int size = newDetectedEcuSet.size();
		for (IEcuBl ecu : newDetectedEcuSet) {
			final String diogenesName = getDiogenesName(ecu);
			sgEcuNames = sgEcuNames.concat(diogenesName);
			// The pre-increment puts the separator after every name but the last: with size 3 it
			// is added when index becomes 1 and 2, but not at 3.
			if ( ++index < size) {
				sgEcuNames = sgEcuNames.concat(pipe);
			}
		}
		return sgEcuNames;
	}

	private String getDiogenesName(IEcuBl ecu){
		final ICommonEcuServiceClient commonEcuServiceClient = getCommonEcuServiceClient(ecu);
		return commonEcuServiceClient.getDiogenesName();
	}
	
	public boolean calculateNewMasterEcu( EcuManager ecuManager ) throws ControlFlowException {
		// Cleared first so a master chosen by an earlier call cannot leak into this one.
		newEntryMasterExchangeEcu = null;

		// Must run before the branch below, since it sets the flag that the branch reads.
		calculateIsOldEntryEcuUsableAfterPing();
		
		final boolean isEntryEcuStillUsableAfterPing = isEntryEcuStillUsableAfterPing();
		if(isEntryEcuStillUsableAfterPing){
			treatEntryEcuIsStillEnabled();
		} else {
			treatIndiaMasterComponentChanged( ecuManager );
		}
		
		// Runs for both branches; the return value tells the caller whether the old entry ECU is
		// kept.
		logPingProviderResults();
		return isEntryEcuStillUsableAfterPing;
	}

	/**
	 * Keeps the old entry ECU: the result is SUCCESS, presence goes back to Normal and programming
	 * is allowed again.
	 */
	private void treatEntryEcuIsStillEnabled(){
		setIbExchangeResult( new IbResult( IbResultType.SUCCESS ) );
		logger.info( logTitle, "exchanged ecu is the same as the old masterEcu - use old masterEcu to continue");
		setIbExchangeResult( new IbResult( IbResultType.SUCCESS ) );
		final IEcuBl entryEcuToExchange = getEntryEcuToExchange();
		ensureEntryEcuIsEnabled(entryEcuToExchange);
		
		//check for differences before and after ping
		final Map<IEcuBl, PingEcuResult> pingResult = pingManager.getCurrentPingResult();
		final PingEcuResult pingEcuEntryResult = pingResult.get( entryEcuToExchange );
		if ( pingEcuEntryResult != null ) {
			final boolean hasDifferencesBeforeAfterPing = pingEcuEntryResult.checkDifferencesBeforeAfterPing();
			if ( hasDifferencesBeforeAfterPing ) {
				newEntryMasterExchangeEcu = entryEcuToExchange;
			}
		} else {
			logger.warn( "no ping for master ecu available ecu " );
		}
	}
	
	private void treatIndiaMasterComponentChanged( EcuManager ecuManager ) throws ControlFlowException {
		// The keys are copied into a list so the first one can be taken by index.
		final List<IEcuBl> newDetectedEcus = new ArrayList<IEcuBl>(pingManager.getEcusByType( PingDetectionType.ECU_NEW ).keySet() );

		// Exactly one new ECU is taken as the replacement, though nothing here checks that it is
		// the right one. Several new ECUs give SUCCESS with no master chosen; none gives FAIL.
		if ( newDetectedEcus.size() == 1 ) {//try to identify the exact one replaced ecu
			final IEcuBl detectedOneNewEcu = newDetectedEcus.get( 0 );
			newEntryMasterExchangeEcu = getNewEcuFromPing(detectedOneNewEcu);

			final String diogenesName = ecuUtilityContext.getDiogenesName( detectedOneNewEcu );

			String messageRemoved = "old ecu was removed ecu=" + oldEntryDiogenesName;
			logger.info( logTitle, messageRemoved);
			
			String message = "we found exact one new ecu so we assume it is the new detected master ecu= "+diogenesName;
			logger.info( logTitle, message );
            logger.warn( logTitle, "but we can't determine if it is the correct one which should match");
            logger.warn( logTitle, "the worker knows it ;-)");
            
			setIbExchangeResult( new IbResult( IbResultType.SUCCESS ) );
		}else if ( newDetectedEcus.size() > 1 ) {
			logNewDetectedEcus();
			logger.info( logTitle, "we found more than one changed ecu so we can't determine the new masterEcu to use" );
			setIbExchangeResult( new IbResult( IbResultType.SUCCESS ) );
		} else {
			logger.warn( logTitle, "we found no new masterEcu to use" );
			setIbExchangeResult( new IbResult( IbResultType.FAIL ) );
		}
		
		// The old ECU is marked removed in every case of this branch, even when no new ECU was
		// found.
		disableOldEcu( oldEntryMasterExchangeEcu );
		// Only with at least one new ECU is the old one stripped of its master flag, and then all
		// new ECUs, not just a chosen master, are added to the manager.
		if ( newDetectedEcus.isEmpty() == false ) {
			logNewMasteEcuEchangedToAnotherComponent();
			initNewMasterTool(newDetectedEcus, ecuManager );
		}
	}
	
	private void calculateIsOldEntryEcuUsableAfterPing() throws ControlFlowException {
		try {
			// Usability is judged by whether ensureEcuUsable throws EcuUtilityException. Other
			// exceptions, such as ControlFlowException, pass to the caller and leave the flag as
			// it was.
			new EcuUtility( ecuUtilityContext ).ensureEcuUsable( oldEntryMasterExchangeEcu );
			isEcuUsableAfterPing = true;
		} catch (EcuUtilityException e) {
			isEcuUsableAfterPing = false;
			logger.warn(logTitle, " entry (old) exchanged ecu is no more usable", e);
		}
	}
	
	private void logNewMasteEcuEchangedToAnotherComponent(){
		logger.info( logTitle, "exchanged ecu is NOT the same as the old masterEcu - India Component changed" );
	}
	
	/**
	 * Scans the current new-ECU list for the first entry whose name is non-null and equal to the
	 * given ECU's name, and returns the given ECU itself when none matches.
	 */
	private IEcuBl getNewEcuFromPing(IEcuBl detectedOneNewEcu) {
		final List<IEcuBl> newDetectedEcus = new ArrayList<IEcuBl>(pingManager.getEcusByType( PingDetectionType.ECU_NEW ).keySet());
		 IEcuBl retEcu = detectedOneNewEcu;
		 for(IEcuBl ecuCandidate: newDetectedEcus){
			 final String diogenesNameEcuCandiate =  ecuUtilityContext.getDiogenesName(ecuCandidate);
			 final boolean foundEcu = diogenesNameEcuCandiate != null && diogenesNameEcuCandiate.equals(ecuUtilityContext.getDiogenesName(detectedOneNewEcu));
			 if(foundEcu){
				retEcu = ecuCandidate; 
				break;
			 }
		 }
		return retEcu;
	}
	
	/**
	 * Logs the still-available, new and removed categories in that order; empty categories produce
	 * no output.
	 */
	private void logPingProviderResults(){
		logAvailableDetectedEcus();
		logNewDetectedEcus();
		logRemovedDetectedEcus();
	}

	private void logAvailableDetectedEcus(){
		final Map<IEcuBl, PingEcuResult> stillAvailableDetectedEcusAfterPing = pingManager.getEcusByType( PingDetectionType.ECU_STILL_AVAILABLE_AFTER_PING );
		if ( !stillAvailableDetectedEcusAfterPing.isEmpty() ) {
			final String logMessage = "list available detected ecus after PingExcecution";
			doLogEcuInformation(logMessage, stillAvailableDetectedEcusAfterPing);
		}
	}
	
	private void logNewDetectedEcus(){
		final Map<IEcuBl, PingEcuResult> newDetectedEcus = pingManager.getEcusByType( PingDetectionType.ECU_NEW );
		final String logMessage = "list new detected ecus after PingExcecution";
		doLogEcuInformation(logMessage, newDetectedEcus);
	}
	
	private void logRemovedDetectedEcus(){
		final Map<IEcuBl, PingEcuResult> removedDetectedEcus = pingManager.getEcusByType( PingDetectionType.ECU_REMOVED );
		final String logMessage = "list removed detected ecus after PingExcecution";
		doLogEcuInformation(logMessage, removedDetectedEcus);
	}

	/**
	 * Logs nothing for an empty map; otherwise it logs a separator, the heading and one line per
	 * ping result. All three categories use it, whatever the parameter name says.
	 */
	private void doLogEcuInformation(final String logMessage, final Map<IEcuBl, PingEcuResult> stillAvailableDetectedEcusAfterPing ){
		if ( !stillAvailableDetectedEcusAfterPing.isEmpty() ) {
			logger.logSeparationLong();
			logger.info(logTitle, logMessage );
			for (Map.Entry<IEcuBl, PingEcuResult> entry : stillAvailableDetectedEcusAfterPing.entrySet() ) {
				final PingEcuResult value = entry.getValue();
				logger.info(logTitle, "PingEcuResult:"+value);
			}
		}
	}
	
	private void initNewMasterTool( List<IEcuBl> newDetectedEcus, EcuManager ecuManager ) throws ControlFlowException {
		// The old ECU's master flag is cleared before the guard, so it is cleared even when the
		// guard then returns.
		unmarkOldEcuAsMaster( oldEntryMasterExchangeEcu );

		if(Check.isNullOrEmpty(newDetectedEcus)){
			return;
		}
		for (IEcuBl newDetectedEcu : newDetectedEcus) {
			// Each new ECU is added to the manager first. It is then marked NEW_DETECTED, and its
			// debug data is saved through a fresh service client.
			ecuManager.add( newDetectedEcu, CreationPurpose.LOADING_EXCHANGED_MASTER_ECU);
			final ICommonEcuServiceClient commonEcuServiceClient = getCommonEcuServiceClient(newDetectedEcu);
			saveEcuBusinessCaseExchange(commonEcuServiceClient);
			
			commonEcuServiceClient.saveDebugData();
		}
	}

	private void saveEcuBusinessCaseExchange(ICommonEcuServiceClient commonEcuServiceClient) throws ControlFlowException {
		commonEcuServiceClient.setEcuBusinessCase(EcuBusinessCase.NEW_DETECTED);
	}

	/* marks the "old" ecu as "removed"
	   It marks an ecu as removed by setting its Presence state to Removed.
	 */
	private void disableOldEcu( IEcuBl oldMasterEcu ) {
		getEcuDataCommon( oldMasterEcu ).setPresenceState( EcuPresenceState.Removed );
	}

	private void ensureEntryEcuIsEnabled( IEcuBl entryEcuToExchange ) {
		// Restores normal presence and allows programming again; each call fetches the ECU data
		// anew through a service client.
		getEcuDataCommon( entryEcuToExchange ).setPresenceState(EcuPresenceState.Normal);      
		getEcuDataCommon( entryEcuToExchange ).setProgrammingDisabled(false);
	}

	private IEcuDataCommon getEcuDataCommon( IEcuBl entryEcuToExchange ){
		final ICommonEcuServiceClient commonEcuServiceClient = getCommonEcuServiceClient(entryEcuToExchange);
		return commonEcuServiceClient.getEcuDataCommon();
	}

	private void unmarkOldEcuAsMaster(IEcuBl oldEntryMasterExchangeEcu) {
		final ICommonEcuServiceClient commonEcuServiceClient = getCommonEcuServiceClient(oldEntryMasterExchangeEcu);
		final IEcuDataCommon oldMasterToolEcuParameters = commonEcuServiceClient.getEcuDataCommon();
		oldMasterToolEcuParameters.setIsMasterEcu(false);
	}

	/**
	 * A new CommonServiceClient is made on every call; nothing is cached here.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl entryEcuToExchange) {
		return new CommonServiceClient().getCommonEcuServiceClientFor(entryEcuToExchange);
	}
}
