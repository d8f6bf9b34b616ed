/*
 * Keeps a running list of ECUs merged from successive shorttests, plus the ECUs that the last
 * accepted shorttest added or changed. fill reads the shorttest timestamp first and takes the ECU
 * list only when that timestamp is later than the stored one, so repeated calls with the same
 * shorttest leave the list untouched and empty the delta. Accepted ECUs are merged by Diogenes
 * name: a known one gets its part numbers updated in place, and an unknown one is appended.
 * Getters return immutable copies, and clear resets everything so the next fill accepts any
 * shorttest.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.updatecalculation.vp.sympflash.exception.NoShorttestDataAvailableException;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.ixtatia.ib.updatecalculation.vp.sympflash.util.EcuUtil;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Abstraction of the 'current' ECU.
 */
class EcuInfoCache {

    private final static IBProtocol logger = IBProtocol.getLogger(EcuInfoCache.class);

    private final List<Ecu> ecuList = Lists.newArrayList();
    private Date timeStampLastShorttest;
    private List<Ecu> deltaList = Lists.newArrayList();

    public EcuInfoCache() {
        timeStampLastShorttest = null;
    }

    /**
     * Takes over new or changed ECUs from the shorttest, if it is more recent than the last one.
     */
    public void fill(ShortTestAccess shortTestAccess) throws NoShorttestDataAvailableException {

        Date timeStampRecentShorttest = shortTestAccess.getTimeStamp();

        if (isMoreRecentThanLastShorttest(timeStampRecentShorttest)) {
            // The ECU list is fetched before any field changes, so if it throws, the timestamp,
            // list and delta keep their previous values.
            List<Ecu> currentEcuList = shortTestAccess.getEcusList();

            timeStampLastShorttest = timeStampRecentShorttest;
            deltaList = EcuUtil.getNewOrChangedEcus(ecuList, currentEcuList);

            updateEcuList(deltaList);
        } else {
            // Clearing the old delta instead of keeping it makes getDeltaList report only what the
            // latest fill found.
            deltaList.clear();
        }
    }

    public ImmutableList<Ecu> get() {
        return ImmutableList.copyOf(ecuList);
    }

    /**
     * Only ECUs whose programming result type is still DEFAULT are offered as candidates.
     */
    public ImmutableList<Ecu> getCandidates() {
        return ImmutableList.copyOf(ecuList.stream() //
                .filter(x -> x.getProgrammingResult().getType() == IbResultType.DEFAULT) //
                .collect(Collectors.toList()));
    }

    public ImmutableList<Ecu> getDeltaList() {
        return ImmutableList.copyOf(deltaList);
    }

    public void clear() {
        ecuList.clear();
        deltaList.clear();
        timeStampLastShorttest = null;
    }

    private void updateEcuList(List<Ecu> deltaList) {

        for (Ecu newOrChangedEcu : deltaList) {
            Optional<Ecu> optionalOldEcu = EcuUtil.getEcuByDiogenesName(ecuList, newOrChangedEcu.getDiogenesName());
            if (optionalOldEcu.isPresent()) {
                EcuUtil.setChangedPartNumbers(optionalOldEcu.get(), newOrChangedEcu);
            } else {
                ecuList.add(newOrChangedEcu);
            }
        }
    }

    private boolean isMoreRecentThanLastShorttest(Date timeStamp) {
        // The comparison is strict, so a second shorttest stamped 10:00 after one stamped 10:00 is
        // not recent. A null stored stamp, on a fresh or cleared cache, accepts any shorttest.
        boolean isMoreRecent = (timeStampLastShorttest == null || timeStampLastShorttest.before(timeStamp));

        if (isMoreRecent) {
            logger.info("A recent shorttest is available.");
        } else {
            logger.info("No recent shorttest available.");
        }
        return isMoreRecent;
    }
}
