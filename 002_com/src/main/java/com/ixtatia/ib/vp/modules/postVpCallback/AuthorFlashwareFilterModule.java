/*
 * Applies an author's flashkey selection to one ECU's download list. The raw key string is split
 * on '|'. Each key is checked for a valid part-number format and then for membership in the
 * fitting flashware list. Any failure throws AuthorFlashwareFilterException before any flashware
 * status changes. After validation passes, each download flashware whose ID-and-ZGS key the author
 * did not list is set to NotToBeFlashed. If that removes the last planned flashware, the VP result
 * becomes NO_NEW_FW. All reads and writes go through IAuthorFlashwareFilterContextEcu.
 */
package com.ixtatia.ib.vp.modules.postVpCallback;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter flashkeys for ECU programming according to user's selection and VP result.
 * 
 */
class AuthorFlashwareFilterModule {
    private static final IBProtocol logger = IBProtocol.getLogger(AuthorFlashwareFilterModule.class);

    /**
     * Used as the title only for info and table log entries; debug and error entries are written
     * without it.
     */
    private final String title;

    AuthorFlashwareFilterModule(String title) {
        this.title = title;
    }

    /**
     * Check if author has selected any flashkeys. If yes validate them and in case of no validation errors 
     * use them for further programming.
     * 
     * @throws AuthorFlashwareFilterException if validation of flashkey(s) not successful.
     * @throws ControlFlowException
     */
    void checkAndUseAuthorsSelectedKeys(IAuthorFlashwareFilterContextEcu moduleContext) throws AuthorFlashwareFilterException, ControlFlowException {

        // A null value means the author made no selection, and the download list stays as
        // calculated. An empty string is not null, so it is handled as an explicit empty selection
        // later on.
        String flashkeysForDownloadProvidedByAuthor = moduleContext.getFlashkeysForDownloadProvidedByAuthor();

        if(flashkeysForDownloadProvidedByAuthor != null) {
            logger.info(getTitle(), "Author provided keys for modification of flashkeys for download.");
            validateInputAndModifyFlashwareList(moduleContext);
        }else{
            logger.info(getTitle(), "Author didn't provided keys for modification of flashkeys for download. Using unmodified previous value.");
        }
        // Runs on both branches, so the resulting lists are logged even when the author left the
        // selection alone. It is skipped when validation throws.
        logResults(moduleContext);
    }

    private void validateInputAndModifyFlashwareList(IAuthorFlashwareFilterContextEcu moduleContext)
            throws AuthorFlashwareFilterException, ControlFlowException {
        // The keys are fetched from the context a second time instead of being passed in, so this
        // value is whatever the context returns on the repeated call.
        String rawKeysProvidedByAuthor = moduleContext.getFlashkeysForDownloadProvidedByAuthor();
        logger.debug("Raw value of keys provided by the author: " + rawKeysProvidedByAuthor);
        List<String> keysProvidedByAuthor = createFlashKeyList(rawKeysProvidedByAuthor);
        logger.debug("Validate keys provided by the author.");
        validateFlashKeysProvidedByAuthor(moduleContext, keysProvidedByAuthor);
        // Captured before unplanning so the method can tell whether the author's selection, and
        // not the earlier VP calculation, removed the last planned flashware.
        boolean atLeastOneFwPlannedBeforeEvaluation = moduleContext.isAtLeastOneFwPlanned();
        
        FlashWareList flashwaresForDownloadBeforeModification = moduleContext.getFlashWaresForDownload();
        logger.debug("Unplanning all flashwares, whose key is not provided by the author.");
        unplanFlashwareWhoseKeyIsNotProvidedByAuthor(flashwaresForDownloadBeforeModification, keysProvidedByAuthor);
        
        boolean atLeastOneFwPlannedAfterEvaluation = moduleContext.isAtLeastOneFwPlanned();

        // Only the change from some planned flashware to none sets NO_NEW_FW. If nothing was
        // planned beforehand, the existing VP result stays as it was.
        if (atLeastOneFwPlannedBeforeEvaluation && !atLeastOneFwPlannedAfterEvaluation) {
            //this should NOT raise an ERROR. We only log that nothing is to do
            logger.info(getTitle(), "Result - no new flashkey(s)/ no new software");
            moduleContext.setVpResult(FlashwareUpdateCalculationResult.NO_NEW_FW);
        }
        
        logger.info(getTitle(), "Result: No errors occurred, using flashkeys provided by author: " + keysProvidedByAuthor);
    }

    private List<String> createFlashKeyList(String rawKeysProvidedByAuthor) {
        List<String> flashKeys;
        // Both an empty string and the literal "---" count as no keys. For example, "---" gives an
        // empty list, which passes validation and then unplans every flashware in the download
        // list.
        boolean seemsEmpty =  "".equals(rawKeysProvidedByAuthor) 
                         || "---".equals(rawKeysProvidedByAuthor);
        if(seemsEmpty) {
            flashKeys = Lists.newArrayList();
            logger.debug("Keys provided by the author seem empty. Using empy list for further processing.");
        }else{
            // split takes a regular expression, so the pipe is escaped, and "A|B" gives [A, B].
            // Trailing empty parts are dropped, but "A||B" gives [A, "", B], and the empty key is
            // validated like any other. Whitespace is not trimmed.
            flashKeys = Lists.newArrayList(rawKeysProvidedByAuthor.split("\\|"));
        }
        return flashKeys;
    }

    private void validateFlashKeysProvidedByAuthor(IAuthorFlashwareFilterContextEcu filterContext, List<String> keysProvidedByAuthor) throws AuthorFlashwareFilterException {
        // Format is checked first, for all keys. The fitting-list check runs only when no key has
        // a wrong format, so one exception reports either format errors or unknown keys, never
        // both.
        List<String> keysWithWrongFormat = searchForKeysWithWrongFormat(filterContext, keysProvidedByAuthor);
        if(keysWithWrongFormat.isEmpty()) {
            logger.debug("No keys with wrong format found. Moving on.");
            FlashWareList fittingFlashWares = filterContext.getFittingFlashWares();
            // Keys are compared by exact string equality with each fitting flashware's ID-and-ZGS
            // key, so a difference in case or a surrounding space makes a key count as not
            // fitting.
            List<String> keysNotContainedInFittingList = searchForKeysNotContainedInFittingList(keysProvidedByAuthor, fittingFlashWares);
            
            if(keysNotContainedInFittingList.isEmpty()) {
                logger.debug("No keys missing in fitting list found. Moving on.");
            }else{
                String message = "Invalid Flashkeys: " + keysNotContainedInFittingList;
                IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.AUTHOR_WRONG_FLASHKEY).build();
                logger.error("AUTHOR_WRONG_FLASHKEY " + message);
                throw new AuthorFlashwareFilterException(message, error);
            }            
        }else{
            String message = "Defect Flashkeys: " + keysWithWrongFormat;
            IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.AUTHOR_WRONG_FLASHKEY_FORMAT).build();
            logger.error("AUTHOR_WRONG_FLASHKEY_FORMAT - " + message);
            throw new AuthorFlashwareFilterException(message,error);
        }
    }

    private void unplanFlashwareWhoseKeyIsNotProvidedByAuthor(
            FlashWareList flashWares,
            List<String> keysProvidedByAuthor) {
        // Only flashwares in the download list are changed, and each is compared with
        // List.contains on its ID-and-ZGS key. Duplicate keys in the author's list have no extra
        // effect.
        for (IFlashWare flashWare : flashWares) {
            String flashWareIdAndZgs = flashWare.getFlashWareIdAndZgs();
            boolean keyAccepted = keysProvidedByAuthor.contains(flashWareIdAndZgs);
            if(!keyAccepted) {
                logger.debug("Unplanning flashware: " + flashWareIdAndZgs);
                flashWare.setFlashingStatus(FlashingStatus.NotToBeFlashed);
            }
        }
    }

    private List<String> searchForKeysWithWrongFormat(IAuthorFlashwareFilterContextEcu filterContext, List<String> keysProvidedByAuthor) {
        List<String> keysWithWrongFormat = Lists.newArrayList();
        for (String keyProvidedByAuthor : keysProvidedByAuthor) {
            // Each key is wrapped as a SoftwarePartnumber so it can be looked up in the ECU
            // context and its format checked.
            SoftwarePartnumber flashwareId = new SoftwarePartnumber(keyProvidedByAuthor);
            IEcuContextFlashware existingFlashWareInContext = filterContext.getExistingFlashWareFromContext(flashwareId);
            
            // if flashware was not found in context, we check if the software partnumber provided
            // by the user is valid
            if(existingFlashWareInContext == null) {
                if(!flashwareId.isValid()) {
                    keysWithWrongFormat.add(flashwareId.getVerbatimPartnumber());
                    logger.error("Invalid flashkey (created instance): " + flashwareId);
                }
            }else{
                // When the key matches a context flashware, that flashware's own part number is
                // validated. The reported string is then its logging ID, not the author's text.
                if(!existingFlashWareInContext.getPartnumber().isValid()) {
                    String flashwareIdLogging = existingFlashWareInContext.getFlashwareIdLogging();
                    keysWithWrongFormat.add(flashwareIdLogging);
                    logger.error("Invalid flashkey (instance from ECU context): " + flashwareIdLogging);
                }
            }
        }
        return keysWithWrongFormat;
    }

    private List<String> searchForKeysNotContainedInFittingList(
            List<String> keysProvidedByAuthor, FlashWareList fittingFlashkeys) {
        List<String> keysNotInFittingList = Lists.newArrayList();
        for (String keyProvidedByAuthor : keysProvidedByAuthor) {
            boolean isKeyElementOfList = isKeyElementOfList(keyProvidedByAuthor, fittingFlashkeys);
            if(!isKeyElementOfList) {
                keysNotInFittingList.add(keyProvidedByAuthor);
            }
        }
        return keysNotInFittingList;
    }

    /**
     * Linear scan that stops at the first match. An empty fitting list gives false, so every
     * author key is then reported as not fitting.
     */
    private boolean isKeyElementOfList(String keyToSearchFor, FlashWareList flashwareList) {
        for (IFlashWare flashwareWithKeyToCompareWith : flashwareList) {
            if(keyToSearchFor.equals(flashwareWithKeyToCompareWith.getFlashWareIdAndZgs())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Re-reads all three lists after any unplanning, so the table shows the final state; each list
     * supplies its own log text.
     */
    private void logResults(IAuthorFlashwareFilterContextEcu filterContext) throws ControlFlowException {
        FlashWareList allFittingFlashkeys = filterContext.getFittingFlashWares();
        FlashWareList newFlashkeys = filterContext.getNewFlashWares();
        FlashWareList downloadFlashkeys = filterContext.getFlashWaresForDownload();

        List<String[]> logMsgs = new ArrayList<String[]>();
        logMsgs.add(new String[] {"Fittings: ", allFittingFlashkeys.getFwSnrAsStringHttpLog()});
        logMsgs.add(new String[] {"New Flashware : ",  newFlashkeys.getFwSnrAsStringHttpLog()});
        logMsgs.add(new String[] {"Download FlashKeys: ", downloadFlashkeys.getFwSnrAsStringHttpLog()});

        logger.logInfoTable(getTitle(), logMsgs);

        // The raw author string is logged separately from the table, and only when it is present.
        if(filterContext.getFlashkeysForDownloadProvidedByAuthor() != null) {
            logger.info(getTitle(), "Flashkeys provided by the author: " + filterContext.getFlashkeysForDownloadProvidedByAuthor());
        }
    }

    private String getTitle() {
        return title;
    }
}
