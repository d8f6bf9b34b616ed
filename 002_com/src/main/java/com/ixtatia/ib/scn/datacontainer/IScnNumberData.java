package com.ixtatia.ib.scn.datacontainer;

import java.util.List;
import java.util.Optional;

/**
 * The group SCN may be absent, hence Optional. The target, redoc and VeDoc accessors return lists,
 * since each may carry several SCN numbers.
 */
public interface IScnNumberData {

    /**
     * Accessor to the ScnNumber group of the data from the backend.
     * 
     * @return
     *         the scn numbers of the data from the backend.
     */
    public Optional<String> getGroupScn();

    /**
     * Accessor to the target ScnNumbers of the data from the backend.
     *
     * @return the target ScnNumbers of the data from the backend
     */
    public List<String> getTargetScnNumberFromBackend();

    /**
     * Accessor to the specific ScnNumbers for the redoc of this data container.
     * 
     * @return
     *         the specific ScnNumber for the redoc.
     */
    public List<String> getScnNumberForRedoc();

    /**
     * Accessor to the ScnNumber of the vedoc of this data container.
     * 
     * @return
     *         the ScnNumber of the vedoc.
     */
    public List<String> getScnVedoc();

}
