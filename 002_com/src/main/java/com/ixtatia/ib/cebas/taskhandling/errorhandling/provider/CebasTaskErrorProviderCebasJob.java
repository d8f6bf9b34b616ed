/*
 * Error provider for CEBAS global jobs: it builds an IbError from a failed task, decides by task,
 * use case and ECU whether the error view is shown, and writes failures to the Aqua logger. An
 * error is taken first from a SecOC teach-in cause or from a definition carried by a
 * CebasTaskException. Otherwise it is built from a string error code read through the ASAM 3D
 * server, falling back to the task's default source code. Collaborators come from the shared
 * context or the constructor and are fixed after construction.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling.provider;

import com.ixtatia.ib.cebas.secoc.SecOcIbTeachInException;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.StringErrorCodeProvider;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.cebas.ErrorCodeInfo;
import com.ixtatia.ib.india.cebas.IErrorCodeInfoTranslater;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.sessioninit.IbErrorCodesAsamCebasGlobalJobs;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

import java.util.List;
import java.util.Optional;

public class CebasTaskErrorProviderCebasJob extends CebasTaskErrorProviderBase {

    private static final IBProtocol logger = IBProtocol.getLogger(CebasTaskErrorProviderCebasJob.class);

    private final ICAsam3dServer asam3dServer;
    private final EcuManager ecuManager;
    private final IbActionStepsManager ibActionStepsManager;
    /**
     * Reads a string error code from an exception through the ASAM 3D server; used only while
     * building the IbError.
     */
    private final StringErrorCodeProvider stringErrorProvider;
    private final AquaLoggerInterface aquaLogger;
    /**
     * Translates an exception into ASAM job and vendor codes; used only for Aqua logging.
     */
    private final IErrorCodeInfoTranslater errorCodeTranslater;

    public CebasTaskErrorProviderCebasJob(CebasTaskErrorProviderContext context, ICAsam3dServer asam3dServer, StringErrorCodeProvider stringErrorProvider,
        IErrorCodeInfoTranslater errorCodeTranslater) {
        super(context);
        this.asam3dServer = asam3dServer;
        this.ecuManager = context.getEcuManager();
        this.ibActionStepsManager = context.getActionStepsManager();
        this.stringErrorProvider = stringErrorProvider;
        this.aquaLogger = context.getAquaLogger();
        this.errorCodeTranslater = errorCodeTranslater;
    }

    @Override
    public IbError getIbError(CebasTaskKey task, IEcuBl ecu, Exception e) throws ControlFlowException {
        return getIbError(e, ecu, task);
    }

    /**
     * Precedence: an IbError already held by a SecOcIbTeachInException cause wins, then the
     * CebasTaskException's own definition with the ECU name attached; if neither exists, or e is
     * some other exception, the string-code path below is taken.
     */
    private IbError getIbError(Exception e, IEcuBl ecu, CebasTaskKey task) throws ControlFlowException {
        if (e instanceof CebasTaskException) {
            CebasTaskException cte = (CebasTaskException) e;
            if (cte.getCause() instanceof SecOcIbTeachInException) {
                SecOcIbTeachInException secOCEx = (SecOcIbTeachInException) cte.getCause();
                Optional<IbError> optIbError = secOCEx.getIbError();
                if (optIbError.isPresent()) {
                    return optIbError.get();
                }
            }
            if (cte.getErrCodeDefinition().isPresent()) {
                IIbErrorDefinition errorCode = cte.getErrCodeDefinition().get();
                return IbErrorBuilder.withDefinition(errorCode).withDiogenesName(getDiogenesName(ecu)).build();
            }
        }

        // The task's default source code is both the fallback definition and the reference for the
        // mismatch warning.
        String sourceCode = task.getAquaDefaultSourceCode();
        Optional<String> optErrorCode = this.stringErrorProvider.get(this.asam3dServer, e);
        validateAndLogWarningIfRequired(sourceCode, optErrorCode.orElse(null));

        // With a code such as "A_B" the definition gets source "A" and code "A_B"; without a code
        // it is built from the task's default source code alone.
        IIbErrorDefinition errorCode = optErrorCode.isPresent()
            ? new IbErrorCodesAsamCebasGlobalJobs(extractSourceCode(optErrorCode.get()), optErrorCode.get())
            : new IbErrorCodesAsamCebasGlobalJobs(sourceCode);
        IbError ibError = IbErrorBuilder.withDefinition(errorCode).withDiogenesName(getDiogenesName(ecu)).build();
        return ibError;
    }

    /**
     * Only warns and never changes the result; a missing error code (null) skips the check, so the
     * default-source fallback is never reported.
     */
    private void validateAndLogWarningIfRequired(String sourceCode, String errorCode) {
        if ((errorCode != null) && (!extractSourceCode(errorCode).equals(sourceCode))) {
            logger.warn("SourceCode differs sourceCode=" + sourceCode + " errorCode=" + errorCode);
        }
    }

    /**
     * Everything before the first underscore, e.g. "A_B_C" gives "A"; a code without an underscore
     * is returned whole.
     */
    private String extractSourceCode(String code) {
        return code.split("_")[0];
    }

    @Override
    public boolean calculateShowErrorView(CebasTaskKey task, IEcuBl secOcIbEcu, CebasIbUseCase useCase, IbError ibError) {
        boolean retVal;
        switch (task) {
        case CHANGE_AUTH:
        case SECUREVARCODING:
        case GETZKE:
        case ZENZEFISTATE:
            retVal = true;
            break;
        case SECOCIB_UPDATE:
        case CERT_UPDATE:
            retVal = calculateShowErrorCebasMethods(task, secOcIbEcu, useCase);
            break;
        default:
            throw new IllegalStateException("unkown cebas task=" + task.name());
        }
        return retVal;
    }

    /**
     * Returns whether the error view is shown for this ECU; unknown tasks or use cases throw
     * IllegalStateException, and CERT_UPDATE in either use case needs the ECU in the manager's
     * IB-scope enabled list.
     */
    public boolean calculateShowErrorCebasMethods(CebasTaskKey method, IEcuBl ecu, CebasIbUseCase useCase) {
        boolean retVal;
        switch (useCase) {
        case INIT:
            switch (method) {
            case SECOCIB_UPDATE:
                //we support only the master here
            case CHANGE_AUTH:
                // Reference comparison: true only for the very ECU object the manager reports as
                // initial master, for both SECOCIB_UPDATE (by fall-through) and CHANGE_AUTH.
                retVal = this.ecuManager.getInitialMasterEcu() == ecu;
                break;
            case SECUREVARCODING:
            case GETZKE:
            case ZENZEFISTATE:
                retVal = true;
                break;
            case CERT_UPDATE:
                List<IEcuBl> enabledIbScopeEcus = this.ecuManager.getAllIbScopeEnabledEcus();
                retVal = enabledIbScopeEcus.contains(ecu);
                break;
            default:
                throw new IllegalStateException("unkown cebas task=" + method.name());
            }
            break;
        case POST_FLASH:
        case POST_FBS:
            switch (method) {
            case SECOCIB_UPDATE:
                //We support all slaves here
                List<String> allPlannedEcus = this.ibActionStepsManager.getAllPlannedDiogenesNames();
                String diogenesName = context.getDiogenesName(ecu);
                // Both must hold: the ECU's diogenes name is among the planned names, and the ECU
                // itself is among the enabled IB-scope ECUs with disabled ones excluded.
                retVal = allPlannedEcus.contains(diogenesName) && this.ibActionStepsManager.getAllEnabledIbScopeEcusExcludedDisabled().contains(ecu);
                break;
            case CHANGE_AUTH:
            case SECUREVARCODING:
            case GETZKE:
            case ZENZEFISTATE:
                retVal = true;
                break;
            case CERT_UPDATE:
                List<IEcuBl> enabledIbScopeEcus = this.ecuManager.getAllIbScopeEnabledEcus();
                retVal = enabledIbScopeEcus.contains(ecu);
                break;
            default:
                throw new IllegalStateException("unkown cebas task=" + method.name());
            }
            break;
        default:
            throw new IllegalStateException("unkown cebas usecase=" + useCase.name());
        }

        return retVal;
    }

    @Override
    public void handleErrorAndDoAquaLogging(CebasTaskKey method, String diogenesName, CebasTaskException e) throws ControlFlowException {
        logger.error(e.getMessage(), e);
        Optional<String> asamCodeVendorCode = getAsamCode_VendorCode(e);
        if (asamCodeVendorCode.isPresent()) {
            AquaItem methodServiceId = getAquaItem(method);
            String value = asamCodeVendorCode.get();
            this.aquaLogger.log(AquaDiagFunction.CEBAS, AquaProcessStep.GLOBALJOBRESPONSE, diogenesName, methodServiceId, value);
        }
    }

    private Optional<String> getAsamCode_VendorCode(Exception e) throws ControlFlowException {
        Optional<ErrorCodeInfo> translate = this.errorCodeTranslater.translate(this.asam3dServer, e);
        if (translate.isPresent()) {
            ErrorCodeInfo errorCodeInfo = translate.get();
            // Joins job and vendor code with an underscore, e.g. job code J and vendor code V give
            // "J_V".
            String result = errorCodeInfo.getAsamJobCode() + "_" + errorCodeInfo.getVendorCode();
            return Optional.of(result);
        }
        return Optional.empty();
    }

    /**
     * Wraps the task's id in an AquaItem so the Aqua entry records which task failed.
     */
    private AquaItem getAquaItem(CebasTaskKey task) {
        return new AquaItem() {

            @Override
            public String get() {
                return task.getId();
            }
        };
    }

}
