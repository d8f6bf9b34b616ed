/*
 * Records the logged-in user's details in the Authoring-System and the logs. run sets the task
 * description, logs the online authentication outcome to Aqua, and blanks the user fields in the
 * Authoring-System. It then writes the user data as an info table and saves the id and full name
 * back. It always finishes with CONTINUE_NEXTSTATE_OK, which is recorded as the task result.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetuserdata;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.ResultDefinition;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.session.data.UserData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;

public class SaveAndLogUserDataModule implements IModule<SaveAndLogUserDataModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(SaveAndLogUserDataModule.class);
    private final SaveAndLogUserDataModuleContext moduleContext;

    public SaveAndLogUserDataModule(SaveAndLogUserDataModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public SaveAndLogUserDataModuleResult run() throws ControlFlowException {

        moduleContext.setDescription_GETTING_USER_RIGHTS();

        // aqua logging if users authentication was OK or if was NOT OK
        loginResultLogToAqua();

        // Clear the user information (contact data) in the Authoring-System.
        moduleContext.clearUserInformationInIndia();

        // Clearing comes first because saving sets only the id and name, so phone, fax and email
        // stay blank rather than keeping earlier values.
        final UserData userData = moduleContext.getUserData();

        // Log all user data.
        logUserData(userData);

        // Save user data to Authoring-System.
        moduleContext.saveUserInformationToIndia( userData );

        // No path here returns another result; failures to clear or save are only logged inside
        // the context.
        final SaveAndLogUserDataModuleResult continueNextstateOk = SaveAndLogUserDataModuleResult.CONTINUE_NEXTSTATE_OK;
        moduleContext.addTaskResult(MainTask.SaveAndLogUserDataModule, continueNextstateOk.getModuleResult());
        return continueNextstateOk;
    }

    /**
     * Each row pairs a label with a value; the workshop ids, company ids and roles are rendered
     * with toString.
     */
    private void logUserData(UserData userData) {
        final List<String[]> tableContent = new ArrayList<>();

        tableContent.add(new String[]{ "User ID:", userData.getUserId() });
        tableContent.add(new String[]{ "User First name:", userData.getUserFirstName() });
        tableContent.add(new String[]{ "User Name:", userData.getUserName() });
        tableContent.add(new String[]{ "WorkshopIDs:", userData.getWorkshopIds().toString() });
        tableContent.add(new String[]{ "CompanyIDs:", userData.getCompanyIds().toString() });
        tableContent.add(new String[]{ "UserRoles:", userData.getUserRoles().toString() });

        logger.logInfoTable("User Data", tableContent);
    }

    /**
     * Sends the id of ResultDefinition.OK when the user is authenticated online and the id of NOK
     * otherwise, so an offline user is logged as NOK.
     */
    private void loginResultLogToAqua() {

        final String logString;

        if (moduleContext.isUserOnlineAuthenticated()) {
            logString = ResultDefinition.OK.getId();
        } else {
            logString = ResultDefinition.NOK.getId();
        }

        moduleContext.log(logString);
    }




}
