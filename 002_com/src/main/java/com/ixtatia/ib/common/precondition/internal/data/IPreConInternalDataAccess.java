package com.ixtatia.ib.common.precondition.internal.data;

/**
 * marker interface for data access classes used by precondition checker classes.
 */
public interface IPreConInternalDataAccess {

}
