/*
 * Reads one boolean from the request folder, may start every service job in a single synchronous
 * backend call, and writes a job count to the response folder. The backend business layer service
 * is fetched from the global ServiceRegistry. Failures reading or writing the folders are logged
 * and rethrown as IbBackendException with codes 0001 and 0002. Backend failures are rethrown
 * without logging.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;

/**
 * The Class ServiceJobManager.
 */
class ServiceJobManager {

    /** The logger. */
    private static final IBProtocol logger = IBProtocol.getLogger(ServiceJobManager.class);


    /**
     * Instantiates a new service jobmanager.
     */
    public ServiceJobManager() {
    }


    /**
     * Gets the ascc BL service.
     *
     * @return the ascc BL service
     */
    private BackendBusinessLayerService getAsccBlService() {
        // The service is fetched from the registry on each call and not kept in a field, so
        // whatever is registered at call time is used.
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getBackendBlService();
    }


    /**
     * Process.
     *
     * @param requestFolder the request folder
     * @param responseFolder the response folder
     * @throws IbBackendException the ib backend exception
     */
    public void process(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) throws IbBackendException {

        // Needs no initial value: the catch below always throws, so the flag is definitely
        // assigned whenever it is read.
        boolean startAllServiceJobs;

        try {

            EnumerationVariableAtom selector = IndiaAccessWithRelativePath.getEnabledAtom(requestFolder, "Aktionen", EnumerationVariableAtom.class);
            startAllServiceJobs = IndiaAccessWithRelativePath.readBoolean(selector, "Start all service jobs");
        } catch (IndiaAccessException e1) {
            final String log_message = "Object not found! (Request folder 'Start all service jobs')";
            logger.error(log_message);
            // Code 0001 marks the request-side failure; the message is prefixed with this class's
            // name in angle brackets and the original exception is kept as the cause.
            throw IbBackendExceptionBuilder.byCode(Usecase.SERVICE_JOB_MANAGER, "0001").withSource("IbAsccTactic").withMessage("<" + this.getClass().getName() + "> " + log_message)
                    .withThrowable(e1).build();
        }

        // Starts at zero so that when the flag is false the response still receives 0 under '#
        // Jobs'.
        int serviceJobs = 0;

        if (startAllServiceJobs) {
            try {
                serviceJobs = getAsccBlService().getServiceJobManager().startAllServiceJobsSync();
            } catch (BackendException e) {
                // Rethrown under the use case carried by the backend exception rather than
                // SERVICE_JOB_MANAGER, and, unlike the folder errors, not logged here.
                throw IbBackendExceptionBuilder.byThrowable(e.getUsecase(), e).build();
            }
        }

        try {
            IndiaAccessWithRelativePath.writeInteger(responseFolder, "# Jobs", serviceJobs);
        } catch (IndiaAccessException e) {
            final String log_message = "Object not found! (Response folder '# Jobs')";
            logger.error(log_message);
            // Code 0002 marks the response-side failure; by this point any requested job start has
            // already run and is not undone.
            throw IbBackendExceptionBuilder.byCode(Usecase.SERVICE_JOB_MANAGER, "0002").withSource("IbAsccTactic").withMessage("<" + this.getClass().getName() + "> " + log_message)
                    .withThrowable(e).build();
        }

    }

}
