/*
 * Writes the SCN number in two phases that share one ScnWriteModuleContext. First the context is
 * prepared for the read and write services and PreScnWriteCallbackModule runs. Only if that
 * callback succeeds is a WriteScnModuleContext built from the first context plus a write flag,
 * after which WriteScnNumberModule runs and WriteScnStateController computes the result. If the
 * callback fails, the write is skipped and StandardControllerModuleResult maps the callback's
 * result directly.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.writeScn.PreScnWriteCallbackModule;
import com.ixtatia.ib.scn.modules.writeScn.ScnWriteModuleContext;
import com.ixtatia.ib.scn.modules.writeScn.ScnWriteModuleContextBuilder;
import com.ixtatia.ib.scn.modules.writeScn.WriteScnModuleContext;
import com.ixtatia.ib.scn.modules.writeScn.WriteScnModuleContextBuilder;
import com.ixtatia.ib.scn.modules.writeScn.WriteScnNumberModule;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.WriteScnStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the SCN writing.
 */
public class State521WriteScn extends AbstractStateNew {

    /**
     * Constant identifier for this state, handed out by getStateId.
     */
    private static final int STATE_ID = 52100;

    public State521WriteScn() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {

        try {
            IBuilder<ScnWriteModuleContext> builder = new ScnWriteModuleContextBuilder();
            ScnWriteModuleContext moduleContext = builder.build();

            // The read-service preparation also reports whether the SCN number shall be written.
            // That flag is computed on every run but only used on the success branch below.
            boolean shallScnNumberBeWritten = moduleContext.setScnNumberToReadServicePresentation();
            // The write-service preparation runs after the read-service step and before the
            // callback module, so the callback sees the context with both preparations applied.
            moduleContext.setScnNumberToWriteServicePreparation();

            IModule<ModuleResult> preScnModule = new PreScnWriteCallbackModule(moduleContext);
            ModuleResult moduleResult = preScnModule.run();
            
            // Example: if the callback result is not a success, WriteScnNumberModule never runs.
            // The state result then comes from the standard mapping of the callback result alone.
            if (moduleResult.isSuccess()) {
                IBuilder<WriteScnModuleContext> writeScnBuilder =
                    new WriteScnModuleContextBuilder(moduleContext, shallScnNumberBeWritten);
                WriteScnModuleContext writeScnModuleContext = writeScnBuilder.build();
                IModule<ModuleResult> writeScnModule = new WriteScnNumberModule(writeScnModuleContext);
                ModuleResult writeScnModulResult = writeScnModule.run();
                IStateController writeScnStateController = 
                    new WriteScnStateController(writeScnModulResult, writeScnModuleContext);
                StateResult stateResult = writeScnStateController.calculate();
                return stateResult;
            } else {
                // Generic mapping used when the callback failed; it takes the callback result as
                // its only input.
                StandardControllerModuleResult standardControllerModuleResult = 
                    new StandardControllerModuleResult();
                StateResult stateResult = standardControllerModuleResult.calculateStateResult(moduleResult);
                return stateResult;
            }
        } catch (BuilderException | EcuBlServiceException e) {
            // A BuilderException or EcuBlServiceException in either phase yields the default exit
            // result.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
