/* Stand-in for the diagnosis host runtime (not available here): the atom of an MCD-3D server: its system and its project. */
package com.teradyne.ds.gradex.ifc.asam3d;

import asam.d.MCDDbProject;
import asam.d.MCDException;
import asam.d.MCDSystem;

public interface ICAsam3dServer extends ICAsam3d {

	MCDSystem getMCDSystem() throws MCDException;

	MCDDbProject getMCDDbProject() throws MCDException;
}
