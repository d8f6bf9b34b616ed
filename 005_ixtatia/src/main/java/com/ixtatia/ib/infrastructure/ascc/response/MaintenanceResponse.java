/*
 * Turns generated XML-binding maintenance records into the backend maintenance response. The list
 * constructor maps each MaintenanceInformationType to a MaintenanceInformation. That step copies
 * the record's fields and converts the two generated enums into MaintenanceType and
 * MaintenanceStatusType. It also wraps each nested function as a Function that holds the
 * function's name and its category names. Everything is fixed at construction except the read
 * flag, which starts false and changes only through setRead. Lists leave the class only as
 * unmodifiable views, and isValid passes the whole object to a ComplexTypeValidator.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.xmlBind.asservice.EnumMaintenanceStatusType;
import com.ixtatia.ascc.xmlBind.asservice.EnumMaintenanceType;
import com.ixtatia.ascc.xmlBind.asservice.MaintenanceInformationType;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

public final class MaintenanceResponse extends Response implements BackendResponseData.IMaintenanceResponse {

    /**
     * Maintenance type.
     */
    public enum MaintenanceType {
        /**
         * Local counterpart of the generated type codes; convertType maps I, M and IN onto these
         * three constants, in that order.
         */
        INFORMATION, MAINTENANCE, INCIDENT
    }

    /**
     * Maintenance status type.
     */
    public enum MaintenanceStatusType {
        /**
         * Uses the same names as the generated status constants and is filled in by
         * convertStatusType.
         */
        ACTIVE, DONE, PLANNED
    }

    /**
     * Holds the JAXB adapters named in the annotations below; because it is private, only code
     * inside MaintenanceResponse can reach them.
     */
    private static final class MaintenanceInformationAdapters {

        /**
         * Writes a calendar value as the text of java.util.Date.toString, in the pattern EEE MMM
         * dd HH:mm:ss zzz yyyy and the JVM default time zone, instead of the XML lexical form.
         */
        private static class XmlGCToStringAdapter
                          extends XmlAdapter<String, XMLGregorianCalendar> {

            @Override
            public String marshal(XMLGregorianCalendar xgc) {
                return xgc.toGregorianCalendar().getTime().toString();
            }

            @Override
            public XMLGregorianCalendar unmarshal(String s) {
                return null;
            }
        }

        /**
         * Identity adapter: marshal and unmarshal both return the instance they are given, so the
         * bound type and the value type are the same class.
         */
        private static class MaintenanceInformationAdapter
                          extends XmlAdapter<MaintenanceInformation, MaintenanceInformation> {

            @Override
            public MaintenanceInformation marshal(MaintenanceInformation v) {
                return v;
            }

            @Override
            public MaintenanceInformation unmarshal(MaintenanceInformation v) {
                return v;
            }
        }

        /**
         * Identity adapter for Function, used on the getFunctions property; both directions return
         * the argument unchanged.
         */
        private static class FunctionAdapter
                          extends XmlAdapter<Function, Function> {

            @Override
            public Function marshal(Function v) {
                return v;
            }

            @Override
            public Function unmarshal(Function v) {
                return v;
            }
        }
    }

    /**
     * Unchanged after construction except for read, and built only from a generated
     * MaintenanceInformationType. Its function list is a new list of new Function objects, so
     * later changes to the source record's list are not seen here.
     */
    @XmlType(name = "MaintenanceInformation")
    @XmlJavaTypeAdapter(MaintenanceInformationAdapters.MaintenanceInformationAdapter.class)
    public static class MaintenanceInformation implements BackendResponseData.IMaintenanceResponse.IMaintenanceInformation {

        private final String                             maintenanceId;
        private final MaintenanceType                    type;
        private final MaintenanceStatusType              statusType;
        private final XMLGregorianCalendar               startOfMaintenance;
        private final XMLGregorianCalendar               endOfMaintenance;
        private final boolean                            serviceCommunication;
        private final String                             textDE;
        private final String                             textEN;
        /**
         * The only non-final field, and the only value not taken from the input: the constructor
         * sets it to false and setRead changes it.
         */
        private boolean                                  read;
        private final List<Function>                     backendFunctions;

        /**
         * Throws IllegalArgumentException from convertType or convertStatusType when either code
         * is null or unmapped. Because MaintenanceResponse maps its records inside its own
         * constructor, one bad record stops that construction as well.
         */
        public MaintenanceInformation(MaintenanceInformationType maintenanceInformationType) {
            this.maintenanceId = maintenanceInformationType.getMaintenanceID();
            this.type = convertType(maintenanceInformationType.getType());
            this.statusType = convertStatusType(maintenanceInformationType.getMaintenanceStatus());
            this.startOfMaintenance = maintenanceInformationType.getStartOfMaintenance();
            this.endOfMaintenance = maintenanceInformationType.getEndOfMaintenance();
            this.serviceCommunication = maintenanceInformationType.isServiceCommunication();
            this.textDE     = maintenanceInformationType.getTextDE();
            this.textEN     = maintenanceInformationType.getTextEN();
            this.backendFunctions = maintenanceInformationType.getFunction().stream()
                                                              .map(Function::new)
                                                              .collect(Collectors.toList());
            this.read = false;
        }

        /**
         * Example: EnumMaintenanceType.IN returns INCIDENT. A null code fails before the switch is
         * reached, and the default branch rejects any generated constant that has no case here.
         */
        private static MaintenanceType convertType(EnumMaintenanceType type) {
            if (type == null) {
                throw new IllegalArgumentException("Maintenance type is null!");
            }

            switch(type) {
            case I:
                return MaintenanceType.INFORMATION;
            case M:
                return MaintenanceType.MAINTENANCE;
            case IN:
                return MaintenanceType.INCIDENT;
            default:
                throw new IllegalArgumentException("Received unknown maintenance type: " + type);
            }
        }

        /**
         * Maps constants with the same names, such as PLANNED to PLANNED; null or unlisted
         * constants throw IllegalArgumentException, as in convertType.
         */
        private static MaintenanceStatusType convertStatusType(EnumMaintenanceStatusType type) {
            if (type == null) {
                throw new IllegalArgumentException("Maintenance status type is null!");
            }

            switch(type) {
            case PLANNED:
                return MaintenanceStatusType.PLANNED;
            case ACTIVE:
                return MaintenanceStatusType.ACTIVE;
            case DONE:
                return MaintenanceStatusType.DONE;
            default:
                throw new IllegalArgumentException("Received unknown maintenance status type: " + type);
            }
        }

        @Override
        public String getMaintenanceId() {
            return this.maintenanceId;
        }

        @Override
        public MaintenanceStatusType getStatusType() {
            return this.statusType;
        }

        /**
         * The adapter makes JAXB write this property as Date.toString text, while the getter
         * itself still returns the stored calendar object.
         */
        @Override
        @XmlJavaTypeAdapter(MaintenanceInformationAdapters.XmlGCToStringAdapter.class)
        public XMLGregorianCalendar getStartOfMaintenance() {
            return this.startOfMaintenance;
        }

        @Override
        @XmlJavaTypeAdapter(MaintenanceInformationAdapters.XmlGCToStringAdapter.class)
        public XMLGregorianCalendar getEndOfMaintenance() {
            return this.endOfMaintenance;
        }

        /**
         * Collections.unmodifiableList accepts a list of any subtype, which lets the List of
         * Function be returned as a List of IFunction. The view is read-only but still reflects
         * the backing list.
         */
        @Override
        @XmlJavaTypeAdapter(MaintenanceInformationAdapters.FunctionAdapter.class)
        public List<BackendResponseData.IMaintenanceResponse.IFunction> getFunctions() {
            return Collections.unmodifiableList(this.backendFunctions);
        }

        @Override
        public String getTextDE() {
            return this.textDE;
        }

        @Override
        public String getTextEN() {
            return this.textEN;
        }

        @Override
        public MaintenanceType getType() {
            return this.type;
        }

        @Override
        public boolean isServiceCommunication() {
            return this.serviceCommunication;
        }

        @Override
        public boolean isRead() {
            return this.read;
        }

        /**
         * Marks the entry as seen; this is the only change a MaintenanceInformation allows after
         * construction.
         */
        @Override
        public void setRead(boolean read) {
            this.read = read;
        }

        @Override
        public String toString() {
            // Prints every field, including read; the functions print through Function.toString.
            return "MaintenanceInformation [maintenanceID=" + this.maintenanceId + ", type=" + this.type + ", statusType=" + this.statusType + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            ", startOfMaintenance=" + this.startOfMaintenance + ", endOfMaintenance=" + this.endOfMaintenance + ", isServiceCommunication=" + this.serviceCommunication + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                            ", textDE=" + this.textDE + ", textEN=" + this.textEN + ", read=" + this.read + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                            ", backendFunctions=" + this.backendFunctions + "]"; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Read-only view of one generated function entry: its name, plus the names of its categories
     * in source order.
     */
    @XmlType(name = "Function")
    public static class Function implements BackendResponseData.IMaintenanceResponse.IFunction {

        private final String       name;
        private final List<String> categories;

        /**
         * Private, so only code inside MaintenanceResponse can create instances, such as the
         * Function::new reference in the MaintenanceInformation constructor.
         */
        private Function(MaintenanceInformationType.Function function) {
            this.name = function.getName();
            this.categories = function.getCategory().stream()
                                                    .map(MaintenanceInformationType.Function.Category::getName)
                                                    .collect(Collectors.toList());
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public List<String> getCategories() {
            // Read-only view, matching getFunctions and getMaintenanceData.
            return Collections.unmodifiableList(this.categories);
        }

        @Override
        public String toString() {
            return "Function [name=" + this.name + ", categories=" + this.categories + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    /**
     * Set once in a constructor and never reassigned. The entries are shared with callers through
     * getMaintenanceData, so calling setRead on a returned entry changes this response's state.
     */
    private final List<MaintenanceInformation> maintenanceInformations;

    /**
     * Maps every input record in order. The first record with a null or unknown type or status
     * aborts the whole construction with IllegalArgumentException.
     */
    public MaintenanceResponse(List<MaintenanceInformationType> maintenanceInformations) {
        this.maintenanceInformations = maintenanceInformations.stream()
                                                              .map(MaintenanceInformation::new)
                                                              .collect(Collectors.toList());
    }

    /**
     * Starts with an empty list, so getMaintenanceData returns an empty view rather than null.
     */
    public MaintenanceResponse() {
        this.maintenanceInformations = new ArrayList<>();
    }

    @Override
    public List<BackendResponseData.IMaintenanceResponse.IMaintenanceInformation> getMaintenanceData() {
        return Collections.unmodifiableList(this.maintenanceInformations);
    }

    @Override
    public String toString() {
        return "MaintenanceResponse [maintenanceInformations=" //$NON-NLS-1$
               + this.maintenanceInformations + "]"; //$NON-NLS-1$
    }

    /**
     * Validity is decided by a ComplexTypeValidator applied to this whole object, separately from
     * the enum checks made during conversion.
     */
    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }
}
