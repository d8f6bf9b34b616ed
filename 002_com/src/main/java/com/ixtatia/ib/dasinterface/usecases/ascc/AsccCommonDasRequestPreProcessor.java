/*
 * Prepares an incoming ASCC request in place. It first has AsccCommonDasUtil create any missing
 * tracking, client, application and task objects, then fills each empty tracking or client value
 * with a default. An empty sessionID or requestID gets the current timestamp from DateUtils, an
 * empty application name becomes DAS, an empty task process becomes IB, and an empty task mode
 * becomes the name of TaskMode.Online. Any RuntimeException is logged and written into the
 * response as DAS_IB_CONN_001 for the ASCCCOMMON use case rather than thrown.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.TaskMode;

public class AsccCommonDasRequestPreProcessor extends DasProcessorService<AsccCommonDasRequestBase, CommonDasResponse> {

    /**
     * Use case reported in the error response when preparation fails.
     */
    private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.ASCCCOMMON;

    @Override
    protected void process(AsccCommonDasRequestBase asccCommonDasRequest, CommonDasResponse response) {

        try {

            // CHECK for proper entity creation
            AsccCommonDasUtil.createAsccCommonDasRequestObjects(asccCommonDasRequest);

            // getTracking cannot return null here because the call above creates the tracking
            // object when it is missing; the same holds for client, application and task below.
            String sessionID = asccCommonDasRequest.getTracking().getSessionID();
            if (Check.isNullOrEmpty(sessionID)) {
                sessionID = DateUtils.currentTimestamp();
                log.debug("Set required tracking sessionID [" + sessionID + "] parameter.");
                asccCommonDasRequest.getTracking().setSessionID(sessionID);
            }

            String requestID = asccCommonDasRequest.getTracking().getRequestID();
            if (Check.isNullOrEmpty(requestID)) {
                requestID = DateUtils.currentTimestamp();
                log.debug("Set optional tracking requestID [" + requestID + "] parameter.");
                asccCommonDasRequest.getTracking().setRequestID(requestID);
            }

            String applicationName = asccCommonDasRequest.getClient().getApplication().getName();
            if (Check.isNullOrEmpty(applicationName)) {
                applicationName = "DAS";
                asccCommonDasRequest.getClient().getApplication().setName(applicationName);
                log.debug("Set required client application name [" + applicationName + "] parameter.");
            }

            String taskProcess = asccCommonDasRequest.getClient().getTask().getProcess();
            if (Check.isNullOrEmpty(taskProcess)) {
                taskProcess = "IB";
                log.debug("Set required task process [" + taskProcess + "] parameter.");
                asccCommonDasRequest.getClient().getTask().setProcess(taskProcess);
            }
            String taskMode = asccCommonDasRequest.getClient().getTask().getMode();
            if (Check.isNullOrEmpty(taskMode)) {
                // Stores the enum constant name Online, whereas AsccCommonDasUtil writes a
                // lowercase online onto the service request.
                taskMode = TaskMode.Online.name();
                log.debug("Set required task mode [" + taskMode + "]");
                asccCommonDasRequest.getClient().getTask().setMode(taskMode);
            }

        } catch (RuntimeException e) {
            // Failures end up in the response object instead of propagating, so the caller has to
            // inspect the response to learn that preparation failed.
            log.error("Unhandled Exception in %s", this.getClass().getName(), e);
            ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, USECASE,
                    e.getMessage(), e);
        }
    }
}
