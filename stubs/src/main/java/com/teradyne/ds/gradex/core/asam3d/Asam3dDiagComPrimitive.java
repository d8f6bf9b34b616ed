/* Stand-in for the diagnosis host runtime (not available here): the atom of a diagnostic service of an ECU in the core MCD-3D server runtime. Its children are its parameters. Executing it creates
 * the service by its identifier (its short name) at the logical link of the link atom it stands under and runs it. */
package com.teradyne.ds.gradex.core.asam3d;

import java.util.List;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.core.asam3d.exception.Asam3dApplicationException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitiveSupport;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class Asam3dDiagComPrimitive extends Asam3dContainerAtom implements ICAsam3dDiagComPrimitiveSupport {

	private static final long serialVersionUID = 1L;

	public DynamicPropertyField[] getDynamicPropertyFields() {
		List<DynamicPropertyField> fields = getChildren(DynamicPropertyField.class);
		return fields.toArray(new DynamicPropertyField[0]);
	}

	@Override
	public Asam3dLink getAsam3dLink() {
		return getAncestor(Asam3dLink.class);
	}

	/** Creates the service at the logical link of its link. */
	public MCDDiagComPrimitive createMCDDiagComPrimitive() throws Asam3dApplicationException {
		Asam3dLink link = getAsam3dLink();
		try {
			if (link == null) {
				throw new CommunicationException("Service " + getIdentifier() + " belongs to no link");
			}
			return link.getMCDLogicalLink().createDiagComPrimitiveByName(getIdentifier());
		} catch (MCDException | CommunicationException e) {
			throw new Asam3dApplicationException("Creating service " + getIdentifier() + " failed", e);
		}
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
		MCDDiagComPrimitive primitive = createMCDDiagComPrimitive();
		MCDLogicalLink logicalLink = getAsam3dLink().getMCDLogicalLink();
		try {
			try {
				return primitive.executeSync();
			} finally {
				logicalLink.removeDiagComPrimitive(primitive);
			}
		} catch (MCDException e) {
			throw new Asam3dApplicationException("Service " + getIdentifier() + " failed", e);
		}
	}
}
