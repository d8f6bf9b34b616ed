/*
 * Gives access to the active ASAM 3D link and reports whether Softing is in use.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public interface IAsam3dLinkAccess {

    ICAsam3dLink getActiveAsam3dLink() throws DataAccessException;
    boolean isSofting() throws AsamAccessException;

}
