/* Stand-in for the diagnosis host runtime (not available here): the atom of a logical link to an ECU in the core MCD-3D server runtime. It stands under the server (or in the ECU's component, at
 * SG/Detached_ECU, where the server is the session's) and holds the folder of all services; its author names the logical link of the server's project; the host opens the logical link and gives it
 * the database location of its base variant (no other variant's location, and no variant the author selected, is given it here). */
package com.teradyne.ds.gradex.core.asam3d;

import java.util.LinkedHashMap;
import java.util.Map;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbLocation;
import asam.d.MCDLogicalLink;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class Asam3dLink extends Asam3dContainerAtom implements ICAsam3dLink {

	private static final long serialVersionUID = 1L;

	private transient MCDLogicalLink logicalLink;
	private transient MCDDbLocation dbLocation;
	private transient MCDDbEcuBaseVariant baseVariant;
	private final transient Map<String, MCDDbLocation> variantLocations = new LinkedHashMap<>();
	private String selectedAuthoringVariant;
	private String logicalLinkName;

	/** The short name of the logical link in the server's project. */
	public String getLogicalLinkName() {
		return logicalLinkName;
	}

	public void setLogicalLinkName(String logicalLinkName) {
		this.logicalLinkName = logicalLinkName;
	}

	/** The host opened the logical link on the database location of the base variant. */
	public void open(MCDLogicalLink mcdLogicalLink, MCDDbEcuBaseVariant mcdBaseVariant, MCDDbLocation mcdDbLocation) {
		this.logicalLink = mcdLogicalLink;
		this.baseVariant = mcdBaseVariant;
		this.dbLocation = mcdDbLocation;
	}

	@Override
	public MCDLogicalLink getMCDLogicalLink() throws CommunicationException {
		if (logicalLink == null) {
			throw new CommunicationException("Logical link " + getIdentifier() + " is not open");
		}
		return logicalLink;
	}

	@Override
	public MCDDbLocation getMCDDbLocation() {
		return dbLocation;
	}

	/** The base variant of the ECU if it is the one asked for, null else. */
	public MCDDbEcuBaseVariant getMCDDbEcuBaseVariant(String baseVariantName) {
		return baseVariantName != null && baseVariantName.equals(getEcuIdentifier()) ? baseVariant : null;
	}

	public MCDDbLocation getMCDDbLocationForVariant(String variantName) {
		return variantLocations.get(variantName);
	}

	public String[] getVariantNames() {
		return variantLocations.keySet().toArray(new String[0]);
	}

	public String getSelectedAuthoringVariant() {
		return selectedAuthoringVariant;
	}

	@Override
	public Asam3dServer getAsam3dServer() {
		Asam3dServer server = getAncestor(Asam3dServer.class);
		return server != null || getSession() == null ? server : getSession().getService(Asam3dServer.class);
	}

	/** The link's identifier names its ECU. */
	@Override
	public String getEcuIdentifier() {
		return getIdentifier();
	}

	@Override
	public String getDesignPath() {
		return getUrlString();
	}

	public Asam3dAllServicesFolder getAsam3dAllServicesFolder() {
		return findChild(Asam3dAllServicesFolder.class);
	}

	@Override
	public ICAsam3dDiagComPrimitive getServiceById(String identifier) {
		Asam3dAllServicesFolder services = getAsam3dAllServicesFolder();
		GrAtom found = services == null ? null : services.findChild(identifier);
		return found instanceof ICAsam3dDiagComPrimitive ? (ICAsam3dDiagComPrimitive) found : null;
	}
}
