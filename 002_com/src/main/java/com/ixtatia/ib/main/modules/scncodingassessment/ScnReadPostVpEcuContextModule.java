/*
 * Reads the ECU context after the post-VP step and turns the read into a ModuleResult. A
 * successful read is stored in the module context and checked for boot mode. It is then logged
 * together with the context from before the callback and the differences between the two. A read
 * that reports an error is passed to StandardErrorControllerEcuCB to compute the result. Every
 * failure path, including ControlFlowException, first goes through handleError, which sets the
 * READ SCN result and logs the failure.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextReaderSync;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ScnReadPostVpEcuContextModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnReadPostVpEcuContextModule.class);
    private final ScnReadPostVpEcuContextModuleContext moduleContext;
    
    ScnReadPostVpEcuContextModule(ScnReadPostVpEcuContextModuleContext moduleContext) {
        this.moduleContext = moduleContext;        
    }

    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException {

        String diogenesName = moduleContext.getDiogenesName();

        try {
            // One read yields both the contexts and the error state; an EcuContextException here
            // becomes FAILED, while a ControlFlowException is rethrown after handleError.
            EcuContextResult ecuContextResult = moduleContext.readPostVpEcuContext();

            //check ecuContextResult for success
            boolean isContextOk = ! ecuContextResult.hasError();
            if (isContextOk) 
            {
                //return directly if it is ok
                return handleResultOK(ecuContextResult.getEcuContext(), 
                                      ecuContextResult.getEcuContextBeforeCallback());
            }

            handleError(diogenesName);
            ControlTreeResult ctResult = ecuContextResult.getCtResult();
            IbError ibError = ecuContextResult.getError();
            // The controller derives the result from the control tree result and the error
            // together with the author callback tree id, so this path is not fixed to FAILED here.
            ITreeIdent treeIdent = EcuContextReaderSync.getAuthorCallBackTreeId();

            return new StandardErrorControllerEcuCB(diogenesName, treeIdent).calculateModuleResult(ctResult, ibError);

        } catch (EcuContextException e) { 
            handleError(diogenesName);
            return new ModuleResult(ModuleResultType.FAILED, e);

        } catch (ControlFlowException e) {
            handleError(diogenesName);
            throw e;
        }
    }

    private void handleError(String diogenesName) {
        logger.warn("Exception while Reading ecuContext");

        // Sets READ as the current SCN result through the context's check-and-overwrite setter,
        // before the failure is logged.
        moduleContext.setAndCheckOverwriteCurrentScnResult_READ();
        logger.info("not succesfull" + diogenesName);
        logger.error(Title.CODING.getText(), "Reading ECU context pre SCN failed: " + diogenesName);
        moduleContext.logAquaScnRequestDataNOK();
    }

    private ModuleResult handleResultOK(EcuContext contextPre, EcuContext ecuContextBeforeCallback) {

        // The post-VP context is stored before the boot mode test, so it is kept even when the ECU
        // is then disabled.
        moduleContext.setEcuContextPostVp(contextPre);

        // An ECU in boot mode gets the BOOT SCN result and a disabled tool, while the module still
        // logs the request data as OK and returns PASSED.
        if (contextPre.isInBootmode()) {
            moduleContext.setAndCheckOverwriteCurrentScnResult_BOOT();
            moduleContext.disableTool();

            logger.warn(Title.CODING.getText(), "ECU (ecuContext) is in Bootmode => disabled ecu="+moduleContext.getDiogenesName());
        }

        moduleContext.logAquaScnRequestDataOK();
        moduleContext.logAquaEcuContextBeforeCallback(ecuContextBeforeCallback);        
        // The differences are taken between the post-VP context and the context read before the
        // callback, the same pair logged on the lines around it.
        moduleContext.logAquaEcuContextDifferences(contextPre, ecuContextBeforeCallback);
        moduleContext.logAquaEcuContext(contextPre);
        
        return new ModuleResult(ModuleResultType.PASSED);
    }

}
