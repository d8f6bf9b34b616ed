/*
 * Starts ASCC redocumentation service jobs after a login and reports the state of each job. The
 * jobs come either from the request's explicit IDs or from the cache, filtered by VIN and Diogenes
 * name with "*" for a missing filter. The async flag chooses the path. The async path only hands
 * the IDs to the service job manager. The sync path waits for the backend replies and turns them
 * into one JobResponseState per reply through fillJobStatesForResponse. Runtime exceptions become
 * a generic DAS_IB_CONN_001 ASCC error, while backend exceptions on the sync path become a backend
 * error definition.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.login.DasLogin;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.DASProcessorASCCUsecase;
import com.ixtatia.ib.dasinterface.usecases.ascc.IDASProcessoerAsccUsecase;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.cache.RedocVehicleExtendedInfoRequestProvider;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoRedocumentationDasProcessor extends DasProcessorService<DoRedocumentationDasRequest, DoRedocumentationDasResponse> {
    private static final IDASProcessoerAsccUsecase USECASE = DASProcessorASCCUsecase.DOREDOCDOCUMENTATION;

    @Override
    protected void process(final DoRedocumentationDasRequest doRedocumentationDasRequest, final DoRedocumentationDasResponse asccResponse) {

        try {

            log.info("Begin to process [" + DoRedocumentationDasRequest.class.getSimpleName() + "]");
            
            // Login comes first; on failure no job is looked up or started.
            if (!new DasLogin().doLogin(doRedocumentationDasRequest, asccResponse)) {
                return;
            }
            
            List<String> jobIDsToStart = getJobIDsToStart(doRedocumentationDasRequest);
            log.info("Detected service jobs to start: " + Arrays.toString(jobIDsToStart.toArray()));
            
            // A null async flag counts as false, so only an explicit TRUE starts the jobs in the
            // background.
            if (doRedocumentationDasRequest.getAsync() != null && doRedocumentationDasRequest.getAsync()) {
                startServiceJobsAsync(jobIDsToStart);
            } else {
                // Only the sync path fills jobStates; after an async start, getJobStates on the
                // response yields an empty list.
                startServiceJobsSync(asccResponse, jobIDsToStart);
            }
            
        } catch (RuntimeException e) {
            
            log.error("Unhandled Exception in %s", this.getClass().getName(), e);
            
            // Covers runtime exceptions from login, job selection and both start paths.
            AsccErrorDasResponseUtil.prepareAsccError(asccResponse, 
                    1,
                    1,
                    IbErrorCodesOthers.DAS_IB_CONN_001.getCode(), 
                    IbErrorCodesOthers.DAS_IB_CONN_001.getSource(),
                    USECASE.getDescription(),
                    e.getMessage(),
                    e);
            
        }
    }

    private void startServiceJobsAsync(List<String> jobIDsToStart) {
        // Returns nothing, so this request gets no per-job feedback.
        getAsccBlService().getServiceJobManager().startServiceJobsAsync(jobIDsToStart);
    }

    private void startServiceJobsSync(final DoRedocumentationDasResponse doRedocumentationDasResponse, List<String> jobIDsToStart) {        
        
        try {
                    
            BackendResponseData.ServiceJobResponses response = getAsccBlService().getServiceJobManager().startServiceJobsSync(jobIDsToStart);

            List<JobResponseState> jobStates = fillJobStatesForResponse(response);
            doRedocumentationDasResponse.setJobStates(jobStates);                    
                    
        } catch (BackendException e) {
            
            log.error("Failed executing redoc", e);
            
            // The BackendException is wrapped into an IbBackendException with its own use case, so
            // the response carries the backend error definition instead of the generic connection
            // code.
            IbBackendException ibBackendException = IbBackendExceptionBuilder.byThrowable(e.getUsecase(), e).build();
            ErrorDasResponseUtil.prepareError(doRedocumentationDasResponse, new BackendErrorDefinition(ibBackendException), e.getMessage(), e);
        }
        
    }

    /**
     * Creates one entry per backend job response, in reply order. An entry with state 0 and no
     * error means the service reported state 0. A nonzero state also sets a JobError from the
     * message fields. A missing response sets the fallback JobError "ASCC"/"default" and leaves
     * the state at 0.
     */
    private List<JobResponseState> fillJobStatesForResponse(BackendResponseData.ServiceJobResponses response) {
        List<JobResponseState> jobStates = new ArrayList<JobResponseState>();
        List<BackendResponseData.ServiceJobResponse> jobResponses = response.getJobResponses();
        for (BackendResponseData.ServiceJobResponse jobResponse : jobResponses) {
            String jobID = jobResponse.getJobId();
            
            JobResponseState jobResponseState = new JobResponseState();
            jobResponseState.setJobID(jobID);
            // The entry is added before its state is known, so every job appears even when nothing
            // else is filled in.
            jobStates.add(jobResponseState);
            
            if (jobResponse.getOptResponse().isPresent()) {
                BackendCommons.Service service = jobResponse.getOptResponse().get();
            
                if (service != null && service.getServiceState() != null) {
                    
                    BackendCommons.ResponseState serviceState = service.getServiceState();
                    // State 0 is treated as no error. For example, a reply with state 0 leaves
                    // jobState at 0 and jobError null, while state 2 sets both.
                    if (serviceState != null && serviceState.getState() != 0) {
                        // fill the job response state
                        String msgSource = serviceState.getMsgSource();
                        String msgCode = serviceState.getMsgCode();
                        String msg = serviceState.getMsg();
                        jobResponseState.setJobState(serviceState.getState());
                        jobResponseState.setJobError(new JobError(msgSource, msgCode, msg));
                        
                        log.error("Service job ["+ jobID +"] returned with a ResponseState source [" + msgSource +"], code [" + msgCode +"], message [" + msg  +"]");
                    }
                }
                
                // A present response, whatever its state, skips the missing-response handling
                // below.
                continue;
            }
            // ups..no service response object available
            String errorMsg = "No service response object available for job id [" + jobID +"]";
            log.error(errorMsg);
            // jobState is left at its default 0 here, so callers must check jobError to tell this
            // case apart from a job without errors.
            jobResponseState.setJobError(new JobError("ASCC", "default", errorMsg));
            
        }
        
        return jobStates;
    }

    private List<String> getJobIDsToStart(DoRedocumentationDasRequest doRedocumentationDasRequest) {
        List<String> jobIDsToStart;
        // getJobIDs never returns null, so an unset list simply selects the cache path.
        if (!doRedocumentationDasRequest.getJobIDs().isEmpty()) {
            
            // start all explicitly entered ServiceJobs (ignore vin/diogenes)
            jobIDsToStart = doRedocumentationDasRequest.getJobIDs();
            
        } else {
            
            // start all matching ServiceJobs from cache
            String vin = nullToWildcard(doRedocumentationDasRequest.getVin());
            String diogenesName = nullToWildcard(doRedocumentationDasRequest.getDiogenesName());
            // The cache lookup uses "*" for each missing filter, so with neither VIN nor Diogenes
            // name set it asks for every cached job.
            jobIDsToStart = RedocVehicleExtendedInfoRequestProvider.getAllServiceJobIDs(vin, diogenesName);
            
        }
        return jobIDsToStart;
    }

    private String nullToWildcard(String input) {
        if (input != null) return input; else return "*"; 
    }
    
    private BackendBusinessLayerService getAsccBlService() {
        // The backend service is looked up in the registry on each call rather than kept in a
        // field.
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getBackendBlService();
    }
    
}
