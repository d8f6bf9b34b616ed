/*
 * Builds the ordered map from each ECU to its jobdocu model for the ECU section. build must run
 * first, because it creates the section context and the model provider that every private step
 * uses through a field. In the default case, each ECU with a process result gets one model, in
 * result order. In the exchange case, models are added in four steps: first the exchanged entry
 * ECU, then ECUs with process results that ping reported as neither removed nor new, then the
 * ping-removed ECUs, then the ping-new ECUs whose diogenes name is not already listed. When the
 * entry ECU is no longer usable after ping, every exchange model is flagged so the additional
 * India presenter is hidden.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.india.ping.PingDetectionType;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuModel;
import com.ixtatia.ib.main.jobDocumentation.process.IbEcuSingleProcessResult;
import com.ixtatia.ib.ping.IPingManager;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class JobDocuEcuSectionModelBuilder {
	
	private final JobDocuBuilderContext context;
	/**
	 * Null until build runs; the private add methods depend on build having set it.
	 */
	private JobDocuEcuSectionModelProvider jDEcuSectionModelProvider;
	
	JobDocuEcuSectionModelBuilder(JobDocuBuilderContext context){
		this.context = context;
		
	}
	
	/**
	 * A LinkedHashMap keeps entries in the order the steps add them, which is the section's
	 * display order.
	 */
	Map<IEcuBl, JobDocuEcuModel> build() throws ControlFlowException {
		JobDocuEcuSectionContext jDEcuSectionContext = context.buildJobDocuEcuSectionContext();
		jDEcuSectionModelProvider = new JobDocuEcuSectionModelProvider(jDEcuSectionContext);
		Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMap = new LinkedHashMap<>();		
		boolean isExchangUseCase = IbBusinessCase.EXCHANGE == context.getProcessBusinessCase();
		if(isExchangUseCase) {
			// An exchange process without an exchange provider is treated as a broken state and
			// fails with IllegalStateException instead of falling back to the default layout.
			if(context.getEcuExchangeProvider() != null) {
				addEcuDataExchange(jobDocumentationEcuDataMap);	
			} else {
				throw new IllegalStateException("No ecuExchange Provider available");
			}
		} else {
			addEcuDataDefault(jobDocumentationEcuDataMap);
		}
		
		return jobDocumentationEcuDataMap;
	}

	
	private void addEcuDataExchange(Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMap) throws ControlFlowException{
		
		IPingManager pingManager = context.getPingManager();
		// Copying the key sets into new lists lets the master-ECU step remove entries without
		// changing the ping manager's own maps.
		List<IEcuBl> removedPingDetectedEcus = new ArrayList<>(pingManager.getEcusByType(PingDetectionType.ECU_REMOVED).keySet());
		List<IEcuBl> newPingDetectedEcus = new ArrayList<>(pingManager.getEcusByType(PingDetectionType.ECU_NEW).keySet());
				
		addMasterExchangeEcuData(jobDocumentationEcuDataMap, removedPingDetectedEcus);
		addOtherEcus(jobDocumentationEcuDataMap, removedPingDetectedEcus, newPingDetectedEcus);
	}
	
	private void addEcuDataDefault(Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMap) throws ControlFlowException{
		Map<IEcuBl, IbEcuSingleProcessResult> ibEcuProcessResults = context.getIbEcuProcessResults();
		for (Map.Entry<IEcuBl, IbEcuSingleProcessResult> entry : ibEcuProcessResults.entrySet()) {
			IEcuBl ecu = entry.getKey();
			IbEcuSingleProcessResult value = entry.getValue();
			JobDocuEcuModel jobDocumentationEcuData = new JobDocuEcuModel( context.getDiogenesName(ecu) );
			jDEcuSectionModelProvider.addEcuDefault(jobDocumentationEcuData, value , context.getProcessBusinessCase());
			jobDocumentationEcuDataMap.put(ecu, jobDocumentationEcuData);
		}		
	}

	private void addMasterExchangeEcuData(Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMap, List<IEcuBl> removedPingDetectedEcus) throws ControlFlowException {
		
		Map<IEcuBl, IbEcuSingleProcessResult> ibEcuSingleProcessResults = context.getIbEcuProcessResults();
		
		EcuExchangeProvider ecuExchangeProvider = context.getEcuExchangeProvider();
		IEcuBl entryMasterEcuToExchange = ecuExchangeProvider.getEntryEcuToExchange();		
		JobDocuEcuModel jDEcuModel = new JobDocuEcuModel( context.getDiogenesName(entryMasterEcuToExchange) );
		jobDocumentationEcuDataMap.put(entryMasterEcuToExchange, jDEcuModel);
		
		// The result is read before the master is removed from the map below; it may be null if
		// the master has no process result.
		IbEcuSingleProcessResult ibEcuSingleProcessResult = ibEcuSingleProcessResults.get(entryMasterEcuToExchange);
		
		jDEcuSectionModelProvider.addRemovedEcu(jDEcuModel, entryMasterEcuToExchange);
		
		// These removals keep the master from being handled again by addOtherEcus, through the
		// removed list and, where the context returns the same map, through the process results.
		ibEcuSingleProcessResults.remove(entryMasterEcuToExchange);
		removedPingDetectedEcus.remove(entryMasterEcuToExchange);
		
		// The usability flag doubles as "IB was executed": when it is false, the model is flagged
		// and only the removed-ECU data is filled.
		boolean wasIbExecuted = ecuExchangeProvider.isEntryEcuStillUsableAfterPing();
		calculateDisableShowIndiaAdditionalPresenter(jDEcuModel, wasIbExecuted);
		if (wasIbExecuted) {
			jDEcuSectionModelProvider.addNewEcu(ibEcuSingleProcessResult, jDEcuModel, true, context.getProcessBusinessCase());
		
		} 
	}
	
	private void addOtherEcus(Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMap, List<IEcuBl> removedPingDetectedEcus, List<IEcuBl> newPingDetectedEcus) throws ControlFlowException {
		
		// Collects the diogenes names of ECUs listed within IB scope, so that ping-new ECUs with
		// the same name are skipped later.
		HashSet<String> addedToJobDocuList = new HashSet<>();		
		boolean wasIbExecuted = context.getEcuExchangeProvider().isEntryEcuStillUsableAfterPing();
				
		// The scope map is a HashMap, so these entries enter the ordered result in hash order
		// rather than process-result order.
		Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMapWithinIbScope = createWithinIbScope(
				removedPingDetectedEcus, newPingDetectedEcus, addedToJobDocuList, wasIbExecuted);
		jobDocumentationEcuDataMap.putAll(jobDocumentationEcuDataMapWithinIbScope);
		
		for (IEcuBl removedEcu : removedPingDetectedEcus) {
			
			JobDocuEcuModel jobDocumentationEcuData = new JobDocuEcuModel(context.getDiogenesName(removedEcu));
			calculateDisableShowIndiaAdditionalPresenter(jobDocumentationEcuData, wasIbExecuted);				
			jobDocumentationEcuDataMap.put(removedEcu, jobDocumentationEcuData);
			
			jDEcuSectionModelProvider.addRemovedEcu(jobDocumentationEcuData, removedEcu);
			
		}
		for (IEcuBl newEcu : newPingDetectedEcus) {
			String newDiogenesName = context.getDiogenesName(newEcu);
			// Matching is by name, not by ECU object. For example, a within-scope ECU named X
			// hides a new ping ECU also named X. A null name is never in the set, so a new ECU
			// with a null name is always added.
			boolean alreadyAddedToJobDocu = addedToJobDocuList.contains(newDiogenesName);
			if (!alreadyAddedToJobDocu) {
				JobDocuEcuModel jobDocumentationEcuData = new JobDocuEcuModel(newDiogenesName);
				calculateDisableShowIndiaAdditionalPresenter(jobDocumentationEcuData, wasIbExecuted);
				jobDocumentationEcuDataMap.put(newEcu, jobDocumentationEcuData);
				
				jDEcuSectionModelProvider.addNewEcu(jobDocumentationEcuData, newEcu, wasIbExecuted, context.getProcessBusinessCase());
				
			}
		}
	}
	
	private Map<IEcuBl, JobDocuEcuModel> createWithinIbScope(List<IEcuBl> removedPingDetectedEcus, List<IEcuBl> newPingDetectedEcus, Set<String> addedToJobDocuList, boolean wasIbExecuted) throws ControlFlowException {
		Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuDataMap = Maps.newHashMap();
		for (Map.Entry<IEcuBl, IbEcuSingleProcessResult> ecuWithinExchangeScope : context.getIbEcuProcessResults().entrySet()) {
			IEcuBl ecu = ecuWithinExchangeScope.getKey();
			// Contains uses equals on the ECU objects, so an ECU is excluded here only if it
			// equals an entry in one of the ping lists.
			boolean isEcuNeitherRemovedNorNew = !removedPingDetectedEcus.contains(ecu) && !newPingDetectedEcus.contains(ecu);
			if (isEcuNeitherRemovedNorNew) {
				String diogenesName = context.getDiogenesName(ecu);
				JobDocuEcuModel jobDocumentationEcuData = new JobDocuEcuModel(diogenesName);
				calculateDisableShowIndiaAdditionalPresenter(jobDocumentationEcuData, wasIbExecuted);				
				jobDocumentationEcuDataMap.put(ecu, jobDocumentationEcuData);
				jDEcuSectionModelProvider.addEcuDefault(jobDocumentationEcuData, ecuWithinExchangeScope.getValue(), context.getProcessBusinessCase());
								
				// A null name is skipped, so that ECU never suppresses a new one.
				if (diogenesName != null) {
					addedToJobDocuList.add(diogenesName);
				}
			}
		}
		return jobDocumentationEcuDataMap;
	}
	
	/**
	 * Only ever sets the flag to true and never clears it, so a model's earlier setting survives
	 * when IB was executed.
	 */
	private static void calculateDisableShowIndiaAdditionalPresenter(JobDocuEcuModel jDEcuModel, boolean wasIbExecuted) {
		if (!wasIbExecuted) {
			jDEcuModel.setDisableShowIndiaAdditionalPresenter(true);
		}
	}
	

}
