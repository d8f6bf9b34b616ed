package com.ixtatia.ib.main.onlineoffline.precondition.details;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;

import java.util.Arrays;

/**
 * Enumeration used to define presentation of the on-off pre-conditions on screen
 *
 */
public enum OnOffPreconDefPresentation {
    /**
     * Only MAINTENANCE_STOP_MESSAGE carries additional ids. The content panel uses them only when
     * exactly two are given: the first as the text and the second as its argument.
     */
    USER_ONLINE_AUTHENTICATED(OnlineOfflineTBID.PRECONDITION_USER_LOGGED_IN_ONLINE),
    MAINTENANCE_STOP_MESSAGE(OnlineOfflineTBID.PRECONDITION_STOP_MESSAGES_COMMUNICATION,
            OnlineOfflineTBID.PRECONDITION_STOP_MESSAGES_LINK, OnlineOfflineTBID.MAINTENANCE_POSTBOX),
    REPAIR_ORDER_NUMBER(OnlineOfflineTBID.PRECONDITION_REPAIR_ORDER_NUMBER),
    FLASH_ACCESS_AUTHORITY(OnlineOfflineTBID.PRECONDITION_XENTRY_FLASH_ACCESS_AUTHORITY),
    HINTS_READ(OnlineOfflineTBID.BUSINESSCASE_HINTS_READ),
    ONLINE_CONFIG(OnlineOfflineTBID.PRECONDITION_DEVICE_IS_CONFIGURED_FOR_ONLINE_CONNECTION);

    private final ITextBlock descriptionId;
    private final ITextBlock[] additionalDescriptionId;

    /**
     * @param descriptionId The descriptionId to be used in the UI
     * @param additionalDescriptionId Additional text block ids for the description
     */
    OnOffPreconDefPresentation(final ITextBlock descriptionId, final ITextBlock... additionalDescriptionId) {
        this.descriptionId = descriptionId;
        this.additionalDescriptionId = additionalDescriptionId;
    }

    /**
     * Get the id of rule description
     *
     * @return the description id
     */
    public ITextBlock getDescriptionId() {
        return descriptionId;
    }

    /**
     * Get the ids of the additional rule description
     *
     * @return a copy of the additional description ids
     */
    public ITextBlock[] getAdditionalDescriptionId() {
        // Returns a copy so callers cannot change the array shared by the enum constant. For
        // constants without extras the varargs array is empty, never null.
        return Arrays.copyOf(additionalDescriptionId, additionalDescriptionId.length);
    }

}
