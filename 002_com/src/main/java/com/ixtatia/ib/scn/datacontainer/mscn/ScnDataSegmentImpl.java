/*
 * Holds one coding segment built from either of two backend response segment shapes. It stores the
 * code string as bytes and keeps the write method it was created with. That write method decides
 * which identifying fields matter: isValid and toString use the segment number for
 * by-segment-number writes, and sid and did for any other method. All fields are final and set
 * only in the constructors, and the getters wrap them in Optional so that a null value comes back
 * empty.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.Optional;

/**
 * Data container for SCN code segment.
 */
public class ScnDataSegmentImpl implements IScnDataSegment {

	private final byte[] codeString;

	private final ScnWriteMethod type;

	private final Integer segmentNumber;
	private final String sid;
	private final String did;

	/**
	 * Constructor for M-SCN segments.
	 *
	 * @param segment SCN segment data
	 * @param type    write method of the segment
	 */
	public ScnDataSegmentImpl(BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData.MScnSegment segment, ScnWriteMethod type) {
		this.codeString = CodingUtil.convertStringToBytes(segment.getCodestring());
		this.segmentNumber = segment.getSegmentNumber();
		// Empty values from the response are stored as null
		this.sid = Strings.emptyToNull(segment.getSid());
		this.did = Strings.emptyToNull(segment.getDid());
		this.type = type;
	}

	/**
	 * Constructor for target state segments.
	 *
	 * @param segment SCN segment data
	 * @param type    write method of the segment
	 */
	ScnDataSegmentImpl(BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingNew.TargetStateEcuCodingNewSegment segment, ScnWriteMethod type) {
		this.codeString = CodingUtil.convertStringToBytes(segment.getCodestring());
		this.segmentNumber = segment.getSegmentNumber();
		// Unlike the M-SCN constructor, sid and did are stored as received, so an empty string
		// here counts as present in isValid.
		this.sid = segment.getSid();
		this.did = segment.getDid();
		this.type = type;
	}

	/**
	 * Check whether SCN segment data is valid based on the type.
	 *
	 * @return true if valid, otherwise false.
	 */
	@Override
	public boolean isValid() {
		// A by-segment-number segment needs a code string and a segment number. Any other write
		// method needs a code string, sid and did. For example, a non-segment-number segment with
		// a sid and a segment number but a null did is invalid.
		if (ScnWriteMethod.SCN_WRITE_BY_SEGMENT_NUMBER == this.type) {
			if (this.codeString == null || this.segmentNumber == null) {
				return false;
			}
			return true;
		}
		if (this.codeString == null || this.sid == null || this.did == null) {
			return false;
		}
		return true;
	}

	@Override
	public Optional<byte[]> getCodeString() {
		return Optional.ofNullable(this.codeString);
	}

	@Override
	public Optional<Integer> getSegmentNumber() {
		return Optional.ofNullable(this.segmentNumber);
	}

	@Override
	public ScnWriteMethod getType() {
		return type;
	}

	@Override
	public Optional<String> getLid() {
		// There is no lid field, so this always returns empty.
		return Optional.empty();
	}

	@Override
	public Optional<String> getSid() {
		return Optional.ofNullable(this.sid);
	}

	@Override
	public Optional<String> getDid() {
		return Optional.ofNullable(this.did);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null) {
			return false;
		}
		// Comparing classes instead of using instanceof means an instance of a subclass never
		// equals an instance of this class.
		if (other.getClass() != getClass()) {
			return false;
		}
		ScnDataSegmentImpl otherSegment = (ScnDataSegmentImpl) other;
		return equalsSegment(otherSegment);
	}

	private boolean equalsSegment(ScnDataSegmentImpl otherSegment) {
		// Optional.equals compares contents, so two segments with no segment number match here.
		// Arrays.equals also treats two null code strings as equal.
		if (!this.getSegmentNumber().equals(otherSegment.getSegmentNumber())) {
			return false;
		}
		if (!Arrays.equals(this.codeString, otherSegment.codeString)) {
			return false;
		}
		if (!this.getSid().equals(otherSegment.getSid())) {
			return false;
		}
		if (!this.getDid().equals(otherSegment.getDid())) {
			return false;
		}
		if (!type.equals(otherSegment.type)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// deepHashCode hashes the byte array by its contents, which keeps it consistent with the
		// Arrays.equals check in equalsSegment.
		return Arrays.deepHashCode(new Object[] {codeString, segmentNumber, type, sid, did});
	}

	@Override
	public String toString() {
		// Only the identifying fields relevant to the write method are printed.
		if (ScnWriteMethod.SCN_WRITE_BY_SEGMENT_NUMBER == this.type) {
			return "ScnDataSegmentImpl [codeString=" + Arrays.toString(codeString) + ", type=" + type + ", segmentNumber=" + segmentNumber + "]";
		} else {
			return "ScnDataSegmentImpl [codeString=" + Arrays.toString(codeString) + ", type=" + type + ", sid=" + sid + ", did=" + did + "]";
		}
	}
}
