/*
 * Sends a redoc request to the ASCC online client as a service job, not as a direct call, and
 * wraps the returned job id in a new IB response. The public storeInCache first builds the request
 * through the inherited createServiceRequest. It then hands the request to the private overload,
 * which calls createServiceJob and records state 0 with the id, or state 1 with a message when no
 * id comes back. ASCC failures are rethrown as backend exceptions tagged with the definition's use
 * case.
 */
package com.ixtatia.ib.infrastructure.ascc.executor.impl;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.RedocUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.executor.RedocExecutor;
import com.ixtatia.ib.infrastructure.ascc.response.RedocResponse;
import com.ixtatia.ib.infrastructure.ascc.wrapper.ResponseStateWrapper;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RedocExecutorImpl<AsccResp extends IServiceFunction, IbResp extends RedocResponse> extends OnlineExecutorImpl<AsccResp, IbResp>
        implements RedocExecutor<IbResp> {

    /**
     * creates Logger
     */
    private static final IBProtocol logger = IBProtocol.getLogger(RedocExecutorImpl.class);


    /**
     * The same definition is also given to the superclass; this copy supplies the description for
     * the log, the response factory and the use case attached to errors.
     */
    private final RedocUsecaseDefinition<AsccResp, IbResp> usecaseDefinition;


    public RedocExecutorImpl(RedocUsecaseDefinition<AsccResp, IbResp> usecaseDefinition, IAsccOnline asccOnline) {
        super(usecaseDefinition, asccOnline);
        this.usecaseDefinition = usecaseDefinition;
    }

    @Override
    public IbResp storeInCache() throws BackendException {

        logger.debug("--- START IbAscc-Task ---");
        logger.debug(String.format("Storing request %s in cache.", usecaseDefinition.getDescription()));

        logger.debug("<<<<< Step 1: Prepare request... >>>>>");
        // The request must be built before the job is created, because the overload below only
        // forwards the request it is given.
        ServiceRequest<? extends IServiceFunction> serviceRequest = createServiceRequest();

        logger.debug("<<<<< Step 2: Store redoc request in cache... >>>>>");
        IbResp ibResponse = storeInCache(serviceRequest);

        logger.debug("--- END IbAscc-Task ---");
        return ibResponse;

    }

    private IbResp storeInCache(ServiceRequest<? extends IServiceFunction> asccRequest) throws BackendException {

        // The first argument to createServiceJob is the current time, formatted with
        // SimpleDateFormat's default pattern for the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat();
        String timeStamp = sdf.format(new Date());

        try {

            String jobID = asccOnline.createServiceJob(timeStamp, asccRequest);

            // handle response data
            IbResp response = usecaseDefinition.createNewResponse();
            ResponseStateWrapper asccResponseState = new ResponseStateWrapper();

            // A null id is not raised as an exception: the caller still gets a response with state
            // 1 and the message, and no job id set.
            if (jobID != null) {
                logger.debug("Created Service Job with ID: " + jobID);
                response.getReponseClientData().setJobId(jobID);
                asccResponseState.setState(0);
            } else {
                String message = "No Job ID created!";
                logger.error(message);
                asccResponseState.setState(1);
                asccResponseState.setMsg(message);
            }
            response.getReponseClientData().setResponseState(asccResponseState);


            return response;
        } catch (AsccException e) {
            logger.error("AsccException from ASCC Call", e);
            throw AsccLayerExceptionBuilder.byThrowable(usecaseDefinition.getUsecase(), e).build();
        }
    }

}
