package com.ixtatia.ib.domain.ascc.maintenance;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.domain.ascc.maintenance.views.MaintenanceTBID;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItemFreeText;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.ascc.response.MaintenanceResponse.MaintenanceStatusType;
import com.ixtatia.ib.infrastructure.ascc.response.MaintenanceResponse.MaintenanceType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IMaintenanceResponse.IMaintenanceInformation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Util class for method provision.
 *
 */
public final class MaintenanceUtils {

    /**
     * Enumeration of used Aqua items.
     *
     */
    public static enum Item implements AquaItem {
        /** UNDEFINED. */
        UNDEFINED(""),
        /** I. */
        I("I"),
        /** M. */
        M("M"),
        /** S. */
        S("S"),
        /** IN. */
        IN("IN");

        private String item;

        private Item(String item) {
            this.item = item;
        }

        /** {@inheritDoc} */
        @Override
        public String get() {
            return item;
        }
    }

    private static final IBProtocol logger = IBProtocol.getLogger(MaintenanceUtils.class);

    /**
     * UTC format pattern.
     */
    private static final String UTC_DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Not instantiable; all members are static.
     */
    private MaintenanceUtils() {
    }

    /**
     * Log messages to Aqua.
     * 
     * @param dataList The data list.
     * @param businessCase the the {@link IbBusinessCase}.
     */
    static void logMaintenanceMessageToAqua(List<IMaintenanceInformation> dataList, IbBusinessCase businessCase) {

        // A null list throws here. Entries are logged in list order, and an entry is skipped if it
        // is both read and has service communication, or if it has no ID.
        dataList.forEach(maintenanceData -> {
            String mID = maintenanceData.getMaintenanceId() != null ?
                    maintenanceData.getMaintenanceId() : "";

            boolean mCommunication = maintenanceData.isServiceCommunication();
            boolean mRead = maintenanceData.isRead();
            // Entries already read and still allowing communication are not logged again.
            if (mRead && mCommunication) {
                return;
            }
            // A null ID was mapped to an empty string above, so null and empty IDs are both
            // skipped here.
            if (mID.length() > 0) {
                // Only SecurityException is caught; any other exception ends the loop and the
                // remaining entries are not logged.
                try {
                    ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger()
                            .log(
                                    AquaDiagFunction.ASC,
                                    AquaProcessStep.ASC_PROCESS_STEP_MAINTENANCE,
                                    getMaintenanceType(maintenanceData),
                                    mID);
                } catch (SecurityException e) {
                    logger.error("Log maintenance information to Aqua failed.", e);
                }
            }
        });
    }

    /**
     * Determine the maintenance type.
     * 
     * @param maintenanceData The {@link IMaintenanceInformation}.
     * @return The type.
     */
    static AquaItem getMaintenanceType(IMaintenanceInformation maintenanceData) {
        AquaItem mType;
        mType = MaintenanceUtils.Item.UNDEFINED;
        // A null type throws here. Every branch assigns mType, including default, so the UNDEFINED
        // start value is always replaced.
        switch (maintenanceData.getType()) {
            case INFORMATION:
                mType = MaintenanceUtils.Item.I;
                break;
            // One MAINTENANCE type maps to two items: M when service communication is possible, S
            // when it is not.
            case MAINTENANCE:
                if (maintenanceData.isServiceCommunication()) {
                    mType = MaintenanceUtils.Item.M;
                } else {
                    mType = MaintenanceUtils.Item.S;
                }
                break;
            case INCIDENT:
                mType = MaintenanceUtils.Item.IN;
                break;
            default:
                // Types without a fixed item are logged as free text under their enum constant
                // name.
                mType = new AquaItemFreeText(maintenanceData.getType().name());
                break;
        }
        return mType;
    }

    /**
     * Determine if stop messages available.
     * 
     * @param maintenanceData the list of maintenance informations.
     * @return <code>true</code> the stop message available, otherwise <code>false</code>.
     */
    public static boolean hasStopMessages(List<IMaintenanceInformation> maintenanceData) {
        // Returns on the first entry that is ACTIVE and has no service communication; an empty
        // list gives false.
        for (IMaintenanceInformation information : maintenanceData) {
            boolean isCommunicationPossible = information.isServiceCommunication();
            boolean isActive = MaintenanceStatusType.ACTIVE.equals(information.getStatusType());
            if (!isCommunicationPossible && isActive) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determine the communication status text.
     * 
     * @param maintenanceData The {@link IMaintenanceInformation}.
     * @return The sting message.
     */
    public static String getCommunicationStatusText(IMaintenanceInformation maintenanceData) {
        String retText = "";

        MaintenanceType type = maintenanceData.getType();
        // A null type throws here. Only MAINTENANCE and INCIDENT produce text; every other type
        // yields an empty string.
        switch (type) {
            case MAINTENANCE:
                /* Fall through. */
            case INCIDENT:
                boolean isCommunicationPossible = maintenanceData.isServiceCommunication();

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

    /**
     * Determine the no communication message.
     * 
     * @param maintenanceData The {@link IMaintenanceInformation}.
     * @return The message.
     */
    private static String getNoCommMessage(IMaintenanceInformation maintenanceData) {
        String retText = "";
        ITextBlockMapper textBlockMapper = getTextBlockMapper();
        // ACTIVE status wins over the dates. A non-active entry with neither date yields an empty
        // string.
        if (maintenanceData.getStatusType() == MaintenanceStatusType.ACTIVE) {
            retText = textBlockMapper.getText(MaintenanceTBID.COMMUNICATION_IS_NOT_POSSIBLE);
        } else if (hasValidDateEntries(maintenanceData)) {
            retText = textBlockMapper.getText(MaintenanceTBID.COMMUNICATION_WILL_BE_NOT_POSSIBLE);
        }
        return retText;
    }

    /**
     * Get the text block mapper from service registry.
     * 
     * @return The {@link ITextBlockMapper}.
     */
    private static ITextBlockMapper getTextBlockMapper() {
        return ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    }

    /**
     * Determine the partly communication message.
     * 
     * @param maintenanceData The {@link IMaintenanceInformation}.
     * @return The message.
     */
    private static String getPartlyNoCommMessage(IMaintenanceInformation maintenanceData) {
        String retText = "";
        ITextBlockMapper textBlockMapper = getTextBlockMapper();
        // Same precedence as getNoCommMessage, but with the partly-not-possible text blocks.
        if (maintenanceData.getStatusType() == MaintenanceStatusType.ACTIVE) {
            retText = textBlockMapper.getText(MaintenanceTBID.COMMUNICATION_IS_PARTLY_NOT_POSSIBLE);
        } else if (hasValidDateEntries(maintenanceData)) {
            retText = textBlockMapper.getText(MaintenanceTBID.COMMUNICATION_WILL_BE_PARTLY_NOT_POSSIBLE);
        }
        return retText;
    }

    /**
     * Determine if valid date entries exists.
     * 
     * @param maintenanceData The {@link IMaintenanceInformation}.
     * @return <code>true</code> valid dates exists otherwise <code>false</code>.
     */
    public static boolean hasValidDateEntries(IMaintenanceInformation maintenanceData) {
        Date startDate = getDateFromXMLGregorianCalendar(maintenanceData.getStartOfMaintenance());
        Date endDate = getDateFromXMLGregorianCalendar(maintenanceData.getEndOfMaintenance());
        // One date is enough; false only when both start and end are absent.
        return (startDate != null || endDate != null);
    }

    /**
     * Get UTC date time as string.
     * 
     * @param date the date to format as string
     * @return The date as formatted string. If the given date is null
     *         empty string is returned.
     */
    public static String getUTCDateTimeAsString(Date date) {
        if (date == null) {
            return "";
        }
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe. Output has minute precision; seconds are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat(UTC_DATE_FORMAT);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String utcTime = "";
        try {
            utcTime = sdf.format(date);
        } catch (IllegalArgumentException e) {
            logger.warn("Try format date object failed --> return empty string.", e);
        }
        return utcTime;
    }

    /**
     * To convert XMLGregorianCalendar into Date.
     * 
     * @param xmlGC XMLGregorianCalendar date format
     * @return corresponding Date
     */
    public static Date getDateFromXMLGregorianCalendar(XMLGregorianCalendar xmlGC) {
        // A null input gives a null result, which hasValidDateEntries treats as a missing date.
        if (xmlGC == null) {
            return null;
        }
        GregorianCalendar gc = xmlGC.toGregorianCalendar();
        Date date = gc.getTime();
        return date;
    }

    /**
     * To create the html snippet of the passed string
     * 
     * @param text used string
     * @return the updated string
     */
    public static String toHtml(String text) {
        String retText = text;
        // Null is returned unchanged. The prefix check ignores case, so text already starting with
        // "<HTML>" is not wrapped twice. Leading whitespace before the tag still causes wrapping.
        if (retText != null && !retText.toLowerCase().startsWith("<html>")) {
            retText = new StringBuilder()
                /* @formatter:off */
                .append("<html><body style='width: 100%'>")
                .append(retText)
                .append("</body></html>")
                /* @formatter:on */
                .toString();
        }
        return retText;
    }

}
