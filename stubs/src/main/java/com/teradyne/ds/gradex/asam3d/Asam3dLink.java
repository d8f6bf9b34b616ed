/* Stand-in for the diagnosis host runtime (not available here): the atom of a logical link to an ECU in the Caesar MCD-3D server runtime. It stands under its ECU in the server's tree and holds
 * the ECU's service folders; the host sets the logical link when it opens it and the database location it uses. */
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

	private transient MCDLogicalLink logicalLink;
	private transient MCDDbLocation dbLocation;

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

	@Override
	public Asam3dServer getAsam3dServer() {
		return getAncestor(Asam3dServer.class);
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
