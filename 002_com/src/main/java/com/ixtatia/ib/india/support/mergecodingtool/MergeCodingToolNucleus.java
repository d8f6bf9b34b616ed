/*
 * Holds two extra settings of the merge coding tool, a link object and a no-manual-merging flag,
 * and persists them after the superclass data. readObject must consume values in exactly the order
 * writeObject emits them: superclass state, then the link, then the boolean.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

@Tactic
public class MergeCodingToolNucleus extends ContainerTacticSupportNucleus {

	private Object asam3dLink;

	public Object getAsam3dLink() {
		return asam3dLink;
	}

	/**
	 * Both setters return the previous value, so a caller can restore it afterwards.
	 */
	public Object setAsam3dLink(Object asam3dLink) {
		Object oldAsam3dLink = this.asam3dLink;
		this.asam3dLink = asam3dLink;
		return oldAsam3dLink;
	}

	private boolean noManualMerging;

	public boolean getNoManualMerging() {
		return noManualMerging;
	}

	public boolean setNoManualMerging(boolean noManualMerging) {
		boolean old = this.noManualMerging;
		this.noManualMerging = noManualMerging;
		return old;
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom atom) throws IOException {
		super.writeObject(out, atom);
		writeReference(out, atom, asam3dLink);
		out.writeBoolean(noManualMerging);
	}

	@Override
	public void readObject(ModelInput in, GrAtom atom) throws IOException {
		super.readObject(in, atom);
		asam3dLink = in.readObject(Object.class);
		noManualMerging = in.readBoolean();
	}

}
