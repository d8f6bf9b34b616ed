/*
 * Bundles what the pre-flashware-copy module needs: it forwards the enabled-ecu query to the
 * VpManager and runs the control tree named by treeId through indiaAccessGlobal. Fields are set
 * once in the constructor. callControlTreeForEcus is package-private, so only code in this package
 * can start a control-tree run through this context.
 */
package com.ixtatia.ib.vp.modules.preflashwarecopy;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.vp.manager.VpManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class PreFlashwareCopyContext {
    private final VpManager vpManager;
    private final IndiaAccessGlobal indiaAccessGlobal;
    private final ITreeIdent treeId;
    private final String diogenesName;
    
    public PreFlashwareCopyContext(VpManager vpManager, IndiaAccessGlobal indiaAccessGlobal, ITreeIdent treeId, String diogenesName) {
        this.vpManager = vpManager;
        this.indiaAccessGlobal = indiaAccessGlobal;
        this.treeId = treeId;
        this.diogenesName = diogenesName;
    }
    
    /**
     * Delegates on every call without caching, so callers get the VpManager's list as it is at
     * call time.
     */
    public List<IEcu> getEnabledIbScopeEcus() {
        return vpManager.getEnabledIbScopeEcus();
    }
    
    public ITreeIdent getTreeId() {
        return treeId;
    }
    
    public String getDiogenesName() {
        return diogenesName;
    }
    
    /**
     * Always passes the stored treeId, so every call through one context runs the same control
     * tree; a ControlFlowException propagates unchanged.
     */
    ControlTreeResultsForEcus callControlTreeForEcus(List<IEcu> ecuList) throws ControlFlowException
    {
        return indiaAccessGlobal.callControlTree(ecuList, treeId);
    }

}
