/* Stand-in for the diagnosis host runtime (not available here): the atom of the Caesar MCD-3D server runtime: it holds the ECUs and their links, and the server's system and project, which the host
 * sets when it connects to the server, and knows the links the host opened by the name of their logical link. */
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDDbProject;
import asam.d.MCDException;

import caesar.asam.d.MCDProject;
import caesar.asam.d.MCDSystem;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Asam3dServer extends ContainerAtom implements ICAsam3dServer {

	private static final long serialVersionUID = 1L;

	private static volatile MCDSystem system;
	private static volatile MCDProject currentProject;

	private final transient Map<String, Asam3dLink> openLinks = new ConcurrentHashMap<>();

	/** The host connects the server: its system and the project it selected. */
	public static void connect(MCDSystem mcdSystem, MCDProject project) {
		system = mcdSystem;
		currentProject = project;
	}

	public static MCDSystem getMCDSystemValue() {
		return system;
	}

	static MCDProject getCurrentProject() {
		if (currentProject == null) {
			throw new IllegalStateException("No project selected on the MCD server");
		}
		return currentProject;
	}

	/** The host opened the link on the server's project. */
	public void opened(Asam3dLink link) {
		openLinks.put(link.getLogicalLinkName(), link);
	}

	/** The link the host opened to the logical link of that name, null if it opened none. */
	public Asam3dLink getOpenLink(String logicalLinkName) {
		return openLinks.get(logicalLinkName);
	}

	public MCDProject getMCDProject() throws MCDException {
		return getCurrentProject();
	}

	@Override
	public MCDSystem getMCDSystem() throws MCDException {
		return system;
	}

	@Override
	public MCDDbProject getMCDDbProject() throws MCDException {
		return getCurrentProject().getDbProject();
	}

	@Override
	public Implementor getImplementor() {
		return Implementor.CAESAR;
	}

	@Override
	public ContainerAtom asContainerAtom() {
		return this;
	}
}
