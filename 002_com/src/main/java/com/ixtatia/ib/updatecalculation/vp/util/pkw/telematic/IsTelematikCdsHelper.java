/*
 * Collects telematics CD names across several ECUs and combines them. Each evalTelCdsForEcu call
 * counts one ECU, searches the properties file named by ConfiguredConstantsService, and appends
 * any hits to a shared list. calcTotalTelCDs then reduces that list to the names reported by every
 * counted ECU. mapTelematikCds joins a list with pipes. All state lives in the instance, so totals
 * reflect every ECU evaluated on it so far.
 */
package com.ixtatia.ib.updatecalculation.vp.util.pkw.telematic;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.ServiceRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IsTelematikCdsHelper {

    private static final IBProtocol logger = IBProtocol.getLogger(IsTelematikCdsHelper.class);

    /**
     * Holds the result details of the most recent ECU whose search came back empty; stays null
     * while every search finds CDs.
     */
    private TelematicCdsResult telRes;
    /**
     * Counts every evalTelCdsForEcu call, including calls that found nothing, and serves as the
     * threshold in calcTotalTelCDs.
     */
    private int iNumberOfTelEcus;
    private final List<String> alistOfAllFoundTelematics = new ArrayList<>();

    /**
     * fittingFlashWare is used as the software number(s) and hwSnr as the hardware number. The
     * properties file path is read from the service on every call.
     */
    public List<String> evalTelCdsForEcu(final String fittingFlashWare, final String hwSnr, final String flashWay,
        final String diogenesName) {
        List<String> telematikCds = new ArrayList<>();

        SearchValidTelematikCDsInPropertyFile searchTelCds =
            new SearchValidTelematikCDsInPropertyFile(hwSnr, fittingFlashWare, flashWay, diogenesName);
        iNumberOfTelEcus++;
        File propertiesFile = new File(ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class)
            .getTelematicsCdinfoCdiPropertiesPath());

        telematikCds.addAll(searchTelCds.searchTelematicCds(propertiesFile));
        if (!telematikCds.isEmpty()) {
            logger.info("SearchTelematikCds -> " + telematikCds.toString());
            alistOfAllFoundTelematics.addAll(telematikCds);
        } else {
            telRes = searchTelCds.getTelematicCdsResult();
            logger.error("Returned list of telematik cds is empty!");
        }

        return telematikCds;
    }

    /**
     * Counts how often each name appears and keeps the names whose count equals the ECU count.
     * Each search returns distinct names, so a count is the number of ECUs that reported that
     * name. For example, {A,B} and {B,C} give A=1, B=2, C=1 and return [B]. If no name reaches the
     * count, as with {A} and {C} or when any ECU found nothing, every distinct name is returned
     * instead. The order follows HashMap iteration.
     */
    public List<String> calcTotalTelCDs() {
        List<String> aTotalCds = new ArrayList<>();
        List<String> aTotalTelematicCds = new ArrayList<>();
        List<String> aAllDifferentCDs = new ArrayList<>();

        final HashMap<String, Integer> map = new HashMap<>();
        for (String telematicCd : alistOfAllFoundTelematics) {
            if (map.containsKey(telematicCd)) {
                Integer iNumber = map.get(telematicCd);
                int iCount = iNumber.intValue() + 1;
                map.put(telematicCd, Integer.valueOf(iCount));
                logger.debug("INCR: " + telematicCd + " - " + iCount);
            } else {
                map.put(telematicCd, Integer.valueOf(1));
                logger.debug("ADD : " + telematicCd + " - " + 1);
            }
        }

        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            final String key = entry.getKey();
            final Integer c = entry.getValue();
            if (c.intValue() == iNumberOfTelEcus) {
                logger.debug("aTotalTelematicCds.add " + key);
                aTotalTelematicCds.add(key);
            }
            aAllDifferentCDs.add(key);
        }

        if (aTotalTelematicCds.isEmpty()) {
            logger.debug("aAllDifferentCDs");
            aTotalCds.addAll(aAllDifferentCDs);
        } else {
            logger.debug("aTotalTelematicCds");
            aTotalCds.addAll(aTotalTelematicCds);
        }
        return aTotalCds;
    }

    /**
     * map telematic cds-list as string : AAA|BBBB
     **/
    public String mapTelematikCds(final List<String> tCdList) {
        // Each non-null, non-empty entry is written with a leading pipe and the first pipe is then
        // removed. So ["AAA", null, "", "BBBB"] gives "AAA|BBBB", and an empty list gives "".
        final StringBuffer sbTemp = new StringBuffer();

        for (String strTemp : tCdList) {

            if (strTemp != null) {
                if (!"".equals(strTemp)) {
                    sbTemp.append("|");
                    sbTemp.append(strTemp);
                }
            }

        }

        String strTCDs = sbTemp.toString();

        strTCDs = strTCDs.replaceFirst("\\|", "");

        return strTCDs;
    }

    public TelematicCdsResult getTelRes() {
        return telRes;
    }
}
