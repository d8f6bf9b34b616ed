/*
 * Keeps a running list of ECUs seen across short tests, plus the ECUs that were new or changed in
 * the latest one. fill compares the short test's timestamp with the last one processed; only a
 * strictly newer test is read, merged into the list and recorded as the delta, otherwise the delta
 * is emptied. Readers get immutable snapshots of the list, of the delta or of the candidates, and
 * clear resets everything so the next fill counts as new.
 */
package com.ixtatia.ib.vp.sympflash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.vp.sympflash.exception.NoShorttestDataAvailableException;
import com.ixtatia.ib.vp.sympflash.model.Ecu;
import com.ixtatia.ib.vp.sympflash.util.EcuUtil;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Only ECUs with result state {@link IbResultType#DEFAULT} are candidates for symptom VP.
 *
 */
class EcuInfoCache {

    private final static IBProtocol logger = IBProtocol.getLogger(EcuInfoCache.class);

    private final List<Ecu> ecuList = Lists.newArrayList();

    /**
     * Null means no short test has been processed yet, which makes the next fill accept any
     * timestamp.
     */
    private Date timeStampLastShorttest;

    private List<Ecu> deltaList = Lists.newArrayList();

    public EcuInfoCache() {
        this.timeStampLastShorttest = null;
    }

    public void fill(ShortTestAccess shortTestAccess) throws NoShorttestDataAvailableException {
        Date timeStampRecentShorttest = shortTestAccess.getTimeStamp();
        if (isMoreRecentThanLastShorttest(timeStampRecentShorttest)) {
            // The ECU list is fetched before the timestamp is stored, so if it throws, the cache
            // keeps its old timestamp and the same test is read again on the next fill.
            List<Ecu> currentEcuList = shortTestAccess.getEcusList();
            // update status
            this.timeStampLastShorttest = timeStampRecentShorttest;

            deltaList = EcuUtil.getNewOrChangedEcus(ecuList, currentEcuList);
            updateEcuList(deltaList);
        } else {
            // An equal or older timestamp means nothing new arrived, so an empty delta is
            // reported.
            deltaList.clear();
        }
    }

    public ImmutableList<Ecu> get() {
        // The snapshot copies the list but shares the Ecu objects, which updateEcuList may later
        // change in place.
        return ImmutableList.copyOf(ecuList);
    }

    public ImmutableList<Ecu> getCandidates() {
        return ImmutableList.copyOf(
                ecuList.stream()
                        .filter(x -> x.getProgrammingResult().getType() == IbResultType.DEFAULT)
                        .collect(Collectors.toList()));
    }

    public ImmutableList<Ecu> getDeltaList() {
        return ImmutableList.copyOf(deltaList);
    }

    public void clear() {
        this.ecuList.clear();
        this.deltaList.clear();
        this.timeStampLastShorttest = null;
    }

    private void updateEcuList(List<Ecu> deltaList) {
        for (Ecu newOrChangedEcu : deltaList) {
            // ECUs are matched by Diogenes name: a known ECU keeps its object and takes the
            // changed part numbers, while an unknown one is appended.
            Optional<Ecu> optionalOldEcu = EcuUtil.getEcuByDiogenesName(ecuList, newOrChangedEcu.getDiogenesName());
            if (optionalOldEcu.isPresent()) {
                // Take over the changed part numbers into the known ECU
                EcuUtil.setChangedPartNumbers(optionalOldEcu.get(), newOrChangedEcu);
            } else {
                // Add new ECU to global list
                ecuList.add(newOrChangedEcu);
            }
        }
    }

    private boolean isMoreRecentThanLastShorttest(Date timeStamp) {
        // before is strict, so a test with the same timestamp as the last one, such as two fills
        // from one short test, is not treated as recent.
        boolean isMoreRecent = timeStampLastShorttest == null || timeStampLastShorttest.before(timeStamp);
        if (isMoreRecent) {
            logger.info("A recent shorttest is available.");
        } else {
            logger.info("No recent shorttest available.");
        }
        return isMoreRecent;
    }
}
