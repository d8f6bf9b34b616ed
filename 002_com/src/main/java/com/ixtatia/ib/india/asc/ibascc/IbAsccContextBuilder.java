/*
 * Creates a context and adds one record for each IB-scope-enabled ECU that has a Diogenes name,
 * paired with whether the authoring data marks that ECU SCN-codeable. A ControlFlowException stops
 * the loop and is passed to Propagater. If that call returns, the context keeps the records added
 * before the failure.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class IbAsccContextBuilder {

    public IbAsccTacticContext build() {
        IbAsccTacticContext context = new IbAsccTacticContext();
        try {
            addEcuData(context);
        } catch (ControlFlowException e) {
            Propagater.propagateIfControlFlowExceptionAsRuntime(e);
        }
        return context;
    }

    private void addEcuData(IbAsccTacticContext context) throws ControlFlowException {
        List<? extends IEcuBl> enabledEcus = context.getAllIbScopeEnabledEcus();
        for (IEcuBl ecu : enabledEcus) {
            final String diogenesName = context.getDiogenesName(ecu);
            // ECUs without a Diogenes name get no record, so contains and the lookup by name never
            // find them.
            if (diogenesName != null) {
                final boolean usesScn = context.isEcuUsesSCN(ecu);
                context.add(diogenesName, usesScn);
            }
        }
    }

}
