/*
 * Declares, as nested interfaces with no code of their own, the shapes of backend request and
 * response data. On the request side, ServiceRequestWrapper reaches a Client (with its Application
 * and Task), the session tracking and the Destination. On the response side, ServiceResponse,
 * Service and ResponseState extend the I-prefixed interfaces and narrow their return types. An
 * object typed through either view therefore answers the same calls.
 */
package com.ixtatia.ib.infrastructure.backend;

import java.util.List;
import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The outer class only groups the interfaces; it has no fields or methods.
 */
public class BackendCommons {

    public interface Task {
        String getMode();

        String getProcess();

        String getStep();

        void setMode(final String value);

        void setProcess(String value);

        void setStep(String value);
    }

    public interface ServiceRequestWrapper {
        Client getClient();

        ClientSessionTracking getTracking();

        Destination getDestination();

        String getActionCode();

        /**
         * Sets the user id and adds the organisation ids, if given, to those the request already has.
         */
        void setUserData(String userId, Optional<List<String>> organisationIds);
    }

    /**
     * Adds setters to the read-only IService view, and narrows getServiceState to ResponseState so
     * that the getter and setServiceState use the same type.
     */
    public interface Service extends IService {
        XMLGregorianCalendar getDateTime();

        void setDateTime(XMLGregorianCalendar value);

        Long getDuration();

        void setDuration(Long duration);

        String getServiceId();

        void setServiceId(String value);

        ResponseState getServiceState();

        void setServiceState(ResponseState value);

        String getServiceVersion();

        void setServiceVersion(String value);
    }

    /**
     * Redeclares the four methods of IResponseState with identical signatures, so one
     * implementation satisfies both interfaces.
     */
    public interface ResponseState extends IResponseState {
        String getMsg();

        String getMsgCode();

        String getMsgSource();

        int getState();
    }

    public interface IEcuResponseType {
        String getDiogenesName();

        String getSerialNumber();

        String getHardwarePartNumber();

        List<String> getScnPlant();

        List<String> getScn();

        Boolean isCvnIsMissing();

        /**
         * ECU parameters and software entries use BackendRequestData types, while additional
         * components use a BackendResponseData type.
         */
        List<BackendRequestData.IUsageParameterType> getEcuParameters();

        List<BackendResponseData.ComponentResponseType> getAdditionalComponents();

        List<BackendRequestData.ISoftwareResponseType> getSoftwares();
    }

    public interface Destination {
        public List<String> getRestrictions();
    }

    public interface ClientSessionTracking {
        String getSessionId();

        void setSessionId(String value);

        void setRequestId(String value);
    }

    public interface Client {
        Application getApplication();

        void setPlatform(String value);

        Task getTask();
    }

    public interface Application {
        String getName();

        void setName(String value);

        String getPatch();

        void setPatch(String value);

        String getVersion();

        void setVersion(String value);
    }

    public interface User {
        String getUserId();

        void setUserId(String userId);

        List<String> getOrganisationIds();
    }

    /**
     * Answer of a service call: its total state and the service part, each read from the wrapped
     * client response.
     */
    public interface ServiceResponse extends ServiceResponseWrapper {
        /**
         * Covariant override of the IResponseState getter in ServiceResponseWrapper. Callers
         * holding a ServiceResponse get the richer ResponseState without a cast.
         */
        ResponseState getTotalState();

        /**
         * Likewise narrows IService to Service, which also exposes the setters.
         */
        Service getService();
    }

    /**
     * Earlier name of ServiceResponse, kept for the callers that still use it.
     */
    public interface ServiceResponseWrapper {
        IResponseState getTotalState();

        IService getService();
    }

    /**
     * Earlier name of ResponseState; every ResponseState is one.
     */
    public interface IResponseState {
        String getMsg();

        String getMsgCode();

        String getMsgSource();

        int getState();
    }

    /**
     * Earlier name of Service; every Service is one.
     */
    public interface IService {
        XMLGregorianCalendar getDateTime();

        Long getDuration();

        String getServiceId();

        /**
         * Service overrides this getter with a ResponseState return type.
         */
        IResponseState getServiceState();

        String getServiceVersion();
    }

}
