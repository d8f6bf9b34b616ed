/*
 * Turns the per-ECU control tree results into one module result by picking a single ECU's error
 * entry and handing its control tree result to StandardErrorControllerEcuCB. The master ECU's
 * error entry is preferred; if it is null, the last error entry is used instead. The chosen ECU is
 * resolved to a name through the shared context, and that name goes to the per-ECU controller
 * together with the tree ident.
 */
package com.ixtatia.ib.common.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;

import java.util.Map;

/**
 * Converts a {@link ControlTreeResultsForEcus ControlTreeResultsForEcus} to {@link ModuleResult ModuleResult}. The result is
 * predominantly based on the control tree result of the ecu with highest priority.
 */
public class StandardErrorControllerMultiEcuCB {

    private final StandardErrorControllerContext context;
    private final ITreeIdent treeId;


    public StandardErrorControllerMultiEcuCB(StandardErrorControllerContext context, ITreeIdent treeId) {
        this.context = context;
        this.treeId = treeId;
    }

    /**
     * Expects at least one error entry, because the chosen entry is dereferenced directly for its
     * key and value.
     */
    public ModuleResult calculateModuleResult(ControlTreeResultsForEcus controlTreeResultsForEcus) {
        Map.Entry<IEcuBl, ControlTreeResult> entry = getCtErrorResultEntryToShow(controlTreeResultsForEcus);
        IEcuBl ecu = entry.getKey();
        ControlTreeResult ctResult = entry.getValue();

        String dioName = context.getDiogenesName(ecu);

        return new StandardErrorControllerEcuCB(dioName, treeId).calculateModuleResult(ctResult);
    }

    private Map.Entry<IEcuBl, ControlTreeResult> getCtErrorResultEntryToShow(ControlTreeResultsForEcus controlTreeResultsForEcus) {
        Map.Entry<IEcuBl, ControlTreeResult> ctErrorMasterEcuResultEntry = controlTreeResultsForEcus.getCtErrorMasterEcuResultEntry();
        return (ctErrorMasterEcuResultEntry != null) ? ctErrorMasterEcuResultEntry
                                                     : controlTreeResultsForEcus.getLastCtErrorResultEntry();
    }
}
