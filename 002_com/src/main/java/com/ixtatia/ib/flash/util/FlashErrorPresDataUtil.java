package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessage;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.flash.guis.FlashErrorPresData;
import com.google.common.base.Strings;

import java.util.Optional;

/**
 * Utility class for FlashErrorPresData.
 */
public class FlashErrorPresDataUtil {
    private static final IBProtocol logger = IBProtocol.getLogger(FlashErrorPresDataUtil.class);

    private final ITextBlockMapper textBlockMapper;
    private final FlashErrorPresData data;
    private static final String PLACEHOLDER_APPENDAGE = "''";

    /**
     * Contructor
     * 
     * @param textBlockMapper the text block mapper reference
     * @param flashErrorPresData the flash error presentation data reference
     */
    public FlashErrorPresDataUtil(ITextBlockMapper textBlockMapper, FlashErrorPresData flashErrorPresData) {
        this.textBlockMapper = textBlockMapper;
        this.data = flashErrorPresData;
    }

    /**
     * Create ErrorCodeMessage for Bootmode
     * 
     * @return optional error code message.
     */
    private Optional<ErrorCodeMessage> createBootmodeMessage() {
        // When the data is not in boot mode, no message is created, even if an ECU name is set.
        if (data.isBBootmode()) {
            // Both branches overwrite this value, so the empty string is never returned.
            String strBootmode = "";
            String ecuName = data.getStrEcuName();
            if (ecuName != null) {
                strBootmode = textBlockMapper.getText(TBIDs.BOOTMODE, new String[]{ecuName});
            } else {
                /*
                 * No ECU name given: get the text without argument and remove the quoted {0} placeholder
                 */
                strBootmode = textBlockMapper.getText(TBIDs.BOOTMODE);
                // PLACEHOLDER_APPENDAGE is two single quotes, so the pattern matches ''{n}'' for a
                // single digit n. For example, "ECU ''{0}'' is in boot mode" becomes "ECU  is in
                // boot mode", keeping both surrounding spaces. A two-digit placeholder such as
                // ''{10}'' is left in place.
                strBootmode = strBootmode.replaceAll(PLACEHOLDER_APPENDAGE + "\\{\\d}" + PLACEHOLDER_APPENDAGE, "");
            }
            return Optional.of(new ErrorCodeMessage(ErrorCodeMessageType.ERROR, strBootmode));
        }
        return Optional.empty();
    }

    /**
     * Creates the message for mismatched HW-SW to be displayed.
     * @return Optional ErrorCodeMessage
     */
    private Optional<ErrorCodeMessage> createHwSwMismatchedMessage() {
        String strHwSwMismatchedKeys = data.getStringOfHwSwMismatchFlashkeys();
        // A null list of keys and an empty one are treated the same, and no message is created for
        // either.
        if (!Strings.isNullOrEmpty(strHwSwMismatchedKeys)) {
            String messageText = textBlockMapper.getText(TBIDs.HW_SW_MISMATCH) + ": " + strHwSwMismatchedKeys;
            ErrorCodeMessage errorCodeMessage = new ErrorCodeMessage(ErrorCodeMessageType.ERROR, messageText);
            // The text is logged at error level when it is built, before it is added to any
            // message list.
            logger.error(messageText);
            return Optional.of(errorCodeMessage);
        }
        return Optional.empty();
    }
    
    /**
     * Creates the message for mismatched SW-SW to be displayed.
     * @return Optional ErrorCodeMessage
     */
    private Optional<ErrorCodeMessage> createSwSwMismatchedMessage() {
        String strSwSwMismatchedKeys = data.getStringOfSwSwMismatchFlashkeys();
        if (!Strings.isNullOrEmpty(strSwSwMismatchedKeys)) {
            String messageText = textBlockMapper.getText(TBIDs.SW_SW_MISMATCH) + ": " + strSwSwMismatchedKeys;
            ErrorCodeMessage errorCodeMessage = new ErrorCodeMessage(ErrorCodeMessageType.ERROR, messageText);
            logger.error(messageText);
            return Optional.of(errorCodeMessage);
        }
        return Optional.empty();
    }

    /**
     * Adds the mismatch/bootmode messages, if available.
     * 
     * @param errorMessages the messages to add to
     */
    public void addMismatchMessages(ErrorCodeMessages errorMessages) {
        // boot mode
        Optional<ErrorCodeMessage> bootmodeMessage = createBootmodeMessage();
        
        // HW-SW mismatch
        Optional<ErrorCodeMessage> hwSwMismatchMessage = createHwSwMismatchedMessage();
        if (hwSwMismatchMessage.isPresent()) {
            errorMessages.addMessage(hwSwMismatchMessage.get());
        }
        
        // SW-SW mismatch
        Optional<ErrorCodeMessage> swSwMismatchMessage = createSwSwMismatchedMessage();
        if (swSwMismatchMessage.isPresent()) {
            errorMessages.addMessage(swSwMismatchMessage.get());
        }
        
        // The boot mode message is built first but added last, so the order is HW-SW, then SW-SW,
        // then boot mode.
        if (bootmodeMessage.isPresent()) {
            errorMessages.addMessage(bootmodeMessage.get());
        }
    }
}
