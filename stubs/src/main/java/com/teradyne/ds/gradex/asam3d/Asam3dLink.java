/* Stand-in for the diagnosis host runtime (not available here): the atom of a logical link to an ECU in the Caesar MCD-3D server runtime. It stands under its ECU in the server's tree (or in the
 * ECU's component, where the server is the session's) and holds the ECU's service folders; its author names the logical link of the server's project, and the host sets the logical link when it
 * opens it and the database location it uses. */
package com.teradyne.ds.gradex.asam3d;

import caesar.asam.d.MCDDbLocation;
import caesar.asam.d.MCDLogicalLink;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class Asam3dLink extends ContainerAtom implements ICAsam3dLink {

	private static final long serialVersionUID = 1L;

	/** The identifier of the folder of the link's control primitives. */
	public static final String CONTROL_PRIMITIVES = "ControlPrimitives";

	private String logicalLinkName;
	private transient MCDLogicalLink logicalLink;
	private transient MCDDbLocation dbLocation;

	/** The short name of the logical link in the server's project. */
	public String getLogicalLinkName() {
		return logicalLinkName;
	}

	public void setLogicalLinkName(String logicalLinkName) {
		this.logicalLinkName = logicalLinkName;
	}

	/** The host opened the logical link on the database location. */
	public void open(MCDLogicalLink mcdLogicalLink, MCDDbLocation mcdDbLocation) {
		this.logicalLink = mcdLogicalLink;
		this.dbLocation = mcdDbLocation;
	}

	/** The open logical link, null while the link is not open; the server's refusal to give it is an application error. */
	@Override
	public MCDLogicalLink getMCDLogicalLink() throws Asam3dApplicationException {
		return logicalLink;
	}

	@Override
	public MCDDbLocation getMCDDbLocation() {
		return dbLocation;
	}

	/** The server the link stands under, else the session's server. */
	@Override
	public Asam3dServer getAsam3dServer() {
		Asam3dServer server = getAncestor(Asam3dServer.class);
		return server != null || getSession() == null ? server : getSession().getService(Asam3dServer.class);
	}

	@Override
	public String getEcuIdentifier() {
		Asam3dEcu ecu = getAncestor(Asam3dEcu.class);
		return ecu == null ? getIdentifier() : ecu.getIdentifier();
	}

	@Override
	public String getDesignPath() {
		return getUrlString();
	}

	public Asam3dAllServicesFolder getAsam3dAllServicesFolder() {
		return findChild(Asam3dAllServicesFolder.class);
	}

	public ContainerAtom getAsam3dControlPrimitivesFolder() {
		GrAtom folder = findChild(CONTROL_PRIMITIVES);
		return folder instanceof ContainerAtom ? (ContainerAtom) folder : null;
	}

	@Override
	public ICAsam3dDiagComPrimitive getServiceById(String identifier) {
		return getPrimitiveByName(identifier);
	}

	/** The service with the identifier among all services of the link, null if there is none. */
	public Asam3dDiagComPrimitive getPrimitiveByName(String identifier) {
		Asam3dAllServicesFolder services = getAsam3dAllServicesFolder();
		GrAtom found = services == null ? null : services.findChild(identifier);
		return found instanceof Asam3dDiagComPrimitive ? (Asam3dDiagComPrimitive) found : null;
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
