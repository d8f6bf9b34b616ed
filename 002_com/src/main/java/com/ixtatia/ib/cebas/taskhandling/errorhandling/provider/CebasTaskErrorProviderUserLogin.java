/*
 * Supplies error handling for the login task. It maps an exception to an IbError, never allows a
 * silent retry and always asks for the error view to be shown.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling.provider;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesUser;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class CebasTaskErrorProviderUserLogin extends CebasTaskErrorProviderBase implements ICebasTaskErrorProvider {

    public CebasTaskErrorProviderUserLogin(CebasTaskErrorProviderContext context) {
        super(context);
    }

    @Override
    public IbError getIbError(CebasTaskKey task, IEcuBl ecu, Exception e) {

        // USER_NOT_LOGGED_IN is the fallback. It is kept for any exception that is not a
        // CebasTaskException, and for a CebasTaskException with no definition of its own. Only a
        // CebasTaskException that carries a definition replaces it. The task, ECU and use case
        // arguments do not affect the result.
        IIbErrorDefinition errorCode = IbErrorCodesUser.USER_NOT_LOGGED_IN;
        if (e instanceof CebasTaskException) {
            CebasTaskException cte = (CebasTaskException) e;
            if (cte.getErrCodeDefinition().isPresent()) {
                errorCode = cte.getErrCodeDefinition().get();
            }
        }

        IbError ibError = IbErrorBuilder.withDefinition(errorCode)
                .build();
        return ibError;
    }

    @Override
    public void handleErrorAndDoAquaLogging(CebasTaskKey task, String diogensName, CebasTaskException e) {
    }

    @Override
    public boolean supportSilentRetry(IbError ibError) {
        // Every IbError, whatever its code, is reported without a silent retry.
        return false;
    }

    @Override
    public boolean calculateShowErrorView(CebasTaskKey task, IEcuBl ecu, CebasIbUseCase useCase, IbError ibError) {
        // The view is requested for every task, ECU, use case and error.
        return true;
    }

}
