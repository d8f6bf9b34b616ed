/*
 * Reads one ECU's post-flash ECU context and turns the outcome into a
 * PostFlashReadEcuContextAfterAllResult carrying the module result and the ECU's Diogenes name.
 * run calls ensureEcuUsable first and only then readEcuContextSync with POST_FLASH. An error-free
 * read stores the context and passes. A read that reports an error goes through
 * StandardErrorControllerEcuCB and keeps the callback tree id. Each of the three caught exceptions
 * adds the CB_READ_CONTEXT_FAILED flash result and yields a FAILED result. Each such path ends by
 * storing the module result as the task result.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall;

import com.ixtatia.ib.asam.EcuUtilityInvalidVariantException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashReadEcuContextAfterAllModule implements
        IModule<PostFlashReadEcuContextAfterAllResult> {

    private static final IBProtocol logger = IBProtocol
            .getLogger(PostFlashReadEcuContextAfterAllModule.class);

    private final PostFlashReadEcuModuleContext moduleContext;

    public PostFlashReadEcuContextAfterAllModule(
            PostFlashReadEcuModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public PostFlashReadEcuContextAfterAllResult run()
            throws ControlFlowException, EcuBlServiceException {

        PostFlashReadEcuContextAfterAllResult moduleResult;
        try {
            // ensureEcuUsable must come first. If it throws, the context is never read and control
            // goes straight to the matching catch.
            moduleContext.ensureEcuUsable();
            EcuContextResult result = moduleContext.readEcuContextSync(EcuContextStatus.POST_FLASH);
            moduleResult = handleResultAndContinue(result);
        } catch (EcuUtilityInvalidVariantException e) {
            logger.error("Invalid Variant! Drop ECU " + moduleContext.getEcutoString(), e);
            logger.warn("Invalid Variant. Drop ECU " + moduleContext.getDiogenesName());
            setErrorFlashResult();
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_INVALID_VARIANT)
                    .withDiogenesName(moduleContext.getDiogenesName())
                    .build();
            moduleResult = new PostFlashReadEcuContextAfterAllResult(new ModuleResult(
                    ModuleResultType.FAILED, ibError, e),
                    moduleContext.getDiogenesName());

        } catch (EcuUtilityException e) {
            // An EcuUtilityException is mapped to ECU_COM_ERROR, and the exception is kept in the
            // result.
            logger.error("Ecu Usabillity check failed! Drop ECU " + moduleContext.toString(), e);
            logger.warn("COMM CHECK FAILED. Drop ECU " + moduleContext.getDiogenesName());
            setErrorFlashResult();
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_COM_ERROR)
                    .withDiogenesName(moduleContext.getDiogenesName())
                    .build();
            moduleResult = new PostFlashReadEcuContextAfterAllResult(new ModuleResult(
                    ModuleResultType.FAILED, ibError, e),
                    moduleContext.getDiogenesName());
        } catch (EcuContextException e) {
            // Unlike the other two catches, no IbError is built and nothing is logged here. The
            // FAILED result wraps only the exception.
            setErrorFlashResult();
            moduleResult = new PostFlashReadEcuContextAfterAllResult(new ModuleResult(
                    ModuleResultType.FAILED, e), moduleContext.getDiogenesName());
        }

        // Reached on every path that the try or the catches complete. Exceptions that are not
        // caught, such as ControlFlowException, skip this record.
        moduleContext.addTaskResult(
                FlashTask.PostFlashReadEcuContextAfterAllModule,
                moduleResult.getModuleResult());

        return moduleResult;
    }

    private PostFlashReadEcuContextAfterAllResult handleResultAndContinue(
           final EcuContextResult result) {
        final String diogenesName = moduleContext.getDiogenesName();
        PostFlashReadEcuContextAfterAllResult moduleResult;

        // The context is stored only when the read reported no error.
        if (!result.hasError()) {
            moduleContext.storeContextForEcu(result.getEcuContext());
            moduleResult = new PostFlashReadEcuContextAfterAllResult(new ModuleResult(
                    ModuleResultType.PASSED), diogenesName);

        } else {
            // The failure flash result is added before the error controller decides the module
            // result.
            setErrorFlashResult();
            IbError error = result.getError();
            ControlTreeResult ctResult = result.getCtResult();
            IsLocalCallbacks treeId = result
                    .getEcuContextAuthorCallBackTreeId();

            StandardErrorControllerEcuCB standardErrorControllerEcuCB = new StandardErrorControllerEcuCB(
                    diogenesName, treeId);
            ModuleResult ctModuleResult = standardErrorControllerEcuCB
                    .calculateModuleResult(ctResult, error);

            // Only this path passes a tree id, so getOptionalTreeId can be non-empty only for
            // results built here.
            moduleResult = new PostFlashReadEcuContextAfterAllResult(
                    ctModuleResult, diogenesName, treeId);

        }
        return moduleResult;
    }

    private void setErrorFlashResult() {
        moduleContext.addErrorFlashResult(FlashResult.CB_READ_CONTEXT_FAILED);
    }
}
