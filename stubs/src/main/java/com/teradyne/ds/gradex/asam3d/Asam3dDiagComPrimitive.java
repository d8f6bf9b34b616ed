/* Stand-in for the diagnosis host runtime (not available here): the atom of a diagnostic service of an ECU in the Caesar MCD-3D server runtime. Its children are its parameters. Executing it creates
 * the service by its identifier (its short name) at the logical link of the link atom it stands under and runs it. A data service (request and
 * response) of the ECU is such an atom too. */
package com.teradyne.ds.gradex.asam3d;

import java.util.List;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDataPrimitiveSupport;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class Asam3dDiagComPrimitive extends ContainerAtom implements ICAsam3dDataPrimitiveSupport {

	private static final long serialVersionUID = 1L;

	public DynamicPropertyField[] getDynamicPropertyFields() {
		List<DynamicPropertyField> fields = getChildren(DynamicPropertyField.class);
		return fields.toArray(new DynamicPropertyField[0]);
	}

	@Override
	public Asam3dLink getAsam3dLink() {
		return getAncestor(Asam3dLink.class);
	}

	@Override
	public ICAsam3dParameter[] getRequestParameters() {
		return getChildren(ICAsam3dParameter.class).toArray(new ICAsam3dParameter[0]);
	}

	@Override
	public MCDResult executeSync(ObserverAttributes attributes) throws CommunicationException, DisabledTargetException {
		if (!isEnabled()) {
			throw new DisabledTargetException("Service " + getIdentifier() + " is disabled");
		}
		Asam3dLink link = getAsam3dLink();
		if (link == null) {
			throw new CommunicationException("Service " + getIdentifier() + " belongs to no link");
		}
		MCDLogicalLink logicalLink = link.getMCDLogicalLink();
		if (logicalLink == null) {
			throw new CommunicationException("Logical link " + link.getIdentifier() + " is not open");
		}
		try {
			MCDDiagComPrimitive primitive = logicalLink.createDiagComPrimitiveByName(getIdentifier());
			try {
				return primitive.executeSync();
			} finally {
				logicalLink.removeDiagComPrimitive(primitive);
			}
		} catch (MCDException e) {
			throw new Asam3dApplicationException("Service " + getIdentifier() + " failed", e);
		}
	}

	/** The service's long name; without an ODX database the server knows its services by their short names only (as the atom's identifier). */
	@Override
	public String getLongName() {
		return getIdentifier();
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
