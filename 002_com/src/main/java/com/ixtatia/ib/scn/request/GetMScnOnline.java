/*
 * Sends one GetMScn online request. It first checks the vehicle through a vehicle-info call, then
 * starts a background thread that saves an encrypted copy of the request for a support package,
 * and finally stores the backend answer for getResponse(). The main call and the file thread use
 * the same request object and run at the same time.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.domain.ascc.vehicleInformation.GetVehicleInfoConvenience;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.io.File;

class GetMScnOnline extends AbstractAsccUsecase {
    private static final IBProtocol logger = IBProtocol.getLogger(GetMScnOnline.class);
    private final BackendRequestData.IGetMScnRequestData requestData;
    /**
     * Stays null until execute() has returned normally, so read it only after a successful
     * execute().
     */
    private BackendResponseData.IGetMScnResponse response;

    public GetMScnOnline(BackendRequestData.IGetMScnRequestData requestData) {
        this.requestData = requestData;
    }

    public BackendResponseData.IGetMScnResponse getResponse() {
        return this.response;
    }

    /**
     * The steps run in this order: vehicle check, background file thread, backend call. If the
     * vehicle check throws, no file is written and no request is sent.
     */
    public void execute() throws IbAsccException {
        logger.info("GetMScnOnline Request for " + this.requestData);
        checkVehicleInVedoc(this.requestData.getFinOrVin());
        logger.info(" Vehicle is in VeDoc. Using ASCC GetMScn.");

        // The thread is never joined, so the response can come back before or after the file is
        // written. Errors in the thread are only logged and do not reach the caller.
        createEncryptedGetMScnRequestData4Support();

        this.response = getAsccBlService().getMScn(this.requestData);
    }

    private void checkVehicleInVedoc(String fin) throws IbAsccException {
        GetVehicleInfoConvenience getVehicleInfoConvenience = new GetVehicleInfoConvenience(fin);
        getVehicleInfoConvenience.execute();
    }

    private void createEncryptedGetMScnRequestData4Support() {
        File encryptedFile = IBProtocolManager.getManagerInstance().buildGetMScnRequestDataFileName(getDiogenesName());
        startCreateEncryptedGetMScnRequestDataThread(encryptedFile);
    }

    /**
     * Returns "" when there is no ECU request or its name fails validation. The file name is then
     * built from that value.
     */
    private String getDiogenesName() {
        if (null == this.requestData.getEcuRequest() || !this.requestData.getEcuRequest().getDiogenesName().isValid()) {
            return "";
        }

        return this.requestData.getEcuRequest().getDiogenesName().get();
    }

    private void startCreateEncryptedGetMScnRequestDataThread(File fileToCreate) {
        Runnable createRunnable = new CreateEncryptedGetMScnRequestDataRunnable(this.requestData, fileToCreate);
        Thread createEncryptedGetMScnRequestDataThread = ThreadUtil.createIbThread(createRunnable, "GetMScn Encryption Thread");
        createEncryptedGetMScnRequestDataThread.start();
    }

    private static final class CreateEncryptedGetMScnRequestDataRunnable implements Runnable {

        private final BackendRequestData.IGetMScnRequestData requestData;
        private final File encryptedFile;

        private CreateEncryptedGetMScnRequestDataRunnable(BackendRequestData.IGetMScnRequestData requestData, File fileToCreate) {
            this.requestData = requestData;
            this.encryptedFile = fileToCreate;
        }

        /**
         * Catches every exception, because nothing above run() on the new thread would handle one.
         * An IbAsccException and any other exception get different log messages.
         */
        @Override
        public void run() {
            logger.debug("Saving encrypted request file to: " + this.encryptedFile.getAbsolutePath());

            try {

                encrypt(this.encryptedFile);

                logger.info("Encrypted request file for supportpackage successfully saved to: " + this.encryptedFile.getAbsolutePath());

            } catch (IbAsccException e) {
                String errorMessage = "Could not save request file. ";
                logger.error(errorMessage, e);
            } catch (Exception ex) {
                logger.error("Execute request encryption error", ex);
            }
        }

        private void encrypt(File target) throws IbAsccException {
            String message = String.format("Encrypting %s data to %s", this.requestData.getClass().getSimpleName(), target.getAbsolutePath());
            logger.info(message);
            // Calls the service statically through the outer class, because this nested class is
            // static and holds no GetMScnOnline instance.
            GetMScnOnline.getAsccBlService().getMScnSaveRequest(this.requestData, target);
        }

    }

}
