/*
 * Builds an ordered map from each ECU to its job-documentation ECU model, with the section
 * provider filling each model. When the process business case is EXCHANGE, the entry master ECU
 * being exchanged goes in first. ECUs from the context's process results that ping detection did
 * not flag as removed or new follow, then the removed ECUs, then new ECUs whose diogenes name was
 * not already documented. In any other case, each process-result entry gets a default model. The
 * provider field is only set inside build, so the private add methods depend on build running
 * first.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.india.ping.PingDetectionType;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuModel;
import com.ixtatia.ib.main.jobDocumentation.process.IbEcuSingleProcessResult;
import com.ixtatia.ib.ping.IPingManager;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Constructs the Ecu Section Data for the JobDocumentation Model.
 */
public class JobDocuEcuSectionModelBuilder {
	private final JobDocuBuilderContext context;
	/**
	 * Null until build creates it from the section context, and replaced on every build call.
	 */
	private JobDocuEcuSectionModelProvider jDEcuSectionModelProvider; 
	
	public JobDocuEcuSectionModelBuilder(JobDocuBuilderContext context) {
		this.context = context;
	}
	
	public Map<IEcu, JobDocumentationEcuModel> build() throws ControlFlowException {
        JobDocuEcuSectionContext jDEcuSectionContext = context.buildJobDocuEcuSectionContext();
        
        jDEcuSectionModelProvider = new JobDocuEcuSectionModelProvider(jDEcuSectionContext);
        
        Map<IEcu, JobDocumentationEcuModel> jobDocumentationEcuDataMap = new LinkedHashMap<>();
		
		// Calling equals on the constant means a null business case takes the default branch
		// instead of throwing.
		boolean isExchangUseCase = IbBusinessCase.EXCHANGE.equals(context.getProcessBusinessCase());
        if (isExchangUseCase) {
        	// Both exchange steps read the exchange provider directly, so it is checked once here
        	// before any model is added.
        	if (context.getEcuExchangeProvider() == null) {
        		//This case should never happen. As soon as UseCase = exchange then exchange Provider should be available.
        		throw new IllegalStateException("No ecuExchange Provider available");
        	}
        	this.addEcuDataExchange(jobDocumentationEcuDataMap);
		} else {
			this.addEcuDataDefault(jobDocumentationEcuDataMap);
		}
        return jobDocumentationEcuDataMap;
	}
	
    private void addEcuDataExchange(Map<IEcu, JobDocumentationEcuModel> jobDocumentationEcuDataMap) throws ControlFlowException {
        IPingManager pingManager = context.getPingManager();
        // The key sets are copied into new lists because the master ECU is later removed from the
        // removed list, and the ping manager's maps must stay untouched.
        List<IEcu> removedPingDetectedEcus = new ArrayList<>(pingManager.getEcusByType(PingDetectionType.ECU_REMOVED).keySet());
        List<IEcu> newPingDetectedEcus = new ArrayList<>(pingManager.getEcusByType(PingDetectionType.ECU_NEW).keySet());
        
        this.addMasterExchangeEcuData(jobDocumentationEcuDataMap, removedPingDetectedEcus);
        this.addOtherEcus(jobDocumentationEcuDataMap, removedPingDetectedEcus, newPingDetectedEcus);
    }

	private void addEcuDataDefault(Map<IEcu, JobDocumentationEcuModel> jobDocumentationEcuDataMap) throws ControlFlowException {
		Map<IEcu,IbEcuSingleProcessResult> ibEcuProcessResults = context.getIbEcuProcessResults();
		for (Map.Entry<IEcu, IbEcuSingleProcessResult> ibEcuSingleProcessResultEntry : ibEcuProcessResults.entrySet()) {
			JobDocumentationEcuModel jobDocumentationEcuData = new JobDocumentationEcuModel();
			IEcu ecu = ibEcuSingleProcessResultEntry.getKey();
			jDEcuSectionModelProvider.addEcuDefault(jobDocumentationEcuData, ibEcuSingleProcessResultEntry.getValue(), context.getProcessBusinessCase());
			jobDocumentationEcuDataMap.put(ecu, jobDocumentationEcuData);
		}	
	}

    /**
     * Documents the entry master ECU as a removed ECU and, if it was still usable after ping, also
     * as a new ECU built from its process result.
     */
    private void addMasterExchangeEcuData(Map<IEcu, JobDocumentationEcuModel> jobDocEcuDataModelMap, List<IEcu> removedDetectedEcus) throws ControlFlowException {
        Map<IEcu,IbEcuSingleProcessResult> ibEcuSingleProcessResults = context.getIbEcuProcessResults();
        EcuExchangeProvider ecuExchangeProvider = context.getEcuExchangeProvider();
        IEcu entryMasterEcuToExchange = ecuExchangeProvider.getEntryEcuToExchange();

        JobDocumentationEcuModel jDEcuModel = new JobDocumentationEcuModel();
        jobDocEcuDataModelMap.put(entryMasterEcuToExchange, jDEcuModel);
        // The result is read before the entry is removed from the map on the next lines, so this
        // order must be kept.
        IbEcuSingleProcessResult ibEcuSingleProcessResult = ibEcuSingleProcessResults.get(entryMasterEcuToExchange);
        jDEcuSectionModelProvider.addRemovedEcu(jDEcuModel, entryMasterEcuToExchange);
        ibEcuSingleProcessResults.remove(entryMasterEcuToExchange);
        // The removed list belongs to the caller, so taking the master out here keeps addOtherEcus
        // from adding a second removed-only model for it.
        removedDetectedEcus.remove(entryMasterEcuToExchange);
        
        // When false, the master model keeps only its removed-ECU data and is marked to disable
        // the additional presenter.
        boolean wasIbExecuted = ecuExchangeProvider.isEntryEcuStillUsableAfterPing();
        calculateDisableShowIndiaAdditionalPresenter(jDEcuModel, wasIbExecuted);
        if(wasIbExecuted) {
        	jDEcuSectionModelProvider.addNewEcu(ibEcuSingleProcessResult, jDEcuModel, entryMasterEcuToExchange, true, context.getProcessBusinessCase());
        } 	
    }

    /**
     * Adds every ECU except the master, in three groups: in-scope ECUs first, then ping-removed
     * ECUs, then ping-new ECUs that have not been documented yet.
     */
    private void addOtherEcus(Map<IEcu, JobDocumentationEcuModel> jobDocumentationEcuDataMap, List<IEcu> removedPingDetectedEcus, List<IEcu> newPingDetectedEcus) throws ControlFlowException {
        // Holds the diogenes names of the in-scope ECUs that were documented, so a new ECU sharing
        // such a name is skipped; for example, an in-scope ECU and a ping-new ECU both named X
        // yield one entry.
        HashSet<String> addedToJobDocuList = new HashSet<>();
        boolean wasIbExecuted = context.getEcuExchangeProvider().isEntryEcuStillUsableAfterPing();
        Map<IEcu,JobDocumentationEcuModel> jobDocumentationEcuDataMapWithinIbScope = createWithinIbScope(removedPingDetectedEcus, newPingDetectedEcus, addedToJobDocuList, wasIbExecuted);
        jobDocumentationEcuDataMap.putAll(jobDocumentationEcuDataMapWithinIbScope);
        
        // In-scope ECUs that are also in this list were already excluded, so these puts add
        // entries and do not overwrite in-scope ones.
        for (IEcu removedEcu : removedPingDetectedEcus) {
            JobDocumentationEcuModel jobDocumentationEcuData = new JobDocumentationEcuModel();
            calculateDisableShowIndiaAdditionalPresenter(jobDocumentationEcuData, wasIbExecuted);
            jobDocumentationEcuDataMap.put(removedEcu, jobDocumentationEcuData);
            jDEcuSectionModelProvider.addRemovedEcu(jobDocumentationEcuData, removedEcu);
        }
        
        for (IEcu newEcu : newPingDetectedEcus) {
            String newDiogenesName = newEcu.getDiogenesName();
            boolean alreadyAddedToJobDocu = addedToJobDocuList.contains(newDiogenesName);
            
            // An in-scope ECU with a null name was never recorded, so the set cannot contain null
            // and a new ECU with a null name is always added.
            if (alreadyAddedToJobDocu == false) {
                JobDocumentationEcuModel jobDocumentationEcuData = new JobDocumentationEcuModel();
                calculateDisableShowIndiaAdditionalPresenter(jobDocumentationEcuData, wasIbExecuted);
                jobDocumentationEcuDataMap.put(newEcu, jobDocumentationEcuData);
                jDEcuSectionModelProvider.addNewEcu(jobDocumentationEcuData, newEcu, wasIbExecuted, context.getProcessBusinessCase());
            }
        }
    }
    
    /**
     * Builds default models for process-result ECUs that ping detection did not flag, and records
     * their names in addedToJobDocuList as a side effect.
     */
    private Map<IEcu,JobDocumentationEcuModel> createWithinIbScope(List<IEcu> removedPingDetectedEcus, List<IEcu> newPingDetectedEcus, HashSet<String> addedToJobDocuList, boolean wasIbExecuted) throws ControlFlowException {
        Map<IEcu,JobDocumentationEcuModel> jobDocumentationEcuDataMap = Maps.newHashMap();
        for(Map.Entry<IEcu, IbEcuSingleProcessResult> ecuWithinExchangeScope : context.getIbEcuProcessResults().entrySet()) {
            // Membership uses IEcu equality; flagged ECUs are left for the removed and new loops
            // in addOtherEcus.
            boolean isDetectedAsNewOrRemovedEcu = removedPingDetectedEcus.contains(ecuWithinExchangeScope.getKey()) || newPingDetectedEcus.contains(ecuWithinExchangeScope.getKey());
            if (isDetectedAsNewOrRemovedEcu == false) {
                JobDocumentationEcuModel jobDocumentationEcuData = new JobDocumentationEcuModel();
                calculateDisableShowIndiaAdditionalPresenter(jobDocumentationEcuData, wasIbExecuted);
                jobDocumentationEcuDataMap.put(ecuWithinExchangeScope.getKey(), jobDocumentationEcuData);
                jDEcuSectionModelProvider.addEcuDefault(jobDocumentationEcuData, ecuWithinExchangeScope.getValue(), context.getProcessBusinessCase());
                
                String diogenesName =ecuWithinExchangeScope.getKey().getDiogenesName();
                if (diogenesName != null) {
                    addedToJobDocuList.add(diogenesName);
                }
            }
        }
        return jobDocumentationEcuDataMap;
    }
    
    /**
     * In case the IB was not executed, the additional presenter for this ecu
     * is marked as disabled.
     */
    private static void calculateDisableShowIndiaAdditionalPresenter(JobDocumentationEcuModel jDEcuModel, boolean wasIbExecuted) {
        // The flag is only ever set to true here, never reset, so a model's default value stays
        // when IB was executed.
        if (wasIbExecuted == false ) {
            jDEcuModel.setDisableShowIndiaAdditionalPresenter(true);
        }
    }

}
