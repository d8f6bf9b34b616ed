/*
 * Defines the documentation data collection step with id 31190. Unlike the other vp states, it
 * extends AbstractMainState, but it follows the same three hooks. It builds a
 * VpDocumentationDataCollectionContext, runs VpDocumentationDataCollectionModule on it, and maps
 * the ModuleResult through DocumentationDataCollectionController. No fields are kept.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.DocumentationDataCollectionController;
import com.ixtatia.ib.updatecalculation.vp.modules.documentationdatacollection.VpDocumentationDataCollectionContext;
import com.ixtatia.ib.updatecalculation.vp.modules.documentationdatacollection.VpDocumentationDataCollectionContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.modules.documentationdatacollection.VpDocumentationDataCollectionModule;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp69DocumentationDataCollection extends AbstractMainState<VpDocumentationDataCollectionContext, ModuleResult> {

    /**
     * Passed to the AbstractMainState constructor rather than to AbstractVpState's.
     */
    private static final int STATE_ID = 31190;

    public StateVp69DocumentationDataCollection() {
        super(STATE_ID);
    }


    @Override
    public VpDocumentationDataCollectionContext buildContext() throws ControlFlowException, EcuBlServiceException {
        return new VpDocumentationDataCollectionContextBuilder().build();
    }

    /**
     * Executes the module
     * @param moduleContext module context
     * @return module result
     */
    @Override
    public ModuleResult runModule(VpDocumentationDataCollectionContext moduleContext) throws ControlFlowException, EcuBlServiceException {
        return new VpDocumentationDataCollectionModule(moduleContext).run();

    }

    /**
     * Calculates the result
     * @param moduleResult module result
     * @return state result
     */
    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // Only the module result reaches the controller, and the context is not passed on.
        return new DocumentationDataCollectionController(moduleResult).calculate();
    }


}
