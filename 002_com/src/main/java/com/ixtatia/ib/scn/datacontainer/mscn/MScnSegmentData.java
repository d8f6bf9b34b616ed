/*
 * Immutable segment record: the constructor fixes all five values, and each getter wraps its value
 * in an Optional that is empty where the value was null.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import java.util.Optional;

public class MScnSegmentData implements IMScnSegmentData {

	private final String codestring;
	private final String sid;
	private final String did;
	private final Integer segmentNumber;
	private final String partNumber;

	public MScnSegmentData(String codestring, String sid, String did, Integer segmentNumber, String partNumber) {
		this.codestring = codestring;
		this.sid = sid;
		this.did = did;
		this.segmentNumber = segmentNumber;
		this.partNumber = partNumber;
	}

	/**
	 * A segment is valid when codestring, sid, did and segment number are all non-null; the part
	 * number is not checked. For example, a segment with those four set and a null partNumber is
	 * valid, while a null did alone makes it invalid.
	 */
	@Override
	public boolean isValid() {
		boolean isValid = codestring != null && sid != null && did != null && segmentNumber != null;
		return isValid;
	}

	@Override
	public Optional<String> getCodestring() {
		return Optional.ofNullable(codestring);
	}

	@Override
	public Optional<String> getSid() {
		return Optional.ofNullable(sid);
	}

	@Override
	public Optional<String> getDid() {
		return Optional.ofNullable(did);
	}

	@Override
	public Optional<Integer> getSegmentNumber() {
		return Optional.ofNullable(segmentNumber);
	}

	@Override
	public Optional<String> getPartNumber() {
		return Optional.ofNullable(partNumber);
	}

	@Override
	public String toString() {
		return "MScnSegmentData [codestring=" + codestring + ", sid=" + sid + ", did=" + did + ", segmentNumber="
				+ segmentNumber + ", partNumber=" + partNumber + "]";
	}

}
