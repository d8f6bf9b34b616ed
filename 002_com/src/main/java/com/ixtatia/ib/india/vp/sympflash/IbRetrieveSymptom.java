/*
 * An atom that supplies the symptom reference of the nearest enclosing HierarchicalSymptom by
 * walking up its parent chain. It logs the result, or the reason it could not find one, and
 * returns null on failure. Its state lives in IbRetrieveSymptomNucleus.
 */
package com.ixtatia.ib.india.vp.sympflash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;

/**
 * Atom that provides the symptom reference of its nearest parent of type
 * HierarchicalSymptom.
 */
public class IbRetrieveSymptom extends GrAtom implements ComponentChild {

	private static final IBProtocol logger = IBProtocol.getLogger(IbRetrieveSymptom.class);

	@Override
	protected Nucleus createNucleus() {
		return new IbRetrieveSymptomNucleus();
	}
	@Override
	public String getXmlTag() {
		return "IbRetrieveSymptom";
	}

	/**
	 * Returns null in two cases: when no ancestor is a HierarchicalSymptom, and when the ancestor
	 * found has no symptom reference. Both cases are logged as errors.
	 */
	public HierarchicalSymptomRef getSymptomRef() {

		// Find parent of type HierarchicalSymptom
		HierarchicalSymptom symptomTree = null;
		GrAtom parent = getParent(GrAtom.class);

		// The search starts at the direct parent, not at this atom. It stops at the first match or
		// when getParent returns null above the top of the tree.
		while (parent != null) {
			if ((Object) parent instanceof HierarchicalSymptom) {
				symptomTree = (HierarchicalSymptom) (Object) parent;
				break;
			}
			parent = parent.getParent(GrAtom.class);
		}

		if (symptomTree != null) {
			HierarchicalSymptomRef symptomRef = symptomTree.getSymptom();
			if (symptomRef != null) {
				logger.info("Returning symptomRef: " + symptomRef.getUrlString());
				return symptomRef;
			} else {
				logger.error("Couldn't get HierarchicalSymptomRef from symptom. URL: "
						+ symptomTree.getUrlString());
			}
		} else {
			logger.error("Couldn't find parent of type HierarchicalSymptom. URL: "
					+ getUrlString());
		}
		return null;
	}
}
