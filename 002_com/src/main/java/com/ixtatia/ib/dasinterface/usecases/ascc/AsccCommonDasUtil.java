/*
 * Static helpers that move data between ASCC DAS requests and responses and the backend service
 * wrapper. On the way in, createAsccCommonDasRequestObjects builds missing nested objects.
 * transferStatisticInformation then copies non-empty tracking and client values into the
 * ServiceRequestWrapper and fills any still-empty required values with defaults. On the way back,
 * transferAsccResponseInfo copies tracking, timing and service data from ResponseClientData into
 * an AsccCommonDasResponse and records a nonzero backend state as an error. isFallback tests the
 * request's fallback pathnames, and copyProperties copies matching bean properties between two
 * objects by reflection.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.Application;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.AsccSetting;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.Client;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.ClientSessionTracking;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.Task;
import com.ixtatia.ib.domain.backend.redocumentation.util.TransferUtilExtended;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.ResponseClientData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.base.Strings;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;

public final class AsccCommonDasUtil {

    private static final IBProtocol log = IBProtocol.getLogger(AsccCommonDasUtil.class);

    private AsccCommonDasUtil() {
        // prevent instance creation
    }

    /**
     * After this returns, tracking, client, client application and client task are all non-null,
     * and an AsccCommonDasRequest also has a non-null AsccSetting. Existing objects are kept and
     * never replaced, and the vehicle is left as it is.
     */
    static void createAsccCommonDasRequestObjects(AsccCommonDasRequestBase asccCommonDasRequestBase) {

        // Only the subclass carries an AsccSetting, so the runtime type is checked before casting.
        if (asccCommonDasRequestBase instanceof AsccCommonDasRequest) {
            AsccCommonDasRequest asccCommonDasRequest = (AsccCommonDasRequest) asccCommonDasRequestBase;
            if (asccCommonDasRequest.getAsccSetting() == null) {
                asccCommonDasRequest.setAsccSetting(new AsccSetting());
            }
        }

        if (asccCommonDasRequestBase.getTracking() == null) {
            asccCommonDasRequestBase.setTracking(new ClientSessionTracking());
        }

        if (asccCommonDasRequestBase.getClient() == null) {
            asccCommonDasRequestBase.setClient(new Client());
        }
        // Runs after the client check above, so getClient cannot return null here.
        if (asccCommonDasRequestBase.getClient().getApplication() == null) {
            asccCommonDasRequestBase.getClient().setApplication(new Application());
        }
        if (asccCommonDasRequestBase.getClient().getTask() == null) {
            asccCommonDasRequestBase.getClient().setTask(new Task());
        }
    }

    /**
     * Returns true when either fallback pathname is non-empty. A set source path with a null
     * target gives true. Both pathnames null or empty gives false, and so does a request without
     * any AsccSetting.
     */
    public static boolean isFallback(AsccCommonDasRequest request) {

        AsccSetting asccSetting = request.getAsccSetting();
        if (asccSetting != null) {
            //We consider evidence is fallback if one of the fallback pathname is not null or empty !!
            final boolean isSoruceFallback = !Strings.isNullOrEmpty(asccSetting.getFallbackSourcePathname());
            final boolean isTargetFallback = !Strings.isNullOrEmpty(asccSetting.getFallbackTargetPathname());
            if (isSoruceFallback || isTargetFallback) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the tracking IDs, execution date, duration, service ID and ASCC version from the
     * backend data into the response, replacing any earlier tracking object. A nonzero response
     * state also writes the backend's error code, source and message, together with the use case
     * description, into the response and sets totalState. A zero state leaves totalState and
     * serviceState untouched.
     */
    public static void transferAsccResponseInfo(AsccCommonDasResponse dasResponse, ResponseClientData asccInformation,
            Usecase usecase) {

        String sessionId = asccInformation.getSessionId();
        String requestId = asccInformation.getRequestId();
        log.debug(String.format("Retrieve tracking data sessionID [%s], requestID [%s]", sessionId, requestId));
        dasResponse.setTracking(new ClientSessionTracking());
        dasResponse.getTracking().setSessionID(sessionId);
        dasResponse.getTracking().setRequestID(requestId);

        // A missing execution date is sent as the string 0 instead of null.
        String dateTime = asccInformation.getExecutionDate() != null ? asccInformation.getExecutionDate().toString() : "0";
        Long duration = asccInformation.getDuration();
        String serviceID = asccInformation.getServiceId();
        String serviceVersion = asccInformation.getAsccVersion();

        log.debug(String.format(
                "Retrieve service data: dateTime [%s], serviceID [%s], serviceVersion [%s], duration [%s]", dateTime,
                serviceID, serviceVersion, duration));

        dasResponse.setDateTime(dateTime);
        // duration is a Long, so String.valueOf(Object) turns a null into the text null rather
        // than throwing.
        dasResponse.setDuration(String.valueOf(duration));
        dasResponse.setServiceID(serviceID);
        dasResponse.setServiceVersion(serviceVersion);

        BackendCommons.ResponseState responseState = asccInformation.getResponseState();
        // Only a nonzero state counts as an error here; serviceState is never set by this method.
        if (responseState.getState() != 0) {
            log.error(String.format("Retrieve total response error state [%s]", responseState.getState()));
            transferErrorData(dasResponse, responseState, usecase.getDescription());
            dasResponse.setTotalState(responseState.getState());
        }
    }

    /**
     * Passes the backend message code, source and text with the use case description to
     * ErrorDasResponseUtil, then logs the same values.
     */
    private static void transferErrorData(CommonDasResponse commonDasResponse,
            BackendCommons.ResponseState responseState, String usecase) {

        String msgCode = responseState.getMsgCode();
        String msgSource = responseState.getMsgSource();
        String msg = responseState.getMsg();
        ErrorDasResponseUtil.prepareError(commonDasResponse, msgCode, msgSource, usecase, msg);

        log.error(String.format("Retrieve error data: msgCode [%s], msgSource [%s], usecase [%s], msg [%s]", msgCode,
                msgSource, usecase, msg));
    }

    /**
     * Transfers all meta information from the DAS request down to the ASCC service request.
     *
     * @param request
     * @param serviceRequestWrapper
     */
    public static void transferStatisticInformation(AsccCommonDasRequestBase request,
            BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {

        log.debug(String.format("Transfer request [meta data] from DAS [%s] to ASCC [%s] request objects.",
                request, serviceRequestWrapper));

        // Only non-empty request values are copied, so the check that follows sets defaults only
        // where neither the request nor the wrapper already held a value.
        transferTrackingData(serviceRequestWrapper, request);
        transferClientData(serviceRequestWrapper, request);

        //CHECK for required values must be set
        checkAndSetRequiredAsccServiceRequestParameter(serviceRequestWrapper);
    }

    /**
     * Fills an empty sessionID, application name, task process and task mode on the wrapper with
     * the current timestamp, DAS, IB and online. The requestID gets no default here, unlike in the
     * preprocessor. The wrapper's tracking, client, application and task objects must exist, since
     * each is dereferenced without a check.
     */
    private static void checkAndSetRequiredAsccServiceRequestParameter(
            BackendCommons.ServiceRequestWrapper serviceRequest) {

        String sessionID = serviceRequest.getTracking().getSessionId();
        if (Check.isNullOrEmpty(sessionID)) {
            sessionID = DateUtils.currentTimestamp();
            log.debug(String.format("Set required tracking sessionID [%s] parameter.", sessionID));
            serviceRequest.getTracking().setSessionId(sessionID);
        }

        String applicationName = serviceRequest.getClient().getApplication().getName();
        if (Check.isNullOrEmpty(applicationName)) {
            applicationName = "DAS";
            log.debug(String.format("Set required client application name [%s] parameter.", applicationName));
            serviceRequest.getClient().getApplication().setName(applicationName);
        }

        String taskProcess = serviceRequest.getClient().getTask().getProcess();
        if (Check.isNullOrEmpty(taskProcess)) {
            taskProcess = "IB";
            log.debug(String.format("Set required task process [%s] parameter.", taskProcess));
            serviceRequest.getClient().getTask().setProcess(taskProcess);
        }
        String taskMode = serviceRequest.getClient().getTask().getMode();
        if (Check.isNullOrEmpty(taskMode)) {
            // Lowercase online, while the preprocessor stores the enum name Online.
            taskMode = "online";
            log.debug(String.format("Set required task mode [%s]", taskMode));
            serviceRequest.getClient().getTask().setMode(taskMode);
        }
    }

    /**
     * Copies sessionID and requestID only when they are non-empty, so an empty value leaves
     * whatever the wrapper already holds.
     */
    private static void transferTrackingData(BackendCommons.ServiceRequestWrapper serviceRequest,
            AsccCommonDasRequestBase asccCommonDasRequest) {
        ClientSessionTracking tracking = asccCommonDasRequest.getTracking();
        if (tracking != null) {
            log.debug("Transfer [tracking] data from DAS request");
            String sessionID = tracking.getSessionID();
            if (Check.isNotEmpty(sessionID)) {
                log.debug(String.format("Set tracking sessionID [%s]", sessionID));
                serviceRequest.getTracking().setSessionId(sessionID);
            } else {
                log.debug("No tracking [sessionID] is set");
            }
            String requestID = tracking.getRequestID();
            if (Check.isNotEmpty(requestID)) {
                log.debug(String.format("Set tracking requestID [%s]", requestID));
                serviceRequest.getTracking().setRequestId(requestID);
            } else {
                log.debug("No tracking [requestID] is set");
            }
        } else {
            log.debug("No [tracking] data to transfer from DAS request");
        }
    }

    /**
     * Copies the platform, then delegates the application and task data. The client dateTime is
     * checked and logged but not written to the wrapper.
     */
    private static void transferClientData(BackendCommons.ServiceRequestWrapper serviceRequestWrapper,
            AsccCommonDasRequestBase asccCommonDasRequest) {
        Client client = asccCommonDasRequest.getClient();
        if (client != null) {
            log.debug("Transfer [client] data from DAS request");
            String clientPlatform = client.getPlatform();
            if (Check.isNotEmpty(clientPlatform)) {
                log.debug(String.format("Set client platform [%s]", clientPlatform));
                serviceRequestWrapper.getClient().setPlatform(clientPlatform);
            } else {
                log.debug("No client [platform] is set");
            }
            String clientDateTime = client.getDateTime();
            if (Check.isNotEmpty(clientDateTime)) {
                log.debug(String.format("Set client dateTime [%s]", clientDateTime));
            } else {
                log.debug("No client [clientDateTime] is set");
            }
            transferClientApplicationData(serviceRequestWrapper, asccCommonDasRequest);
            transferClientTaskData(serviceRequestWrapper, asccCommonDasRequest);
        } else {
            log.debug("No [client] data to transfer from DAS request");
        }
    }

    /**
     * Its only caller invokes it after checking that the client is non-null. It copies the
     * application name and version when each is non-empty.
     */
    private static void transferClientApplicationData(BackendCommons.ServiceRequestWrapper serviceRequestWrapper,
            AsccCommonDasRequestBase asccCommonDasRequest) {
        Application application = asccCommonDasRequest.getClient().getApplication();
        if (application != null) {
            log.debug("Transfer client [application] data from DAS request");
            String applicationName = application.getName();
            if (Check.isNotEmpty(applicationName)) {
                log.debug(String.format("Set client application name [%s]", applicationName));
                serviceRequestWrapper.getClient().getApplication().setName(applicationName);
            } else {
                log.debug("No client application [name] is set");
            }
            String applicationVersion = application.getVersion();
            if (Check.isNotEmpty(applicationVersion)) {
                log.debug(String.format("Set client application version [%s]", applicationVersion));
                serviceRequestWrapper.getClient().getApplication().setVersion(applicationVersion);
            } else {
                log.debug("No client application [version] is set");
            }
        } else {
            log.debug("No client [application] data to transfer from DAS request");
        }
    }

    /**
     * Copies a non-empty mode and process through setters. A non-empty step goes through
     * TransferUtilExtended.addTaskStep instead.
     */
    private static void transferClientTaskData(BackendCommons.ServiceRequestWrapper serviceRequestWrapper,
            AsccCommonDasRequestBase asccCommonDasRequest) {
        Task task = asccCommonDasRequest.getClient().getTask();
        if (task  != null) {
            log.debug("Transfer client [task] data from DAS request");
            String taskMode = task.getMode();
            if (Check.isNotEmpty(taskMode)) {
                log.debug(String.format("Set client task mode [%s]", taskMode));
                serviceRequestWrapper.getClient().getTask().setMode(taskMode);
            } else {
                log.debug("No client task [mode] is set");
            }
            String taskProcess = task.getProcess();
            if (Check.isNotEmpty(taskProcess)) {
                log.debug(String.format("Set client task process [%s]", taskProcess));
                serviceRequestWrapper.getClient().getTask().setProcess(taskProcess);
            } else {
                log.debug("No client task [process] is set");
            }
            String taskStep = task.getStep();
            if (Check.isNotEmpty(taskStep)) {
                log.debug(String.format("Set client task step [%s]", taskStep));
                TransferUtilExtended.addTaskStep(taskStep, serviceRequestWrapper);
            } else {
                log.debug("No client task [step] is set");
            }
        } else {
            log.debug("No client [task] data to transfer from DAS request");
        }
    }

    /**
     * Copies into toObj the value of each writable property whose descriptor matches one of
     * fromObj, skipping class. Returns true when every copy succeeds. On the first introspection,
     * access, invocation or runtime failure it logs with the logger of classForLogger and returns
     * false, and properties copied before the failure stay copied. A null fromObj or toObj throws
     * NullPointerException inside the try and so also yields false.
     */
    public static boolean copyProperties(Object fromObj, Object toObj, Class<?> classForLogger) {

        boolean copyResult = false;

        try {
            Class<?> fromClass = fromObj.getClass();
            Class<?> toClass = toObj.getClass();

            BeanInfo fromBean = Introspector.getBeanInfo(fromClass);
            BeanInfo toBean = Introspector.getBeanInfo(toClass);

            PropertyDescriptor[] toDescriptors = toBean.getPropertyDescriptors();
            PropertyDescriptor[] propertyDescriptors = fromBean.getPropertyDescriptors();
            if (propertyDescriptors == null) {
                propertyDescriptors = new PropertyDescriptor[] {};
            }
            List<PropertyDescriptor> fromDescriptors = Arrays.asList(propertyDescriptors);

            int fromSize = fromDescriptors.size();
            for (PropertyDescriptor toDescriptor : toDescriptors) {
                copyProperty(fromObj, toObj, classForLogger, fromDescriptors, fromSize, toDescriptor);
            }
            copyResult = true;
        } catch (IntrospectionException | RuntimeException | IllegalAccessException | InvocationTargetException e) {
            LogManager.getLogger(classForLogger).error("Failed to copy property in class [" + classForLogger.getName() + "] from [" + fromObj + "] to [" + toObj + "], cause of: ", e);
        }
        return copyResult;
    }

    /**
     * indexOf relies on PropertyDescriptor.equals, which compares the property type and the
     * accessor methods as well as the name. A source descriptor is therefore found only when both
     * sides agree on all of these.
     */
    private static void copyProperty(Object fromObj, Object toObj, Class<?> classForLogger, List<PropertyDescriptor> fromDescriptors, int fromSize, PropertyDescriptor toDescriptor) throws IllegalAccessException, InvocationTargetException {

        int indexOf = fromDescriptors.indexOf(toDescriptor);
        if (indexOf > -1 && indexOf < fromSize) {

            PropertyDescriptor fromDescriptor = fromDescriptors.get(indexOf);

            String toName = toDescriptor.getDisplayName();
            String fromName = fromDescriptor.getDisplayName();
            // Skips the class property, which every bean exposes through getClass.
            if (fromName.equals(toName) && !"class".equals(fromName)) {
                Method writeMethod = toDescriptor.getWriteMethod();
                if (writeMethod != null) {
                    Method readMethod = fromDescriptor.getReadMethod();
                    // The read method is not checked for null. A source property without a getter
                    // throws NullPointerException here, and copyProperties catches it and returns
                    // false.
                    Object fromObjValue = readMethod.invoke(fromObj);
                    LogManager.getLogger(classForLogger).info("copy property [" + toName + "] value [" + fromObjValue + "] form [" + fromObj + "] to [" + toObj + "].");
                    writeMethod.invoke(toObj, fromObjValue);
                }
            }
        }
    }
}
