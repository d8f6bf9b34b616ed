package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.scn.datacontainer.mscn.IMScnData;

/**
 * Adds request-level data to the segment access from IScnDataSegments. The Aqua logging type is
 * held here, apart from each segment's own getType.
 */
public interface IScnData extends IScnDataSegments {

    /**
     * Accessor to the request type of this data container.
     * 
     * @return
     *         the request type of this data container.
     */
    public ScnRequestType getRequestType();

    /**
     * Accessor to the ScnNumberData of this data container.
     * 
     * @return
     *         the ScnNumberData of this data container.
     */
    public IScnNumberData getScnNumberData();

    /**
     * Accessor to the segment type of this data container used for Aqua logging.
     * 
     * @return
     *         the segment type used for Aqua logging.
     */
    public ScnWriteMethod getTypeForAquaLogging();

    /**
     * Accessor to the MSCN data reference.
     *
     * @return the mscn data reference
     */
    public IMScnData getMScnData();

}
