/*
 * Turns a list of MaintenanceInformationType records into read-only MaintenanceInformation views
 * for the MaintenanceResponse interface. The list constructor passes each record's type and status
 * through convertType and convertStatusType before building a MaintenanceInformationWrapper. As a
 * result, a null or unmapped type or status aborts the whole construction with
 * IllegalArgumentException. Each wrapper copies the record's plain fields and turns every nested
 * function into a FunctionImpl holding its name and category names. The nested adapter classes are
 * wired in through XmlJavaTypeAdapter annotations, so JAXB marshals wrappers and functions as
 * themselves and the two calendar getters as strings.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.xmlBind.asservice.EnumMaintenanceStatusType;
import com.ixtatia.ascc.xmlBind.asservice.EnumMaintenanceType;
import com.ixtatia.ascc.xmlBind.asservice.MaintenanceInformationType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.Function;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceInformation;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceStatusType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceType;

import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

public final class MaintenanceResponseImpl extends Response implements MaintenanceResponse {
    
    /**
     * Assigned once in a constructor and never replaced; after construction only the read flag
     * inside each element can change.
     */
    private final List<MaintenanceInformationWrapper> maintenanceInformationWrappers;
    
    public MaintenanceResponseImpl(List<MaintenanceInformationType> maintenanceInformations) {
        // Records are converted in stream order, so the wrapper list keeps the input order. An
        // empty input gives an empty list, and a null argument throws NullPointerException at
        // stream().
        this.maintenanceInformationWrappers = maintenanceInformations.stream()
                .map(x -> new MaintenanceInformationWrapper(x, convertType(x.getType()), convertStatusType(x.getMaintenanceStatus())))
                .collect(Collectors.toList());
    }
    
    /**
     * Maps the bound constants I, M and IN to INFORMATION, MAINTENANCE and INCIDENT; for example,
     * a record typed IN becomes INCIDENT. A null type throws before the switch is reached.
     */
    private static MaintenanceType convertType(EnumMaintenanceType type) {
        if(type == null) {
            throw new IllegalArgumentException("EnumMaintenanceType is null!");
        }
        switch(type) {
            case I: return MaintenanceType.INFORMATION;
            case M: return MaintenanceType.MAINTENANCE;
            case IN: return MaintenanceType.INCIDENT;
            // Reached only for a constant of the bound enum not listed above; the message names
            // that constant.
            default: throw new IllegalArgumentException("Received unknown EnumMaintenanceType: " + type);
        }
    }
    
    /**
     * Each status maps to the constant of the same name. Null and any constant other than PLANNED,
     * ACTIVE and DONE throw IllegalArgumentException, which propagates out of the list
     * constructor.
     */
    private static MaintenanceStatusType convertStatusType(EnumMaintenanceStatusType type) {
        if(type == null) {
            throw new IllegalArgumentException("EnumMaintenanceStatusType is null!");
        }
        switch(type) {
            case PLANNED: return MaintenanceStatusType.PLANNED;
            case ACTIVE: return MaintenanceStatusType.ACTIVE;
            case DONE: return MaintenanceStatusType.DONE;
            default: throw new IllegalArgumentException("Received unknown EnumMaintenanceStatusType: " + type);
        }
    }
    
    /**
     * Yields a response with no entries; getMaintenanceData then returns an empty read-only list.
     */
    public MaintenanceResponseImpl() {
        this.maintenanceInformationWrappers = new ArrayList<>();
    }

    @Override
    public List<MaintenanceInformation> getMaintenanceData() {
        // The view is backed by the field, so callers can neither add nor remove entries.
        // Returning the wrapper list as List<MaintenanceInformation> compiles because
        // unmodifiableList accepts a list of any subtype.
        return Collections.unmodifiableList(this.maintenanceInformationWrappers);
    }

    @Override
    public String toString() {
        return "MaintenanceResponse [maintenanceInformations=" + maintenanceInformationWrappers + "]";
    }

    /**
     * Registered with JAXB under the name MaintenanceInformation; the identity adapter named here
     * hands each instance to JAXB unchanged.
     */
    @XmlType(name="MaintenanceInformation")
    @XmlJavaTypeAdapter(MaintenanceInformationAdapters.MaintenanceInformationAdapter.class)
    private static final class MaintenanceInformationWrapper implements MaintenanceResponse.MaintenanceInformation {

        private final String maintenanceId;
        private final MaintenanceResponse.MaintenanceType type;
        private final MaintenanceResponse.MaintenanceStatusType statusType;
        private final XMLGregorianCalendar startOfMaintenance;
        private final XMLGregorianCalendar endOfMaintenance;
        private final boolean serviceCommunication;
        private final String textDE;
        private final String textEN; 
        /**
         * The only non-final field: the constructor sets it to false, and only setRead changes it.
         */
        private boolean read;
        private final List<FunctionImpl> backendFunctions;

        /**
         * Type and status arrive already converted by the outer class; the other values are copied
         * straight from the bound record. Function entries are converted in order, one
         * FunctionImpl per entry.
         */
        private MaintenanceInformationWrapper(MaintenanceInformationType maintenanceInformationType, MaintenanceType type, MaintenanceStatusType statusType) {
            super();
            this.maintenanceId = maintenanceInformationType.getMaintenanceID();
            this.type = type;
            this.statusType = statusType;
            this.startOfMaintenance = maintenanceInformationType.getStartOfMaintenance();
            this.endOfMaintenance = maintenanceInformationType.getEndOfMaintenance();
            this.serviceCommunication = maintenanceInformationType.isServiceCommunication();
            this.textDE = maintenanceInformationType.getTextDE();
            this.textEN = maintenanceInformationType.getTextEN();
            this.backendFunctions = maintenanceInformationType.getFunction().stream().map(function -> new FunctionImpl(function)).collect(Collectors.toList());
            this.read = false;
        }

        public String getMaintenanceId() {
            return maintenanceId;
        }

        public MaintenanceResponse.MaintenanceStatusType getStatusType() {
            return statusType;
        }

        /**
         * JAXB writes this calendar through XmlGCToStringAdapter, that is, as the text of a
         * java.util.Date rather than in XML date-time form.
         */
        @XmlJavaTypeAdapter(MaintenanceInformationAdapters.XmlGCToStringAdapter.class)
        public XMLGregorianCalendar getStartOfMaintenance() {
            return startOfMaintenance;
        }

        @XmlJavaTypeAdapter(MaintenanceInformationAdapters.XmlGCToStringAdapter.class)
        public XMLGregorianCalendar getEndOfMaintenance() {
            return endOfMaintenance;
        }

        /**
         * Returns a read-only view over the FunctionImpl list built in the constructor;
         * FunctionAdapter passes each element through unchanged.
         */
        @XmlJavaTypeAdapter(MaintenanceInformationAdapters.FunctionAdapter.class)
        public List<Function> getFunctions() {
            return Collections.unmodifiableList(backendFunctions);
        }

        public String getTextDE() {
            return textDE;
        }

        public String getTextEN() {
            return textEN;
        }

        public MaintenanceResponse.MaintenanceType getType() {
            return this.type;
        }

        public boolean isServiceCommunication() {
            return serviceCommunication;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        @Override
        public String toString() {
            return "MaintenanceInformation [maintenanceID=" + maintenanceId + ", type=" + type + ", statusType="
                    + statusType + ", startOfMaintenance=" + startOfMaintenance + ", endOfMaintenance="
                    + endOfMaintenance + ", isServiceCommunication=" + serviceCommunication 
                    + ", textDE=" + textDE + ", textEN=" + textEN + ", read=" + read + ", backendFunctions=" + backendFunctions + "]";
        }
    }
    
    /**
     * Holds the {@link XmlAdapter} classes used by JAXB when marshalling
     * the maintenance information wrappers.
     */
    private static final class MaintenanceInformationAdapters {
        
        /**
         * Marshals by converting to GregorianCalendar and then to java.util.Date. Date.toString
         * renders in the JVM default time zone, so the same instant can produce different text on
         * hosts with different zone settings.
         */
        private static final class XmlGCToStringAdapter extends XmlAdapter<String, XMLGregorianCalendar> {

            @Override
            public String marshal(XMLGregorianCalendar xgc) {
                return xgc.toGregorianCalendar().getTime().toString();
            }

            @Override
            public XMLGregorianCalendar unmarshal(String v) {
                return null;
            }
        }
        
        /**
         * Identity adapter: both directions return their argument, so the wrapper is marshalled
         * using its own annotations.
         */
        private static final class MaintenanceInformationAdapter extends XmlAdapter<MaintenanceInformationWrapper, MaintenanceInformationWrapper> {

            @Override
            public MaintenanceInformationWrapper marshal(MaintenanceInformationWrapper v) {
                return v;
            }

            @Override
            public MaintenanceInformationWrapper unmarshal(MaintenanceInformationWrapper v) {
                return v;
            }
        }
        
        /**
         * Identity adapter for FunctionImpl, applied through the annotation on getFunctions.
         */
        private static final class FunctionAdapter extends XmlAdapter<FunctionImpl, FunctionImpl> {

            @Override
            public FunctionImpl marshal(FunctionImpl v) {
                return v;
            }

            @Override
            public FunctionImpl unmarshal(FunctionImpl v) {
                return v;
            }
        }
        
    }
    
    /**
     * Holds a function name plus the names of its categories, both copied from the bound function
     * in the constructor.
     */
    @XmlType(name="Function")
    private static final class FunctionImpl implements Function {

        private final String name;
        private final List<String> categories;
        private FunctionImpl(MaintenanceInformationType.Function function) {
            this.name = function.getName();
            // Only each category's name is kept, in the source order.
            this.categories = function.getCategory().stream().map(category -> category.getName()).collect(Collectors.toList());
        }

        public String getName() {
            return this.name;
        }

        public List<String> getCategories() {
            return Collections.unmodifiableList(categories);
        }

        @Override
        public String toString() {
            return "Function [name=" + name + ", categories=" + categories + "]";
        }
        
        
        
    }

    
    
}
