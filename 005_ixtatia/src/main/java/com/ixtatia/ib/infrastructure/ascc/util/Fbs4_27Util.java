/*
 * Builds the two header objects sent with fbs4 version 1.27 requests. The AscHeader carries an
 * empty user id, the action and payload version 1.27. The RequestHeader carries the action, the
 * loopback IP, a local MAC address and a two-letter language code. Both use getAction, so the
 * fallback flag picks the same action in each header, and the no-argument forms take the online
 * case. Every RequestHeader build scans the network interfaces and reads the data locale afresh.
 */
package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.PayloadStructure;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.json.fbs4_27.User;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.Res;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Utility class building the headers for fbs4 1.27 requests.
 *
 */
public final class Fbs4_27Util {

    /**
     * Logger object
     */
    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4_27Util.class);

    private Fbs4_27Util() {

    }

    public static AscHeader createDefaultAscHeader() {
        return createAscHeader(false);
    }

    public static AscHeader createAscHeader(final boolean isFallback) {
        final AscHeader ascHeader = new AscHeader();
        ascHeader.setUser(createUser());
        ascHeader.setAction(getAction(isFallback));
        ascHeader.setPayloadstructure(createDefaultPayloadStructure());
        return ascHeader;
    }

    private static User createUser() {
        final User user = new User();
        user.setUserId("");
        return user;
    }

    private static PayloadStructure createDefaultPayloadStructure() {
        final PayloadStructure payloadStructure = new PayloadStructure();
        payloadStructure.setVersion("1.27");
        return payloadStructure;
    }

    public static RequestHeader createRequestHeader() {
        return createRequestHeader(false);
    }

    public static RequestHeader createRequestHeader(boolean isFallback) {
        final String xsehaction = getAction(isFallback);
        logger.debug("xsehaction: " + xsehaction);
        // The IP is the fixed loopback address, not the address of any interface found by
        // getLocalMAC.
        final String xsehipfrom = "127.0.0.1";
        logger.debug("xsehipfrom: " + xsehipfrom);
        final String xsehmacid = getLocalMAC();
        logger.debug("xsehmacid: " + xsehmacid);
        final String xsehspgid = "";
        logger.debug("xsehspgid: " + xsehspgid);
        final String xsehclspcode = getLocalAsString();
        logger.debug("xsehclspcode: " + xsehclspcode);

        final RequestHeader requestHeader = new RequestHeader();
        requestHeader.setOu("");
        requestHeader.setAction(xsehaction);
        requestHeader.setIPFrom(xsehipfrom);
        requestHeader.setMacId(xsehmacid);
        requestHeader.setSpgId(xsehspgid);
        requestHeader.setClSPCode(xsehclspcode);
        return requestHeader;
    }

    /**
     * Fallback gives the action CPWeb and online gives an empty string; either way the choice is
     * logged at debug level.
     */
    private static String getAction(final boolean isFallback) {
        final String action;
        if (isFallback) {
            logger.debug("CommunicationType: fallback");
            action = "CPWeb";
        } else {
            logger.debug("CommunicationType: online");
            action = "";
        }
        return action;
    }

    private static String getLocalMAC() {
        String retValue = "00-00-00-00-00-00";
        try {
            Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
            while (e.hasMoreElements()) {
                NetworkInterface network = e.nextElement();
                // The first interface in enumeration order that is up, not loopback and not
                // virtual wins; if none matches, the zero address set above is returned.
                if (network.isUp() && !network.isLoopback() && !network.isVirtual()) {
                    retValue = getHardwareAddressAsString(network);
                    break;
                }
            }
        } catch (SocketException e) {
            logger.warn("Exception while retrieving local MAC Address", e);
        } catch (RuntimeException t) {
            logger.error("RuntimeException while retrieving local MAC Address", t);
        }
        return retValue;
    }

    private static String getHardwareAddressAsString(final NetworkInterface networkInterface) throws SocketException {
        byte[] mac = networkInterface.getHardwareAddress();
        StringBuilder sb = new StringBuilder();
        // Each byte becomes two uppercase hex digits, with a dash after every byte except the
        // last; bytes 0x0A and 0xFF give 0A-FF, since %X formats a negative byte as its unsigned
        // value.
        for (int i = 0; i < mac.length; i++) {
            sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
        }
        return sb.toString();
    }

    private static String getLocalAsString() {
        String returnLocale = "DE";
        Locale locale = Res.getDataLocale();

        if (locale != null) {
            // Locale.equals is exact, so de and de_DE give DE while de_AT or en_US give EN; a null
            // data locale keeps the default DE.
            if (locale.equals(Locale.GERMAN) || locale.equals(Locale.GERMANY)) {
                returnLocale = "DE";
            } else {
                returnLocale = "EN";
            }
        }
        logger.debug("Returning locale: " + returnLocale);
        return returnLocale;
    }

}
