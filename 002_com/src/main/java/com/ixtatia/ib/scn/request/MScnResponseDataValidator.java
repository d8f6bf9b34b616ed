/*
 * Checks the segments of SCN data with two independent tests, each of which logs the first problem
 * it finds and stops there. checkTypeByteCompatibility returns false at the first SID/LID segment
 * that lacks a SID or a DID. Segments with other write methods are not checked, so data with no
 * SID/LID segments passes. checkForSegmentnumberWithDifferentSegmentdata groups the valid segments
 * by segment number and reports true for the first group with more than one member.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

class MScnResponseDataValidator {
	private static final IBProtocol logger = IBProtocol.getLogger(MScnResponseDataValidator.class);

	/**
	 * Checks that every segment written by SID/LID (TypeByte) carries both a SID and a DID.
	 * @param scnData
	 *            Data from S-CN
	 * @return true, if all segments written by SID/LID are complete.
	 */
	public boolean checkTypeByteCompatibility(final IScnData scnData) {
		for (final IScnDataSegment segment : scnData.getSegments()) {
			if (segment.getType() != ScnWriteMethod.SCN_WRITE_BY_SID_LID) {
				continue;
			}

			if (segment.getSid().isPresent() && segment.getDid().isPresent()) {
				continue;
			}

			logger.error("Incompatibility found in ASCC response data. Segment number: " +
					segment.getSegmentNumber() +
					" / SCN write method (TypeByte): " +
					segment.getType().getAquaLogIdentifier() +
					" / SID: " + segment.getSid().orElse("missing") +
					" / DID: " + segment.getLid().orElse("missing"));
			return false;
		}

		return true;
	}

	/**
	 * Checks consistency of transmitted SCN data.
	 * @param mscnDataAsccAdapter SCN data to check.
	 * @return true if at least one segment number occurs in more than one
	 *         valid segment, false otherwise.
	 */
	public boolean checkForSegmentnumberWithDifferentSegmentdata(final IScnData mscnDataAsccAdapter) {
		Map<Integer, List<IScnDataSegment>> numberSegmentMap = Maps.newHashMap();
		for (final IScnDataSegment segment : mscnDataAsccAdapter.getSegments()) {

			// Invalid segments are left out of the grouping, so they can never count toward a
			// duplicate.
			if (!segment.isValid()) {
				logger.warn("Skipping invalid coding segment. Incomplete data: " + segment);
				continue;
			}

			Integer number = segment.getSegmentNumber().get();
			if (numberSegmentMap.containsKey(number)) {
				numberSegmentMap.get(number).add(segment);
			} else {
				List<IScnDataSegment> segmentList = Lists.newArrayList();
				segmentList.add(segment);
				numberSegmentMap.put(number, segmentList);
			}

		}

		// Example: valid segments numbered 1, 2 and 2 give groups 1:[s1] and 2:[s2, s3]. Group 2
		// has two entries, so its segments are logged and true is returned. Segment data are
		// counted, not compared. With several duplicate groups, HashMap order decides which one is
		// reported.
		for (Map.Entry<Integer, List<IScnDataSegment>> e : numberSegmentMap.entrySet()) {
			Integer segmentNumber = e.getKey();
			List<IScnDataSegment> segments = e.getValue();

			if (segments.size() > 1)
			{
				logger.error("Segment list for segmentnumber " + segmentNumber + " has more than one entry with different data:");
				logDataSegmentList(segments);
				return true;
			}
		}

		return false;
	}

	private void logDataSegmentList(final List<IScnDataSegment> codingSegments) {
		IScnDataSegment dataSegment = null;

		final int size = codingSegments.size();

		for (int i = 0; i < size; i++) {
			dataSegment = codingSegments.get(i);
			// Each segment gives one info line; an absent SID or LID prints as null.
			logger.info("SegmentData {segmentNumber=" +
					dataSegment.getSegmentNumber() +
					", type=" + dataSegment.getType() +
					", sid=" + dataSegment.getSid().orElse(null) +
					", lid=" + dataSegment.getLid().orElse(null) +
					", codeString=" + CodingUtil.toString(dataSegment.getCodeString().orElse(null)).toUpperCase() +
					"}");
		}
	}

}
