/*
 * Holds the diogenes name, aqua logger and part number checker used by ScnContextAquaLoggerModule.
 * It forwards both context comparisons to the checker and guards the software comparison against
 * missing part number lists.
 */
package com.ixtatia.ib.scn.modules.getecuid;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

public class ScnContextAquaLoggerModuleContext {

    private final String diogenesnName;
    private final AquaLoggerInterface aquaLoggerInterface;
    private final ContextPartnumberChecker partnumberChecker;
    
    
    public ScnContextAquaLoggerModuleContext(String diogenesnName,
                                             AquaLoggerInterface aquaLoggerInterface,
                                             ContextPartnumberChecker contextPartnumberChecker)
    {
        super();
        this.diogenesnName = diogenesnName;
        this.aquaLoggerInterface = aquaLoggerInterface;
        this.partnumberChecker = contextPartnumberChecker;
    }
    
    
    public String getDiogenesName() {
        return diogenesnName;
    }
    
    public AquaLoggerInterface getAquaLogger() {
        return aquaLoggerInterface;
    }
    
    
    /**
     * A missing list on either side yields false, meaning no difference, so the checker never
     * dereferences a null FwSnrList and no pre-authoring entry is logged.
     */
    boolean checkHasSwPartNumberDifferences(EcuContext ecuContextPreScn, EcuContext ecuContextBeforeCallback) {
        // without both part number lists no comparison is possible
        if (ecuContextPreScn.getFwSnrList() == null || ecuContextBeforeCallback.getFwSnrList() == null) {
            return false;
        }
        return partnumberChecker.checkHasSwPartNumberDifferences(ecuContextPreScn, ecuContextBeforeCallback);
    }


    /**
     * No null guard here; the checker calls equals on the pre-SCN MbSnr.
     */
    boolean checkHasMbSnrDifferences(EcuContext ecuContextPreScn, EcuContext ecuContextBeforeCallback) {
        return partnumberChecker.checkHasMbSnrDifferences(ecuContextPreScn, ecuContextBeforeCallback);
    }
  
}
