/*
 * Holds the ECU rows of the result view in insertion order and derives three filtered lists from
 * them: flashed and coded, flashed only, and coded only. Each list is sorted by download time,
 * longest first.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class UpdateSwCalcResultViewEcuInfoModel implements Iterable<VpResultViewEcuData> {

    /**
     * Sorts in descending order because the second value is compared against the first; times 1.0
     * and 3.0 come out as 3.0, 1.0.
     */
    private final Comparator<VpResultViewEcuData> timeComparator = new Comparator<VpResultViewEcuData>() {
        @Override
        public int compare(VpResultViewEcuData first, VpResultViewEcuData second) {
            double timeFirst = first.getTimeForDownload();
            double timeSecond = second.getTimeForDownload();
            return Double.compare(timeSecond, timeFirst);
        }
    };

    /**
     * getEcuDataList returns this live list, and the model builder fills it through that getter.
     */
    private final List<VpResultViewEcuData> ecuDTOs = Lists.newLinkedList();

    public List<VpResultViewEcuData> getEcuDataList() {
        return this.ecuDTOs;
    }

    @Override
    public Iterator<VpResultViewEcuData> iterator() {
        return this.ecuDTOs.iterator();
    }

    public int getCount() {
        return this.ecuDTOs.size();
    }

    public boolean isEmpty() {
        return this.ecuDTOs.isEmpty();
    }

    public List<VpResultViewEcuData> getEcusToBeFlashedAndCoded() {
        return filterEcus(true, true);
    }

    public List<VpResultViewEcuData> getEcusToBeFlashedOnly() {
        return filterEcus(true, false);
    }

    public List<VpResultViewEcuData> getEcusToBeCodedOnly() {
        return filterEcus(false, true);
    }

    /**
     * The && binds tighter than ||, so a coding demand means recommended-and-codeable or
     * coding-only. With (true, true) the ECU must be recommended and either codeable or
     * coding-only. With (true, false) it must be recommended and not codeable. With (false, true)
     * it is not recommended, so only the coding-only flag can admit it.
     */
    private List<VpResultViewEcuData> filterEcus(boolean isFilterFlashDemand, boolean isFilterCodeDemand) {
        return this.ecuDTOs.stream()
                .filter(x -> isFilterFlashDemand == (x.getVpResult() == FlashwareUpdateCalculationResult.PROG_RECOMMENDED))
                .filter(
                        x -> isFilterCodeDemand
                                ? x.getVpResult() == FlashwareUpdateCalculationResult.PROG_RECOMMENDED && !x.isNotCodeable() || x.isOnlyCodingDemand()
                                : x.isNotCodeable()).sorted(this.timeComparator)
                .collect(Collectors.toList());
    }

}
