/*
 * Static helpers around maintenance messages. logMaintenanceMessageToAqua writes one Aqua log
 * entry per relevant message, using getMaintenanceType to turn the message type and communication
 * flag into an Item code. hasStopMessages and getCommunicationStatusText read the communication
 * flag and the status type. Through hasValidDateEntries and getDateFromXMLGregorianCalendar they
 * also read the start and end calendars, to decide whether communication is blocked and which text
 * block describes it. The remaining helpers format a Date as a UTC string and wrap plain text in
 * an HTML body.
 */
package com.ixtatia.ib.domain.backend.maintenance;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.domain.backend.maintenance.views.MaintenanceTBID;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemFreeText;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceInformation;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceStatusType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Helper functions to map maintenance data and AQUA data.
 *
 */
public final class MaintenanceUtils {

    private static final IBProtocol logger = IBProtocol.getLogger(MaintenanceUtils.class);

    /**
     * Minute precision with a 24-hour clock; the zone is set to UTC where the pattern is used.
     */
    private static final String UTC_DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Private so the class only serves its static methods.
     */
    private MaintenanceUtils() {
    }

    static void logMaintenanceMessageToAqua(List<MaintenanceInformation> dataList,
            IbBusinessCase businessCase) {
        for (MaintenanceInformation maintenanceData : dataList) {
            // A null id becomes empty so the length check below can skip it without a separate
            // null test.
            String mID = maintenanceData.getMaintenanceId() != null ? maintenanceData.getMaintenanceId() : "";
            boolean mCommunication = maintenanceData.isServiceCommunication();
            boolean mRead = maintenanceData.isRead();
            // Read messages that still allow communication are left out; for example, a read
            // message with communication blocked is logged, a read one with communication possible
            // is not.
            if (!mRead || !mCommunication) { // do not log read data with possible communication
                if (mID.length() > 0) { // do not log empty data
                    try {
                        // Logged under the ASC diagnostic function and maintenance process step,
                        // with the message's type code and id as values.
                        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(
                                AquaDiagFunction.ASC,
                                AquaProcessStep.ASC_PROCESS_STEP_MAINTENANCE,
                                getMaintenanceType(maintenanceData),
                                mID);
                    } catch (SecurityException e) {
                        // Only SecurityException is caught and logged; any other exception from
                        // the logger leaves the loop and reaches the caller.
                        logger.error("Log maintenance information to Aqua failed.", e);
                    }
                }
            }
        }
    }

    static AquaItem getMaintenanceType(MaintenanceInformation maintenanceData) {
        AquaItem mType = Item.UNDEFINED;
        // The type must be non-null, since switching on a null enum throws NullPointerException.
        switch (maintenanceData.getType()) {
            case INFORMATION:
                mType = Item.I;
                break;
            case MAINTENANCE:
                // Maintenance is split by the communication flag: M when communication stays
                // possible, S when it does not.
                if (maintenanceData.isServiceCommunication()) {
                    mType = Item.M;
                } else {
                    mType = Item.S;
                }
                break;
            case INCIDENT:
                mType = Item.IN;
                break;
            default:
                // Any other type is logged as free text holding its enum constant name.
                mType = new AquaItemFreeText(maintenanceData.getType().name());
                break;
        }
        return mType;
    }

    /**
     * Tells if there is any active message stating that communication is not possible.
     * 
     * @param maintenanceData
     *            - the list of maintenance messages
     * @return true - if such a message exists, false otherwise
     */
    public static boolean hasStopMessages(List<MaintenanceInformation> maintenanceData) {
        for (MaintenanceInformation maintenanceInformation : maintenanceData) {
            boolean isCommunicationPossible = maintenanceInformation.isServiceCommunication();
            // Calling equals on the constant gives false for a null status type instead of
            // throwing.
            boolean isActive = MaintenanceStatusType.ACTIVE.equals(maintenanceInformation.getStatusType());

            // Returns on the first active message that blocks communication; an empty list gives
            // false.
            if (!isCommunicationPossible && isActive) {
                return true;
            }
        }
        return false;
    }

    public static String getCommunicationStatusText(MaintenanceInformation maintenanceData) {
        String retText = "";
        MaintenanceType type = maintenanceData.getType();

        // Only MAINTENANCE and INCIDENT produce text; every other type gives an empty string. For
        // example, INCIDENT with communication blocked and ACTIVE status yields the
        // COMMUNICATION_IS_NOT_POSSIBLE text.
        switch (type) {
            case MAINTENANCE:
            case INCIDENT:
                boolean isCommunicationPossible = maintenanceData.isServiceCommunication();

                // Blocked communication picks the full texts, possible communication the partial
                // ones.
                if (!isCommunicationPossible) {
                    retText = getNoCommMessage(maintenanceData);
                } else {
                    retText = getPartlyNoCommMessage(maintenanceData);
                }
                break;

            default:
                break;
        }

        return retText;
    }

    private static String getNoCommMessage(MaintenanceInformation maintenanceData) {
        String retText = "";
        ITextBlockMapper textBlockMapper = getTextBlockMapper();
        // ACTIVE picks the present-tense text; any other status uses the future text only if a
        // start or end date exists, and otherwise returns an empty string.
        if (maintenanceData.getStatusType() == MaintenanceStatusType.ACTIVE) {
            retText = textBlockMapper.getText(MaintenanceTBID.COMMUNICATION_IS_NOT_POSSIBLE);
        } else {
            if (hasValidDateEntries(maintenanceData)) {
                retText = textBlockMapper.getText(MaintenanceTBID.COMMUNICATION_WILL_BE_NOT_POSSIBLE);
            }
        }
        return retText;
    }

    private static ITextBlockMapper getTextBlockMapper() {
        // Fetched from the registry on every call.
        return ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    }

    private static String getPartlyNoCommMessage(MaintenanceInformation maintenanceData) {
        String retText = "";
        ITextBlockMapper textBlockMapper = getTextBlockMapper();
        if (maintenanceData.getStatusType() == MaintenanceStatusType.ACTIVE) {
            retText = textBlockMapper.getText(MaintenanceTBID.COMMUNICATION_IS_PARTLY_NOT_POSSIBLE);
        } else {
            // Same rule as getNoCommMessage: without start and end dates, a non-active message
            // yields an empty string.
            if (hasValidDateEntries(maintenanceData)) {
                retText = textBlockMapper.getText(MaintenanceTBID.COMMUNICATION_WILL_BE_PARTLY_NOT_POSSIBLE);
            }
        }
        return retText;
    }

    /**
     * Returns <b>true</b> if at least one of startOfMaintenance or endOfMaintenance are not null,
     * <b>false</b> otherwise.
     * 
     * @param maintenanceData
     *            - the maintenance message to check
     * @return whether at least one date entry is set
     */
    public static boolean hasValidDateEntries(MaintenanceInformation maintenanceData) {
        Date startDate = MaintenanceUtils.getDateFromXMLGregorianCalendar(maintenanceData.getStartOfMaintenance());
        Date endDate = MaintenanceUtils.getDateFromXMLGregorianCalendar(maintenanceData.getEndOfMaintenance());
        // The converter returns null only for a null calendar, so this amounts to a null check on
        // either field.
        return (startDate != null || endDate != null);
    }

    public static String getUTCDateTimeAsString(Date date) {
        if (null == date) {
            return "";
        }
        // A new formatter per call, since SimpleDateFormat keeps mutable state and cannot be
        // shared across threads.
        final SimpleDateFormat sdf = new SimpleDateFormat(UTC_DATE_FORMAT);
        // Formats in UTC whatever the JVM's default zone is.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String utcTime = "";
        try {
            utcTime = sdf.format(date);
        } catch (IllegalArgumentException e) {
            // On a format failure the empty string set above is returned.
            logger.warn("Try format date object failed --> return empty string.", e);
        }
        return utcTime;
    }

    /**
     * This converts the incoming xml based date to a real {@link Date} object.
     * 
     * @param xmlGC
     *            - the xml based date, may be null
     * @return the converted date, or null if no date was given
     */
    public static Date getDateFromXMLGregorianCalendar(XMLGregorianCalendar xmlGC) {
        if (xmlGC == null) {
            return null;
        }
        // The calendar's own zone and offset are kept in the conversion, so the Date holds the
        // same instant.
        GregorianCalendar gc = xmlGC.toGregorianCalendar();
        Date date = gc.getTime();
        return date;
    }

    public static String toHtml(String text) {
        String retText = text;
        // Null, and text already starting with <html> in any letter case, are returned unchanged.
        // For example, Hi becomes Hi wrapped in html and body tags with a full-width style, while
        // <HTML>Hi stays as it is.
        if (retText != null && !retText.toLowerCase().startsWith("<html>")) {
            retText = "<html><body style='width: 100%'>" + retText + "</body></html>";
        }
        return retText;
    }

    /** Item information enumerator */
    public enum Item implements AquaItem {

        /** undefined */
        UNDEFINED(""),

        /** The I field when maintenance type is information */
        I("I"),

        /** The M field when maintenance type is maintenance with communication possible */
        M("M"),

        /** The S field when maintenance type is maintenance without communication */
        S("S"),

        /** The IN field when maintenance type is incident */
        IN("IN");

        /**
         * The code string returned by get; UNDEFINED carries an empty string.
         */
        private final String item;

        private Item(String item) {
            this.item = item;
        }

        @Override
        public String get() {
            return item;
        }
    }

}
