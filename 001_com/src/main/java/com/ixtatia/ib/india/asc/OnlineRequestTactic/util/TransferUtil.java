/*
 * Copies request data into a backend ServiceRequestWrapper. addUserData passes the user ID and the
 * optional workshop IDs. addDefaultStatisticInformation builds a fresh statistic record and writes
 * its name, patch and version into the client's application. It then writes platform, task mode,
 * process and step into the client and its task, and session and request IDs into tracking. Task
 * and tracking fields are written only when those parts already exist.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.util;

import com.ixtatia.ascc.xmlBind.common.Application;
import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.ClientWrapper;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserData;
import com.google.common.base.Strings;

import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TransferUtil {

    private static final Logger logger = LogManager.getLogger(TransferUtil.class);

    private static final String ECU_DATA_HINT_PREFIX = "try adding ecu data to request if available: ";

    /**
     * Set the user data like User ID to the service request wrapper
     *
     * @param userData the user data for the request
     * @param requestWrapper the request wrapper to add the user data
     */
    public static void addUserData(UserData userData, BackendCommons.ServiceRequestWrapper requestWrapper) {
        String userId = userData.getUserId();
        logger.debug(new StringBuilder("Setting UserId: ").append(userId).toString());

        List<String> companyIds = userData.getWorkshopIds();
        if (companyIds != null) {
            logger.debug(new StringBuilder("Adding organisation IDs: ").append(companyIds).toString());
        } else {
            logger.debug("No workshop Ids set.");
        }

        // A null workshop list becomes an empty Optional, so the wrapper can tell absent IDs from
        // a given list; the user ID is passed as is, even when null.
        requestWrapper.setUserData(userId, Optional.ofNullable(companyIds));
    }

    public static void addDefaultStatisticInformation(BackendCommons.ServiceRequestWrapper wrapper) {
        logger.debug("Additional information:");

        // A new builder on every call re-reads the version and the hardware and system IDs from
        // the platform API.
        BackendRequestData.StatisticInformation stat = new StatisticInformationBuilder().build();

        // Null name, patch or version become "", so neither the application fields nor the log
        // lines receive null.
        final String appName = Strings.nullToEmpty(stat.getName());
        final String appPatch = Strings.nullToEmpty(stat.getPatch());
        final String appVersion = Strings.nullToEmpty(stat.getVersion());

        logger.debug(new StringBuilder(" -Application name: ").append(appName).toString());
        logger.debug(new StringBuilder(" -Application patch: ").append(appPatch).toString());
        logger.debug(new StringBuilder(" -Application version: ").append(appVersion).toString());

        // There are three cases: update the existing application in place, attach a new
        // application through the underlying client of a ClientWrapper, or, when there is no
        // client, fill a newly built Client.
        if (wrapper.getClient() != null) {
            if (wrapper.getClient().getApplication() != null) {
                wrapper.getClient().getApplication().setName(appName);
                wrapper.getClient().getApplication().setPatch(appPatch);
                wrapper.getClient().getApplication().setVersion(appVersion);
            } else {
                // This branch casts the client to ClientWrapper, so it requires that client type
                // whenever the application is missing.
                Application app = new Application();
                app.setName(appName);
                app.setPatch(appPatch);
                app.setVersion(appVersion);
                ((ClientWrapper) wrapper.getClient()).getClient().setApplication(app);
            }
        } else {
            Client client = new Client();
            client.setApplication(new Application());
            client.getApplication().setName(appName);
            client.getApplication().setPatch(appPatch);
            client.getApplication().setVersion(appVersion);
        }

        // Platform is set only when the record has one; when it is null, the client's existing
        // platform is left untouched.
        if (stat.getPlatform() != null) {
            String platform = stat.getPlatform();
            wrapper.getClient().setPlatform(platform);
            logger.debug(new StringBuilder(" -Client platform: ").append(platform).toString());
        } else {
            logger.debug(" -Client platform: <not set>");
        }

        // Mode is set only if it has a value and a task exists; for a record from
        // StatisticInformationBuilder, mode is never null, for example "ABC_-".
        if (stat.getMode() != null && wrapper.getClient().getTask() != null) {
            String taskMode = stat.getMode();
            wrapper.getClient().getTask().setMode(taskMode);
            logger.debug(new StringBuilder(" -Task mode: ").append(taskMode).toString());
        } else {
            logger.debug(" -Task mode: <not set>");
        }

        // Unlike mode and step, a null process is still written as "" whenever a task exists,
        // which overwrites any earlier process value.
        String taskProcess = "";

        if (stat.getProcess() != null) {
            taskProcess = stat.getProcess();
        }

        if (wrapper.getClient().getTask() != null) {
            wrapper.getClient().getTask().setProcess(taskProcess);
            logger.debug(new StringBuilder(" -Task process: ").append(taskProcess).toString());
        }

        if (stat.getStep() != null && wrapper.getClient().getTask() != null) {
            String taskStep = stat.getStep();
            wrapper.getClient().getTask().setStep(taskStep);
            logger.debug(new StringBuilder(" -Task step: ").append(taskStep).toString());
        } else {
            logger.debug(" -Task step: <not set>");
        }

        addTrackingData(wrapper, stat);
    }

    /**
     * Each tracking ID is set only when both the ID and the wrapper's tracking part are non-null;
     * otherwise a "<not set>" debug line is logged.
     */
    private static void addTrackingData(BackendCommons.ServiceRequestWrapper wrapper,
            BackendRequestData.StatisticInformation stat) {
        if (stat.getSessionId() != null && wrapper.getTracking() != null) {
            String sessionId = stat.getSessionId();
            wrapper.getTracking().setSessionId(sessionId);
            logger.debug(new StringBuilder(" -Tracking sessionId: ").append(sessionId).toString());
        } else {
            logger.debug(" -Tracking sessionId: <not set>");
        }

        if (stat.getRequestId() != null && wrapper.getTracking() != null) {
            String requestId = stat.getRequestId();
            wrapper.getTracking().setRequestId(requestId);
            logger.debug(new StringBuilder(" -Tracking requestId: ").append(requestId).toString());
        } else {
            logger.debug(" -Tracking requestId: <not set>");
        }
    }

    private TransferUtil() {
        // prevent instantiation
    }

}
