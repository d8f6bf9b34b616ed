/* Stand-in for the Softing DTS extension of the ASAM MCD-3D API (not available here): DtsProject, a project of the Softing DTS server. */
package com.softing.dts;

import asam.d.MCDException;
import asam.d.MCDProject;

public interface DtsProject extends MCDProject {
	void linkDatabaseFile(String path) throws MCDException;
	void unlinkDatabaseFile(String path) throws MCDException;
}
