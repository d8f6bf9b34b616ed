/* Stand-in for the diagnosis host runtime (not available here): the atom of the core MCD-3D server runtime: it holds the functional groups and the links; the host connects it to the runtime and
 * selects the project. */
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDDbProject;
import asam.d.MCDException;
import asam.d.MCDProject;
import asam.d.MCDSystem;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.gradex.asam3d.provider.RuntimeLoaderDelegate;

public class Asam3dServer extends Asam3dContainerAtom implements ICAsam3dServer {

	private static final long serialVersionUID = 1L;

	private transient RuntimeLoaderDelegate runtimeLoaderDelegate;
	private transient MCDProject project;

	/** The host connects the server to the loaded runtime and the project it selected. */
	public void connect(RuntimeLoaderDelegate delegate, MCDProject selectedProject) {
		this.runtimeLoaderDelegate = delegate;
		this.project = selectedProject;
	}

	public RuntimeLoaderDelegate getRuntimeLoaderDelegate() {
		return runtimeLoaderDelegate;
	}

	public MCDProject getMCDProject() throws MCDException {
		return project;
	}

	/** The battery voltage the vehicle interface of the selected project measures, in volts. */
	public double getBatteryVoltage() throws MCDException {
		return ((caesar.asam.d.MCDProject) project).getBatteryVoltage();
	}

	@Override
	public MCDSystem getMCDSystem() throws MCDException {
		return runtimeLoaderDelegate == null ? null : runtimeLoaderDelegate.getMCDSystem();
	}

	@Override
	public MCDDbProject getMCDDbProject() throws MCDException {
		return project == null ? null : project.getDbProject();
	}
}
