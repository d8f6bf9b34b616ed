/*
 * Runs one online MScn request. It first asks for vehicle information for the request's FIN or
 * VIN. It then starts a background thread that saves an encrypted copy of the request data for the
 * support package. Finally it calls the ASCC service through the module context. The save and the
 * service call run at the same time, and a failed save is only logged, so it never changes the
 * response. Callers read the response with getResponse after execute returns.
 */
package com.ixtatia.ib.common.services.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.domain.ascc.vehicleInformation.GetVehicleInfoConvenience;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IGetMScnRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetMScnResponse;

import java.io.File;

/**
 * This class implements a call for the get MScn data in online mode.
 *
 * It checks that the vehicle is known in VeDoc, saves an encrypted copy of the request in a background thread and
 * calls the ASCC web service.
 */
class GetMScnOnline {

    private static final IBProtocol logger = IBProtocol.getLogger(GetMScnOnline.class);

    private final GetMScnOnlineModuleContext context;

    private final IGetMScnRequestData requestData;

    /**
     * Null until execute completes, and stays null if execute throws.
     */
    private IGetMScnResponse response;

    public GetMScnOnline(final GetMScnOnlineModuleContext context, final IGetMScnRequestData requestData) {
        this.context = context;
        this.requestData = requestData;

    }

    public IGetMScnResponse getResponse() {
        return response;
    }

    /**
     * Order matters: if the vehicle check throws, neither the encrypted copy nor the service call
     * happens. The thread is started before getMScn so that saving overlaps the remote call.
     */
    public void execute() throws IbAsccException {
        logger.info("GetMScnOnline Request for " + requestData);

        checkVehicleInVedoc(requestData.getFinOrVin());
        logger.info(" Vehicle is in VeDoc. Using ASCC GetMScn.");
        createEncryptedGetMScnRequestData4Support();

        response = context.getMScn(requestData);
    }

    private void checkVehicleInVedoc(final String fin) throws IbAsccException {
        new GetVehicleInfoConvenience(fin).execute();
    }

    private void createEncryptedGetMScnRequestData4Support() {
        final File encryptedFile = IBProtocolManager.getManagerInstance().buildGetMScnRequestDataFileName(getDiogenesName());
        startCreateEncryptedGetMScnRequestDataThread(encryptedFile);
    }

    private String getDiogenesName() {
        // Without an ECU request, or when its name fails validation, an empty name is passed to
        // the file name builder instead.
        if ((requestData.getEcuRequest() != null) && requestData.getEcuRequest().getDiogenesName().isValid()) {
            return requestData.getEcuRequest().getDiogenesName().get();
        } else {
            return "";
        }
    }

    private void startCreateEncryptedGetMScnRequestDataThread(final File fileToCreate) {
        final Runnable createRunnable = new CreateEncryptedGetMScnRequestDataRunnable(requestData, fileToCreate);
        final Thread createEncryptedGetMScnRequestDataThread = ThreadUtil.createIbThread(createRunnable,
                "GetMScn Encryption Thread");
        createEncryptedGetMScnRequestDataThread.start();
    }

    /**
     * Declared as an inner class so it can use the outer context; its own requestData field holds
     * the same object the outer instance passes in.
     */
    private final class CreateEncryptedGetMScnRequestDataRunnable implements Runnable {
        private final File encryptedFile;
        private final IGetMScnRequestData requestData;

        private CreateEncryptedGetMScnRequestDataRunnable(final IGetMScnRequestData requestData, final File fileToCreate) {
            this.requestData = requestData;
            encryptedFile = fileToCreate;
        }

        @Override
        public void run() {
            logger.debug("Saving encrypted request file to: " + encryptedFile.getAbsolutePath());
            // Catches every exception so nothing escapes the background thread; the outcome shows
            // only in the log.
            try {
                encrypt(encryptedFile);
                logger.info("Encrypted request file for supportpackage successfully saved to: " + encryptedFile.getAbsolutePath());
            } catch (final IbAsccException e) {
                final String message = "Could not save request file. ";
                logger.error(message, e);
            } catch (final Exception e) {
                logger.error("Execute request encryption error", e);
            }
        }

        private void encrypt(final File target) throws IbAsccException {
            final String message = String.format("Encrypting %s data to %s", requestData.getClass().getSimpleName(), target.getAbsolutePath());
            logger.info(message);
            context.getMScnSaveRequest(requestData, target);
        }

    }
}
