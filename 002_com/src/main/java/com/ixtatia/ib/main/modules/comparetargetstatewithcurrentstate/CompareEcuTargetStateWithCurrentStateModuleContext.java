/*
 * Per-ECU module context that adds the target ECU, and storage for the NOK and OK comparison
 * result maps, to the shared comparison context. Both maps stay null until
 * storeComparisonResultMaps is called; the flash compare module calls it from a finally block. The
 * two lookup methods then return the inner map stored under a given diogenes name.
 */
package com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class CompareEcuTargetStateWithCurrentStateModuleContext extends CompareTargetStateWithCurrentStateModuleContext {
	
    private final IEcuBl ecu;
	
    private Map<String, Map<CompareType, List<CompareValueData>>> mapNOK;
    private Map<String, Map<CompareType, List<CompareValueData>>> mapOK;

    public CompareEcuTargetStateWithCurrentStateModuleContext(
    		final ICommonServiceClient commonServiceClient,
    		final IMainServiceClient mainServiceClient,
    		final ITsServiceClient tsServiceClient,
            final IScnServiceClient scnServiceClient,
    		final IEcuBl ecu) {
    	
        super(commonServiceClient, mainServiceClient, tsServiceClient, scnServiceClient);
        this.ecu = ecu;
    }

    public IEcuBl getEcu() {
        return this.ecu;
    }
    
    @Override
    public void storeComparisonResultMaps(Map<String, Map<CompareType, List<CompareValueData>>> mapNOK, Map<String, Map<CompareType, List<CompareValueData>>> mapOK) {
        
        // Keeps the caller's map references as given, so later changes the caller makes to those
        // maps show through the getters.
        this.mapNOK = mapNOK;
        this.mapOK = mapOK;
    }
    
    public Optional<Map<CompareType, List<CompareValueData>>> getComparisonResultNOKFor(String diogenesName) {

        // Gives empty both before any maps are stored and when the name has no entry, and a stored
        // null value also yields empty.
        if (this.mapNOK != null)
            return Optional.ofNullable(this.mapNOK.get(diogenesName));
        else
            return Optional.empty();
    }

    public Optional<Map<CompareType, List<CompareValueData>>> getComparisonResultOKFor(String diogenesName) {

        // Follows the same rule as the NOK lookup, applied to the OK map.
        if (this.mapOK != null)
            return Optional.ofNullable(this.mapOK.get(diogenesName));
        else
            return Optional.empty();
    }
}
