/*
 * Turns the flash error view model into ordered lists of error and remedy messages for the flash
 * error screen, with display text taken from the text block mapper. resolveErrorMessages picks
 * exactly one branch in priority order: a battery voltage problem, then a DoIP Ethernet activation
 * problem, then the flash result code. For the result code, a generic programming-failed message
 * comes first and is followed by code-specific messages built by the private create methods. Each
 * create method returns an empty Optional when its view model data is absent, so the caller adds
 * only the messages that apply. createDefaultSolutionMessages builds a separate list of remedies
 * that does not depend on any state.
 */
package com.ixtatia.ib.flash.guis.flasherror;

import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessage;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.model.FreeMessageText;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.google.common.base.Strings;

import java.util.Optional;

public class FlashErrorMessageResolver {
    private static final IBProtocol logger =
            IBProtocol.getLogger(FlashErrorMessageResolver.class);
    private static final String PLACEHOLDER_APPENDAGE = "''";

    private final FlashErrorViewModel flashErrorViewModel;
    private final ITextBlockMapper tbMapper;

    public FlashErrorMessageResolver(final FlashErrorViewModel flashErrorViewModel,
            final ITextBlockMapper tbMapper) {
        this.flashErrorViewModel = flashErrorViewModel;
        this.tbMapper = tbMapper;
    }

    /**
     * Only one branch runs, so a battery problem hides a DoIP problem and both hide the
     * result-code messages. The method returns a new list on each call and never changes the view
     * model.
     */
    public ErrorCodeMessages resolveErrorMessages() {
        ErrorCodeMessages errorMessages = new ErrorCodeMessages();
        if (flashErrorViewModel.isBShowBatteryProblem()) {
            errorMessages.addMessage(ErrorCodeMessageType.ERROR, TBIDs.BATTERY_VOLTAGE_NOK);
            final String voltageLowV = flashErrorViewModel.getBatteryVoltageLow();
            final String voltageHighV = flashErrorViewModel.getBatteryVoltageHigh();
            // The low and high voltage strings fill the text's placeholders in that order, low
            // first.
            errorMessages.addMessage(ErrorCodeMessageType.ERROR,
                    tbMapper.getText(TBIDs.BATTERY_VALUES_SHOULD_BE_BETWEEN,
                            new String[]{voltageLowV, voltageHighV}));
        } else if (flashErrorViewModel.isBShowDoipEthernetActivationProblem()) {
            errorMessages.addMessage(ErrorCodeMessageType.ERROR, TBIDs.DOIP_ETHERNET_ACTIVATION_HELP);
            errorMessages.addMessage(ErrorCodeMessageType.ERROR, TBIDs.DOIP_ETHERNET_ACTIVATION_FAILED);
        } else {
            addErrorText(errorMessages);
        }
        return errorMessages;
    }

    /**
     * SGPROG_NOK is always added first, so any result code reaching the default branch still
     * produces one message. The bootmode message is built once up front and reused by several
     * cases. It is empty unless the view model's bootmode flag is set.
     */
    private void addErrorText(ErrorCodeMessages errorMessages) {
        errorMessages.addMessage(ErrorCodeMessageType.ERROR, TBIDs.SGPROG_NOK);
        Optional<ErrorCodeMessage> bootmodeMessage = createBootmodeMessage();
        switch (flashErrorViewModel.getRes()) {
            case FINGERPRINT_ERROR:
                errorMessages.addMessage(ErrorCodeMessageType.ERROR, TBIDs.FINGERPRINT);
                createInvalidFingerprintMessage().ifPresent(message -> errorMessages.addMessage(message));
                break;
            // Both mismatch codes are handled the same way. addMismatchMessages builds its own
            // bootmode message and adds it after the mismatch lines, so the one built above is not
            // added here.
            case FW_MISMATCH_HWSW:
            case FW_MISMATCH_SWSW:
                errorMessages.addMessage(ErrorCodeMessageType.ERROR, TBIDs.FW_MISMATCH);
                addMismatchMessages(errorMessages);
                break;
            case BOOTMODE_VIA_CONTEXT:
                bootmodeMessage.ifPresent(message -> errorMessages.addMessage(message));
                break;
            case COMPARISON_FAILED:
                bootmodeMessage.ifPresent(message -> errorMessages.addMessage(message));
                // COMPARISON_FAILED adds the bootmode line if present, then two messages. SUC
                // carries the firmware serial list built with the flag true, and UNSUC carries the
                // list built with the flag false, each joined with ", ".
                ErrorCodeMessage successMessage = new ErrorCodeMessage(ErrorCodeMessageType.ERROR, TBIDs.SUC);
                successMessage.addMessageText(new FreeMessageText(
                        flashErrorViewModel.getFlashkeys().getFwSnrAsString(", ", true)));
                errorMessages.addMessage(successMessage);
                ErrorCodeMessage unSuccessMessage = new ErrorCodeMessage(ErrorCodeMessageType.ERROR, TBIDs.UNSUC);
                unSuccessMessage.addMessageText(new FreeMessageText(
                        flashErrorViewModel.getFlashkeys().getFwSnrAsString(", ", false)));
                errorMessages.addMessage(unSuccessMessage);
                break;
            case DOWNLOAD_ERROR:
                bootmodeMessage.ifPresent(message -> errorMessages.addMessage(message));
                break;
            case CB_POST_FLASH_OK_NOK_FAILED:
                errorMessages.addMessage(ErrorCodeMessageType.ERROR, "Callback ok/nok post flash failed!");
                bootmodeMessage.ifPresent(message -> errorMessages.addMessage(message));
                break;
            case CB_RESET_FAILED:
                errorMessages.addMessage(createResetMessage());
                bootmodeMessage.ifPresent(message -> errorMessages.addMessage(message));
                break;
            case SIM_NOK:
                errorMessages.addMessage(ErrorCodeMessageType.ERROR, "Simulate successful programming is false.");
                break;
            case GET_CURRENT_CONTEXT_FAILED:
                bootmodeMessage.ifPresent(message -> errorMessages.addMessage(message));
                break;
            default:
                break;
        }
    }

    /**
     * Always returns the same three REMEDY messages in this order: connect the charger, then MUX,
     * then ignition.
     */
    public ErrorCodeMessages createDefaultSolutionMessages() {
        ErrorCodeMessages messages = new ErrorCodeMessages();
        messages.addMessage(ErrorCodeMessageType.REMEDY, TBIDs.ONBOARD_POWER_SUPPLY_CONNECT_CHARGER);
        messages.addMessage(ErrorCodeMessageType.REMEDY, TBIDs.MUX);
        messages.addMessage(ErrorCodeMessageType.REMEDY, TBIDs.IGNITION);
        return messages;
    }

    /**
     * With an ECU name, the name fills the RESET text's placeholder. Without one, the raw text's
     * quoted placeholder is removed and the result trimmed. For example, "Reset ''{0}'' failed"
     * becomes "Reset  failed". The regex matches a single digit only, so "''{12}''" would be left
     * in place.
     */
    private ErrorCodeMessage createResetMessage() {
        String strReset = "";
        final String ecuName = flashErrorViewModel.getEcuNameLong();
        if (ecuName != null) {
            strReset = tbMapper.getText(TBIDs.RESET, new String[]{ecuName});
        } else {
            strReset = tbMapper.getText(TBIDs.RESET);
            strReset = strReset.replaceAll("''\\{\\d}''", "").trim();
        }
        return new ErrorCodeMessage(ErrorCodeMessageType.ERROR, strReset);
    }

    /**
     * A null or empty key string gives an empty Optional. Otherwise the message reads
     * "<FINGERPRINT_SOFTWARE text>: <keys>", and the keys are also logged at error level.
     */
    private Optional<ErrorCodeMessage> createInvalidFingerprintMessage() {
        final String strInvalidFingerprintKeys = flashErrorViewModel.getStringOfInvalidFingerprintFlashkeys();
        if (!Strings.isNullOrEmpty(strInvalidFingerprintKeys)) {
            String messageText = tbMapper.getText(TBIDs.FINGERPRINT_SOFTWARE)
                    + ": " + strInvalidFingerprintKeys;
            ErrorCodeMessage errorCodeMessage = new ErrorCodeMessage(ErrorCodeMessageType.ERROR, messageText);
            logger.error("Fingerprint for software: " + strInvalidFingerprintKeys);
            return Optional.of(errorCodeMessage);
        }
        return Optional.empty();
    }

    /**
     * Empty unless the bootmode flag is set. The placeholder is handled as in createResetMessage,
     * except that the stripped text is not trimmed, so surrounding spaces stay.
     */
    private Optional<ErrorCodeMessage> createBootmodeMessage() {
        if (flashErrorViewModel.isBBootmode()) {
            String strBootmode = "";
            final String ecuName = flashErrorViewModel.getEcuNameLong();
            if (ecuName != null) {
                strBootmode = tbMapper.getText(TBIDs.BOOTMODE, new String[]{ecuName});
            } else {
                strBootmode = tbMapper.getText(TBIDs.BOOTMODE);
                strBootmode = strBootmode.replaceAll("''\\{\\d}''", "");
            }
            return Optional.of(new ErrorCodeMessage(ErrorCodeMessageType.ERROR, strBootmode));
        }
        return Optional.empty();
    }

    /**
     * Follows the same null-or-empty rule and "<text>: <keys>" format as the fingerprint message,
     * using the HW_SW_MISMATCH text.
     */
    private Optional<ErrorCodeMessage> createHwSwMismatchedMessage() {
        final String strHwSwMismatchedKeys = flashErrorViewModel.getStringOfHwSwMismatchFlashkeys();
        if (!Strings.isNullOrEmpty(strHwSwMismatchedKeys)) {
            final String messageText = tbMapper.getText(TBIDs.HW_SW_MISMATCH)
                    + ": " + strHwSwMismatchedKeys;
            ErrorCodeMessage errorCodeMessage = new ErrorCodeMessage(ErrorCodeMessageType.ERROR, messageText);
            logger.error("Incompatibility between hardware and software: "
                    + strHwSwMismatchedKeys);
            return Optional.of(errorCodeMessage);
        }
        return Optional.empty();
    }

    /**
     * Same rule and format as the hardware/software case, using the SW_SW_MISMATCH text and its
     * own key string.
     */
    private Optional<ErrorCodeMessage> createSwSwMismatchedMessage() {
        String strSwSwMismatchedKeys = flashErrorViewModel.getStringOfSwSwMismatchFlashkeys();
        if (!Strings.isNullOrEmpty(strSwSwMismatchedKeys)) {
            String messageText = tbMapper.getText(TBIDs.SW_SW_MISMATCH)
                    + ": " + strSwSwMismatchedKeys;
            ErrorCodeMessage errorCodeMessage = new ErrorCodeMessage(ErrorCodeMessageType.ERROR, messageText);
            logger.error("Incompatibility between software: " + strSwSwMismatchedKeys);
            return Optional.of(errorCodeMessage);
        }
        return Optional.empty();
    }

    /**
     * Adds the messages in a fixed order: hardware/software mismatch, then software/software
     * mismatch, then bootmode last, skipping any that are empty. The bootmode message is created
     * first, but it is appended only at the end.
     */
    public void addMismatchMessages(ErrorCodeMessages errorMessages) {
        Optional<ErrorCodeMessage> bootmodeMessage = createBootmodeMessage();
        Optional<ErrorCodeMessage> hwSwMismatchMessage = createHwSwMismatchedMessage();
        if (hwSwMismatchMessage.isPresent()) {
            errorMessages.addMessage(hwSwMismatchMessage.get());
        }
        Optional<ErrorCodeMessage> swSwMismatchMessage = createSwSwMismatchedMessage();
        if (swSwMismatchMessage.isPresent()) {
            errorMessages.addMessage(swSwMismatchMessage.get());
        }
        if (bootmodeMessage.isPresent()) {
            errorMessages.addMessage(bootmodeMessage.get());
        }
    }

}
