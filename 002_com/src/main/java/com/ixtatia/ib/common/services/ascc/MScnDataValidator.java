/*
 * Checks built SCN data before it is used. One check requires a SID and a DID on every segment
 * written by SID/LID. The other flags any segment number that appears more than once. Both walk
 * the segments, stop at the first problem, log its details and report it through the boolean
 * result. The class holds no state.
 */
package com.ixtatia.ib.common.services.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class MScnDataValidator {

    private static final IBProtocol logger = IBProtocol.getLogger(MScnDataValidator.class);

    /**
     * Checks the combination of SCN write method (TypeByte), SID and DID.
     * Segments written by SID/LID need both a SID and a DID.
     *
     * @return <code>true</code> if fields are compatible, otherwise <code>false</code>
     */
    public boolean checkTypeByteCompatibility(IScnData scnData) {
        // Segments with other write methods are not checked, and an empty segment list passes.
        for (final IScnDataSegment segment : scnData.getSegments()) {
            if (segment.getType() == ScnWriteMethod.SCN_WRITE_BY_SID_LID) {
                if (!segment.getSid().isPresent() || !segment.getDid().isPresent()) {
                    logger.error("Incompatibility found in ASCC response data. Segment number: " + segment.getSegmentNumber()
                            + " / SCN write method (TypeByte): " + segment.getType().getAquaLogIdentifier()
                            + " / SID: " + segment.getSid().orElse("missing")
                            + " / DID: " + segment.getLid().orElse("missing"));
                    // Returns at the first bad segment, so later segments are neither checked nor
                    // logged.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks all segments for a segmentnumber that occurs more than once.
     *
     * @return <code>true</code> if a segmentnumber with more than one entry is found, otherwise <code>false</code>
     */
    public boolean checkForSegmentnumberWithDifferentSegmentdata(final IScnData scnData) {
        // Groups segments by number, so any list longer than one is a repeat. For example,
        // segments numbered 1, 2, 1 give {1=[first, third], 2=[second]}, and the result is true.
        Map<Integer, List<IScnDataSegment>> numberSegmentMap = Maps.newHashMap();
        for (final IScnDataSegment segment : scnData.getSegments()) {
            Integer number = segment.getSegmentNumber();
            // Only the segment number is compared, so two segments with the same number count as a
            // repeat even when their data are identical.
            if (numberSegmentMap.containsKey(number)) {
                numberSegmentMap.get(number).add(segment);
            } else {
                List<IScnDataSegment> segmentList = Lists.newArrayList();
                segmentList.add(segment);
                numberSegmentMap.put(number, segmentList);
            }
        }

        Collection<List<IScnDataSegment>> values = numberSegmentMap.values();
        Iterator<List<IScnDataSegment>> iter = values.iterator();

        List<IScnDataSegment> dataSegmentList = null;
        int segmentnumber = 0;

        // HashMap iteration order is unspecified, so when several numbers repeat, only one is
        // reported and which one is not fixed.
        while (iter.hasNext()) {
            dataSegmentList = iter.next();
            if (dataSegmentList.size() > 1) {
                segmentnumber = dataSegmentList.get(0).getSegmentNumber();
                logger.error("Segment list for segmentnumber " + segmentnumber + " has more than one entry with different data:");
                logDataSegmentList(dataSegmentList);
                return true;
            }
        }

        return false;
    }

    /**
     * Logs each segment of the repeated group at info level, with its data to be written shown as
     * upper-case text from CodingUtil.toString.
     */
    private void logDataSegmentList(final List<IScnDataSegment> dataSegmentList) {
        IScnDataSegment dataSegment = null;
        final int size = dataSegmentList.size();

        for (int i = 0; i < size; i++) {
            dataSegment = dataSegmentList.get(i);

            logger.info("SegmentData" + " {segmentNumber=" + dataSegment.getSegmentNumber()
                    + ", type=" + dataSegment.getType() + ", sid=" + dataSegment.getSid()
                    + ", lid=" + dataSegment.getLid() + ", dataToBeWritten=" + CodingUtil.toString(dataSegment.getDataToBeWritten()).toUpperCase() + "}");
        }
    }

}
