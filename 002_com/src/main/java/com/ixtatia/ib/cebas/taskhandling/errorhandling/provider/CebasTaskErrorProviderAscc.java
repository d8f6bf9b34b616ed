/*
 * Error provider that turns a failed task's exception into an IbError based on the exception's
 * cause, and decides whether that error gets a view. A backend cause becomes a
 * BackendErrorDefinition and an ASAM access cause a fixed internal ASAM code; either way the ECU's
 * diogenes name from the shared context is attached. The view decision depends only on the task,
 * except for GETZKE, where it also depends on the error's code source and the ECU manager's
 * IB-scope list. Aqua logging does nothing here.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling.provider;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.ecd.ErrorCodeDefChecker;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;

import java.util.List;

public class CebasTaskErrorProviderAscc extends CebasTaskErrorProviderBase {

    /**
     * Taken from the context at construction and used only to get the list of IB-scope enabled
     * ECUs.
     */
    private final EcuManager ecuManager;

    public CebasTaskErrorProviderAscc(CebasTaskErrorProviderContext context) {
        super(context);
        this.ecuManager = context.getEcuManager();
    }

    @Override
    public IbError getIbError(CebasTaskKey task, IEcuBl ecu, Exception e) {
        return getIbError(e, ecu);
    }

    /**
     * Only the direct cause is checked, not e itself or deeper causes; any other cause, including
     * null, throws a RuntimeException wrapping e instead of returning an error.
     */
    private IbError getIbError(Exception e, IEcuBl ecu) {
        Throwable cause = e.getCause();

        IIbErrorDefinition errorCode;
        if (cause instanceof IbBackendException) {
            IbBackendException exc = (IbBackendException) cause;
            errorCode = new BackendErrorDefinition(exc);
        } else if (cause instanceof AsamAccessException) {
            errorCode = IbErrorCodesAsam.INTERNAL_ERROR;
        } else {
            throw new RuntimeException(e);
        }

        IbError ibError = IbErrorBuilder.withDefinition(errorCode).withDiogenesName(getDiogenesName(ecu)).build();
        return ibError;
    }

    @Override
    public boolean calculateShowErrorView(CebasTaskKey task, IEcuBl ecu, CebasIbUseCase useCase, IbError ibError) {
        boolean retVal;
        // For GETZKE the view is suppressed when the error's definition has the default error code
        // source, and otherwise shown only if the ECU is IB-scope enabled; every other task shows
        // the view.
        if (task == CebasTaskKey.GETZKE) {
            boolean hasDefault = ErrorCodeDefChecker.hasDefaultErrorCodeSource(ibError.getErrorCodeDefinition());
            if (hasDefault) {
                retVal = false; //for the default source code no error view is shown
            } else {
                retVal = calculateShowErrorCebasMethods(task, ecu, useCase);
            }
        } else {
            retVal = true;
        }
        return retVal;
    }

    /**
     * Both use-case branches give the same result: for GETZKE true only if the ECU is in the
     * manager's IB-scope enabled list, for any other task true; here it is reached only with
     * GETZKE.
     */
    private boolean calculateShowErrorCebasMethods(CebasTaskKey method, IEcuBl ecu, CebasIbUseCase useCase) {
        boolean retVal;
        switch (useCase) {
        case INIT:
            if (method == CebasTaskKey.GETZKE) {
                List<IEcuBl> enabledIbScopeEcus = this.ecuManager.getAllIbScopeEnabledEcus();
                retVal = enabledIbScopeEcus.contains(ecu);
            } else {
                retVal = true;
            }
            break;
        default:
            if (method == CebasTaskKey.GETZKE) {
                List<IEcuBl> enabledIbScopeEcus = this.ecuManager.getAllIbScopeEnabledEcus();
                retVal = enabledIbScopeEcus.contains(ecu);
            } else {
                retVal = true;
            }
            break;

        }

        return retVal;
    }

    @Override
    public void handleErrorAndDoAquaLogging(CebasTaskKey task, String diogenesName, CebasTaskException e) {
        // Aqua logging not supported here
    }

}
