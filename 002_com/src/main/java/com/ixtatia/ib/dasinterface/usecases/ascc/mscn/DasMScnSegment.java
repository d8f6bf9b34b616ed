/*
 * Mutable holder of one segment's code string, sid, did, part number and segment number. It is
 * filled either field by field, through the no-argument constructor and the setters, or all at
 * once with the five-argument constructor.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.mscn;

/**
 * A coding segment of an ECU's MSCN data.
 */
public class DasMScnSegment {

    private String codeString;
    private String sid;
    private String did;
    private String partNumber;
    /**
     * A boxed Integer, so a segment number can be absent (null) as well as zero.
     */
    private Integer segmentNumber;

    public DasMScnSegment() {
    }

    /**
     * Assigns the five values as given, in this argument order, without checks. Because four of
     * them are Strings, two swapped at a call site would still compile.
     */
    public DasMScnSegment(final String codeString, final String sid, final String did, final String partNumber, final Integer segmentNumber) {
        this.codeString = codeString;
        this.sid = sid;
        this.did = did;
        this.partNumber = partNumber;
        this.segmentNumber = segmentNumber;
    }

    public String getCodeString() {
        return codeString;
    }

    public void setCodeString(final String codeString) {
        this.codeString = codeString;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(final String sid) {
        this.sid = sid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(final String did) {
        this.did = did;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(final String partNumber) {
        this.partNumber = partNumber;
    }

    public Integer getSegmentNumber() {
        return segmentNumber;
    }

    public void setSegmentNumber(final Integer segmentNumber) {
        this.segmentNumber = segmentNumber;
    }
}
