/*
 * Static helpers for reaching an ASAM MCD server through an ICAsam3dLink. One group checks
 * diagnostic responses: a response in the negative state becomes an
 * AsamAccessNegativeResponseException whose message carries the response bytes as hex. Another
 * group asks the registered FuSoKoCommInterface service for the current interface state. The rest
 * map numeric data-type and interface-status codes to enum constants or names. The class keeps no
 * state beyond its logger, so every call works only on its arguments, and the system lookup always
 * runs link, then server, then system.
 */
package com.ixtatia.flashtactic.asam.mcd;

import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaces;
import asam.d.MCDResponse;
import asam.d.MCDResponses;
import asam.d.MCDSystem;

import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.AsamAccessNegativeResponseException;
import com.ixtatia.flashtactic.asam.AsamMCDDataType;
import com.ixtatia.flashtactic.common.string.StringUtils;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.FuSoKoComm.CURRENT_MCDINTERFACE;
import com.ixtatia.ib.common.services.FuSoKoCommInterface;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static Utility class
 */
public final class MCDUtil {

    private static final Logger logger =
            LogManager.getLogger(MCDUtil.class);


    /**
     * private constructor, static helper class only
     */
    private MCDUtil() {
    }

    /**
     * check that the response contains no negative response
     * 
     * @param responses To be checked list of Mcd Responses
     * @throws MCDException MCD error
     * @throws AsamAccessException storage.d core error
     */
    public static void checkForNegativeResponse(MCDResponses responses)
            throws MCDException, AsamAccessException {
        // A null collection counts as "no negative response" and returns quietly rather than
        // failing.
        if (responses == null) {
            return;
        }
        // Count and index are longs, as the MCD collection API uses them; items are read at
        // indices 0 to count-1.
        long numberOfResponses = (responses.getCount());
        logger.debug("Number of responses: " + numberOfResponses);
        for (long i = 0L; i < numberOfResponses; i++) {
            MCDResponse response = responses.getItemByIndex(i);
            // Null items are skipped. The first negative item throws and ends the loop, so the
            // items after it are never checked.
            if (response != null) {
                checkForNegativeResponse(response);
            }
        }
    }

    /**
     * @param response response
     * @throws MCDException mcd exception
     * @throws AsamAccessException storage.d core error
     */
    private static void checkForNegativeResponse(MCDResponse response)
            throws MCDException, AsamAccessException {
        // The response must be non-null; the only caller filters nulls before calling.
        final int responseState = response.getState();
        // 26626: negative response state
        if (responseState == 26626) {

            // Extraction never throws, because read failures come back as text, so the exception
            // below always gets a message.
            String extractedNegativeResponseContent =
                    tryExtractNegativeResponseContent(response);
            logger.warn("Negative Response! " + extractedNegativeResponseContent);

            // create the error message, which will be visible
            String errorMessage =
                    "Negative Response received: " + extractedNegativeResponseContent;
            logger.warn(errorMessage);

            // throw the new exception with the evaluated error-message
            throw new AsamAccessNegativeResponseException(errorMessage);

        } else {
            logger.debug(String.format(
                    "Response state = %d. No negative response. Everything seems to be ok.",
                    responseState));
        }
    }

    /**
     * @param response response
     * @return negative response content as string
     */
    private static String tryExtractNegativeResponseContent(
            MCDResponse response) {
        String result;

        // Runtime errors are caught together with MCDException, so a null response message, which
        // would show up as a NullPointerException, also ends in the error text.
        try {
            // 3: bytefield data type
            if (response.getResponseMessage()
                .getDataType() == 3) {
                final byte[] bytefield =
                        response.getResponseMessage()
                            .getBytefield();
                // The result takes one of three forms: "(null)" for a missing bytefield, "(empty
                // bytefield)" for zero length, or the hex text of the bytes.
                if (bytefield == null) {
                    result = "(null)";
                } else {
                    if (bytefield.length == 0) {
                        result = ("(empty bytefield)");
                    } else {
                        result = (StringUtils.byteArrayToHexString(bytefield));
                    }
                }
            } else {
                result = ("Was no bytefield - could not extract bytes");
            }
        } catch (MCDException | RuntimeException e) {
            logger.warn("Could not read response bytefield", e);
            result = ("(error while reading response)");
        }

        return result;
    }

    /**
     * 
     * @param asam3dLink ICAsam3dLink
     * @return CURRENT_MCDINTERFACE state of interface
     */
    public static CURRENT_MCDINTERFACE getCurrentMcdInterfaceStateSync(
            ICAsam3dLink asam3dLink) {
        // Returns the private lookup's result unchanged; that lookup already maps service failures
        // to NO_COMMUNICATION.
        return getCurrentMcdInterfaceStateAsync(asam3dLink);
    }

    /**
     * 
     * @param asam3dLink ICAsam3dLink
     * @return CURRENT_MCDINTERFACE state of interface
     */
    private static CURRENT_MCDINTERFACE getCurrentMcdInterfaceStateAsync(
            ICAsam3dLink asam3dLink) {
        CURRENT_MCDINTERFACE ifState;
        try {
            // The service is fetched from the registry singleton on each call and is never cached
            // here.
            ifState = ServiceRegistry.INSTANCE.getService(FuSoKoCommInterface.class)
                .getCurrentMcdInterface(asam3dLink);
        } catch (IllegalArgumentException | MCDException e) {
            logger.info(e.getMessage(), e);
            ifState = CURRENT_MCDINTERFACE.NO_COMMUNICATION;
        }
        return ifState;
    }

    /**
     * 
     * @param asam3dLink ICAsam3dLink
     * @return true if Interface return a valid state
     */
    public static boolean isInterfaceConnected(ICAsam3dLink asam3dLink) {
        // Only NO_COMMUNICATION counts as disconnected, so every other state returned by the
        // service gives true.
        CURRENT_MCDINTERFACE state = getCurrentMcdInterfaceStateSync(asam3dLink);
        boolean isNotConnected =
                FuSoKoComm.CURRENT_MCDINTERFACE.NO_COMMUNICATION.equals(state);
        return !isNotConnected;
    }


    /**
     * Linear search over the enum constants that returns the first one whose getType equals
     * dataType. When no constant matches, it returns eUnknown.
     */
    public static AsamMCDDataType getMCDAsamDataType(int dataType) {
        AsamMCDDataType retMCDDataType = AsamMCDDataType.eUnknown;

        for (AsamMCDDataType ll : AsamMCDDataType.values()) {

            if (ll.getType() == dataType) {
                retMCDDataType = ll;
                // Breaking here keeps the first match if two constants share the same type code.
                break;
            }
        }
        return retMCDDataType;
    }


    public static String getInterfaceState(MCDInterface mcdInterface) {

        // With a null interface, -1 stays in place; it matches none of the switch cases, so the
        // result is "eNOT_DEFINED_STATUS" and not the fallback text below.
        int ifStatus = -1;
        try {

            if (null != mcdInterface) {
                ifStatus = mcdInterface.getStatus();
            }
            return MCDUtil.getMcdInterfaceStatusName(ifStatus);

        } catch (MCDException e) {
            logger.debug(e.getMessage(), e);
        }

        // Reached only when getStatus throws an MCDException.
        return "NO STATUS AVAILABLE";
    }

    public static String getMcdInterfaceStatusName(int status) {

        String retStatus = "";
        // The four listed codes map to their names and any other value, including -1, gives
        // "eNOT_DEFINED_STATUS", so the empty initial value is never returned.
        switch (status) {
            case 29440:
                retStatus = "eREADY";
                break;
            case 29441:
                retStatus = "eNOT_READY";
                break;
            case 29442:
                retStatus = "eAVAILABLE";
                break;
            case 29443:
                retStatus = "eNOT_AVAILABLE";
                break;
            default:
                retStatus = "eNOT_DEFINED_STATUS";
                break;
        }
        return retStatus;
    }

    /**
     * A null link fails here with a NullPointerException, because nothing is checked first.
     */
    public static MCDDbLocation getMcdDbLocation(ICAsam3dLink asam3dLink)
            throws MCDException {
        return asam3dLink.getMCDDbLocation();
    }

    public static MCDInterfaces getCurrentInterfaces(ICAsam3dLink asam3dLink)
            throws MCDException {
        // Goes through getMcdSystem so the link-to-server-to-system path is written in one place
        // only.
        return getMcdSystem(asam3dLink).getCurrentInterfaces();
    }

    public static MCDSystem getMcdSystem(ICAsam3dLink asam3dLink)
            throws MCDException {
        return asam3dLink.getAsam3dServer()
            .getMCDSystem();
    }

}
