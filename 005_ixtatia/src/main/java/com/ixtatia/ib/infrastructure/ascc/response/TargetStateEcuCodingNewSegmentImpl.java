/*
 * Adapts one segment of a new-coding entry from the version-7 target-state JSON response into the
 * backend GetTargetStateResponse segment interface. The public constructor reads the five values
 * from the generated segment object, alters only the sid, and passes them to the private
 * constructor. The getters then return the stored values unchanged, so the object does not change
 * after construction.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse;

class TargetStateEcuCodingNewSegmentImpl
        implements GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingNew.TargetStateEcuCodingNewSegment
{
    private final String codestring;
    private final String did;
    private final String partNumber;
    private final Integer segmentNumber;
    private final String sid;

    /**
     * Private, so inside this class it is reached only through the mapping constructor below and
     * its sid rule.
     */
    private TargetStateEcuCodingNewSegmentImpl(String codestring,
                                               String did,
                                               String partNumber,
                                               Integer segmentNumber,
                                               String sid) {
        this.codestring = codestring;
        this.did = did;
        this.partNumber = partNumber;
        this.segmentNumber = segmentNumber;
        this.sid = sid;
    }

    /**
     * String.replace is case-sensitive and removes every occurrence, so a sid of "A1bA" becomes
     * "1b" and a lowercase 'a' stays; a null sid from the segment throws NullPointerException
     * before any field is set.
     */
    public TargetStateEcuCodingNewSegmentImpl(TargetstateV7Response.EcusArray.Coding.Newcoding.SegmentsArray segment) {
        // every 'A' is stripped from the sid
        this(segment.getCodestring(),
                segment.getDid(),
                segment.getPartNumber(),
                segment.getSegmentNumber(),
                segment.getSid().replace("A", "")
        );
    }


    @Override
    public String getCodestring() {
        return codestring;
    }

    @Override
    public String getDid() {
        return did;
    }

    @Override
    public String getPartNumber() {
        return partNumber;
    }

    @Override
    public Integer getSegmentNumber() {
        return segmentNumber;
    }

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public String toString() {
        return "TargetStateEcuCodingNewSegmentImpl [codestring=" + codestring + ", did=" + did + ", partNumber="
                + partNumber + ", segmentNumber=" + segmentNumber + ", sid=" + sid + "]";
    }
}
