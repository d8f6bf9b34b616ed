/*
 * Holds the six references the tactic's properties point to and persists them with the model. Each
 * setter stores the new value and returns the one it replaced. writeObject writes the inherited
 * state and then the six references in a fixed order, and readObject reads them back positionally
 * in that same order. The two sequences must stay aligned: adding, removing or reordering a field
 * changes the stream layout and breaks loading of previously saved models.
 */
package com.ixtatia.ib.india.asc.onlineoffline;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

@Tactic
public class OnlineOfflineGuiTacticNucleus extends ContainerTacticSupportNucleus {

	/**
	 * Typed as Object, so any value can be stored; readObject restores it with Object.class, which
	 * keeps the stored type unchecked.
	 */
	private Object onlineBooleanAtom;

	private Object fallbackLockedBooleanAtom;

	private Object unlockFallbackBooleanAtom;

	private Object showFallbackBooleanAtom;

	private Object redocBooleanAtom;

	private Object parameterFolderAtom;

	public Object isOnlineBooleanAtom() {
		return onlineBooleanAtom;
	}

	/**
	 * Returns the replaced value, which is null on the first call for a freshly created nucleus.
	 */
	public Object setOnlineBooleanAtom(Object onlineBoolean) {
		Object old = onlineBooleanAtom;
		onlineBooleanAtom = onlineBoolean;
		return old;
	}

	public Object isLockedBooleanAtom() {
		return fallbackLockedBooleanAtom;
	}

	public Object setLockedBooleanAtom(Object lockedBooleanAtom) {
		Object old = fallbackLockedBooleanAtom;
		fallbackLockedBooleanAtom = lockedBooleanAtom;
		return old;
	}

	public Object isUnlockBooleanAtom() {
		return unlockFallbackBooleanAtom;
	}

	public Object setUnlockBooleanAtom(Object unlockBooleanAtom) {
		Object old = unlockFallbackBooleanAtom;
		unlockFallbackBooleanAtom = unlockBooleanAtom;
		return old;
	}

	public Object isShowOfflineBooleanAtom() {
		return showFallbackBooleanAtom;
	}

	public Object setShowOfflineBooleanAtom(Object showOfflineBooleanAtom) {
		Object old = showFallbackBooleanAtom;
		showFallbackBooleanAtom = showOfflineBooleanAtom;
		return old;
	}

	public Object isRedocBooleanAtom() {
		return redocBooleanAtom;
	}

	public Object setRedocBooleanAtom(Object redocBooleanAtom) {
		final Object old = this.redocBooleanAtom;
		this.redocBooleanAtom = redocBooleanAtom;
		return old;
	}

	public Object getParameterFolderAtom() {
		return parameterFolderAtom;
	}

	public Object setParameterFolderAtom(Object parameterFolderAtom) {
		final Object old = this.parameterFolderAtom;
		this.parameterFolderAtom = parameterFolderAtom;
		return old;
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
		super.writeObject(out, owner);
		// Written after the superclass state; the order of these six calls defines the stream
		// layout that readObject relies on.
		writeReference(out, owner, this.onlineBooleanAtom);
		writeReference(out, owner, this.fallbackLockedBooleanAtom);
		writeReference(out, owner, this.unlockFallbackBooleanAtom);
		writeReference(out, owner, this.showFallbackBooleanAtom);
		writeReference(out, owner, this.redocBooleanAtom);
		writeReference(out, owner, this.parameterFolderAtom);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException {
		super.readObject(in, owner);
		// Read positionally: the first object after the superclass state belongs to the online
		// reference, the next to the locked reference, and so on, matching writeObject.
		this.onlineBooleanAtom = in.readObject(Object.class);
		this.fallbackLockedBooleanAtom = in.readObject(Object.class);
		this.unlockFallbackBooleanAtom = in.readObject(Object.class);
		this.showFallbackBooleanAtom = in.readObject(Object.class);
		this.redocBooleanAtom = in.readObject(Object.class);
		this.parameterFolderAtom = in.readObject(Object.class);
	}
}
