package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.scn.util.ScnDataException;

import java.util.List;

/**
 * The two lookups handle absence differently. getSegmentBySegmentNumber throws ScnDataException
 * for an unknown number, while callers filtering getSegments must handle no match themselves.
 */
public interface IScnDataSegments {

    /**
     * Accessor to the segment data of this data container, which have a certain
     * segment number.
     *
     * @param iSegmentId_
     *        the segment id of the data which will be returned.
     * @return
     *         the segment data with the certain segment number.
     * @throws ScnDataException
     *         if any segment data with the given segment number can not be
     *         found.
     */
    public IScnDataSegment getSegmentBySegmentNumber(int iSegmentId_) throws ScnDataException;

    /**
     * Accessor to all segments.
     * 
     * @return the segment data
     */
    public List<IScnDataSegment> getSegments();
}
