/*
 * Supplies SaveAndLogUserDataModule with user data, Authoring-System access, Aqua logging and task
 * results through three service clients. Writes to the Authoring-System go through the central
 * tool access, fetched from the common client on each call. Both write methods catch
 * DataAccessException, log it and return normally, so a failed write never stops the module.
 * ControlFlowException is not caught and passes to the caller.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetuserdata;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUserInformationServiceClient;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SaveAndLogUserDataModuleContext {

    private static final IBProtocol logger = IBProtocol.getLogger(SaveAndLogUserDataModuleContext.class);

    private final IMainServiceClient mainServiceClient;
    private final ICommonServiceClient commonServiceClient;
    private final IUserInformationServiceClient userInformationServiceClient;

    SaveAndLogUserDataModuleContext(IUserInformationServiceClient userInformationServiceClient,
                                    IMainServiceClient mainServiceClient,
                                    ICommonServiceClient commonServiceClient) {

        this.userInformationServiceClient = userInformationServiceClient;
        this.mainServiceClient = mainServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    void setDescription_GETTING_USER_RIGHTS() {
        mainServiceClient.setDescription_GETTING_USER_RIGHTS();
    }

    /**
     * Writes an empty string to user id, name, phone, fax and email in that order. If one setter
     * throws DataAccessException, the later setters are skipped and the success message is not
     * logged.
     */
    void clearUserInformationInIndia() throws ControlFlowException {
        final String emptyString = "";
        final IIbCentralToolAccess centralToolAccess = getCentralToolAccess();
        try {
            centralToolAccess.setUserId(emptyString);
            centralToolAccess.setUserName(emptyString);
            centralToolAccess.setPhone(emptyString);
            centralToolAccess.setFax(emptyString);
            centralToolAccess.setEmail(emptyString);

            logger.info("Clear user data in Authoring-system was <b>successful</b>.");
        } catch (final DataAccessException e) {
            logger.error("Clear user data in Authoring-system <b>failed</b>.", e);
        }
    }

    /**
     * Sets the user id and a name joined as first name, a space, then name, so first name A and
     * name B give "A B". As in clearing, a DataAccessException thrown after the id was set leaves
     * the id written and the name not set.
     */
    void saveUserInformationToIndia(UserData userData) throws ControlFlowException {

        final IIbCentralToolAccess centralToolAccess = getCentralToolAccess();
        try {
            centralToolAccess.setUserId( userData.getUserId() );
            centralToolAccess.setUserName( userData.getUserFirstName() + " " + userData.getUserName() );
            logger.info("Save user data to Authoring-system was <b>successful</b>.");
        } catch (final DataAccessException e) {
            logger.error("Save user data to Authoring-system <b>failed</b>.", e);
        }
    }

    /**
     * Logs the given OK or NOK id under the ASC function, the ASC_USE_CASE_ERROR step and the
     * USER_LOGIN item.
     */
    void log(String logString){
        commonServiceClient.getAquaLogger().log(
                AquaDiagFunction.ASC,
                AquaProcessStep.ASC_USE_CASE_ERROR,
                AquaItems.USER_LOGIN,
                logString
        );
    }

    public boolean isUserOnlineAuthenticated() {
        return userInformationServiceClient.isUserOnlineAuthenticated();
    }

    /**
     * The module calls this once per run and uses the same UserData for both the log table and the
     * save.
     */
    public UserData getUserData() {
        return userInformationServiceClient.getUserData();
    }

    private IIbCentralToolAccess getCentralToolAccess() {
        return commonServiceClient.getCentralToolAccess();
    }

    void addTaskResult(MainTask task, ModuleResult moduleResult) {
        mainServiceClient.addTaskResult(task, moduleResult);
    }


}
