package com.ixtatia.ib.scn.datacontainer.mscn;

import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnRequestType;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.ixtatia.ib.scn.util.ScnDataException;

import java.util.List;

/**
 * General SCN data container always as a list of segments.
 */
public class ScnDataImpl implements IScnData {

	private final IMScnData mscnData;
	// list of segments
	private final List<IScnDataSegment> segments;

	private final IScnNumberData scnNumberData;

	private final ScnRequestType requestType;

	/**
	 * SCN data constructor.
	 *
	 * @param mscnData     M-SCN data container.
	 * @param segments     SCN data container as a list of segments.
	 * @param scnNumberData SCN number data.
	 * @param requestType  type of the SCN request
	 */
	public ScnDataImpl(IMScnData mscnData, List<IScnDataSegment> segments,
					   IScnNumberData scnNumberData, ScnRequestType requestType) {
		this.mscnData = mscnData;
		// The list is kept by reference, so a caller's later changes show through getSegments.
		this.segments = segments;
		this.scnNumberData = scnNumberData;
		this.requestType = requestType;
	}

	/**
	 * Type of the SCN request.
	 */
	@Override
	public ScnRequestType getRequestType() {
		return this.requestType;
	}

	@Override
	public List<IScnDataSegment> getSegments() {
		return this.segments;
	}

	@Override
	public IScnDataSegment getSegmentBySegmentNumber(final int segmentNumber) throws ScnDataException {
		// Linear search: the first segment whose number matches wins, and segments without a
		// number are skipped.
		for (IScnDataSegment segment : this.segments) {
			if (segment.getSegmentNumber().isPresent() && segmentNumber == segment.getSegmentNumber().get()) {
				return segment;
			}
		}
		// Also reached when the list is empty, so a match is never silently replaced by null.
		throw new ScnDataException("The given segment number " + segmentNumber + " was not specified for coding");
	}

	@Override
	public IScnNumberData getScnNumberData() {
		return this.scnNumberData;
	}

	@Override
	public ScnWriteMethod getTypeForAquaLogging() {
		// Only the first segment's type is reported, even if later segments use another write
		// method. An empty list falls back to segment-number writing.
		if (!this.segments.isEmpty()) {
			return this.segments.get(0).getType();
		}
		return ScnWriteMethod.SCN_WRITE_BY_SEGMENT_NUMBER;
	}

	@Override
	public IMScnData getMScnData() {
		return this.mscnData;
	}
}
