package com.ixtatia.ib.asam.functional;

import asam.d.MCDResponses;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.ICAsam3dDiagComPrimitiveExecuter;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

public abstract class FunctionalServiceProviderBase implements IFunctionalServiceProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(FunctionalServiceProviderBase.class);

    /**
     * Returned as the step delay by getStepDelayTime, measured in milliseconds.
     */
    private static final int STEP_DELAY_TIME_MS = 1000;

    private final ISubTacticExecutor subTacticExecutor;

    public FunctionalServiceProviderBase(ISubTacticExecutor subTacticExecutor) {
        this.subTacticExecutor = subTacticExecutor;
    }

    @Override
    public Optional<MCDResponses> executeAsam3dDiagComPrimitiveService(String serviceId, DynamicPropertyField[] requestProperties) throws AsamAccessException, ControlFlowException {
        // A new executer is built for each call, and lookup errors are thrown before any request
        // properties are used.
        ICAsam3dDiagComPrimitiveExecuter diagComPrimitiveExecuter = getAsam3dDiagComPrimitiveExecuter(serviceId);
        return diagComPrimitiveExecuter.execute(requestProperties);
    }

    private ICAsam3dDiagComPrimitiveExecuter getAsam3dDiagComPrimitiveExecuter(String serviceId) throws AsamAccessException, ControlFlowException {
        return new ICAsam3dDiagComPrimitiveExecuter(getDiagComPrimitiveById(serviceId), getSubTacticExecutor());
    }

    @Override
    public ISubTacticExecutor getSubTacticExecutor() {
        return subTacticExecutor;
    }

    @Override
    public int getStepDelayTime() {
        return STEP_DELAY_TIME_MS;
    }

    /**
     * The lookup runs through ThreadUtil with AsamAccessException.class. A null service for id "X"
     * is logged and thrown with the message "DiagComPrimitiv Service is not available serviceId=
     * X" and the ECU_DIAG_SERVICE_EXE_ERROR code.
     */
    private ICAsam3dDiagComPrimitive getDiagComPrimitiveById(String serviceId) throws AsamAccessException, ControlFlowException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            ICAsam3dDiagComPrimitive asam3dDiagComPrimitiveService = getServiceFromIndiaAsync(serviceId);
            if (asam3dDiagComPrimitiveService != null) {
                return asam3dDiagComPrimitiveService;
            } else {
                String errorMessage = "DiagComPrimitiv Service is not available serviceId= " + serviceId;
                logger.error(errorMessage);
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR)
                        .build();
                throw new AsamAccessException(errorMessage, ibError);
            }
        }, AsamAccessException.class);
    }

}
