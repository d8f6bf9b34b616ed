package com.ixtatia.ib.india.flash;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class IbFlashTacticNucleus
extends ContainerTacticSupportNucleus {

    /**
     * Persisted after the two references; see writeObject and readObject.
     */
    private boolean useFWTypeForCFFSorting;

    /**
     * The <code> asam3dLink </code> property.
     */
    private Object asam3dLink;

    /**
     * The <code> getter </code> method for the
     * <code> asam3dLink </code> property.
     *
     * @return The current value of <code> asam3dLink</code> (can be
     *      <code>null</code>).
     */
    public Object getAsam3dLink() {
	return(asam3dLink);
    }

    /**
     * The <code> setter </code> method for the
     * <code> asam3dLink </code> property.
     *
     * @param newAsam3dLink
     *      The new value of <code> asam3dLink </code>.
     * @return The previous value of <code> asam3dLink </code>.
     */
    public Object
    setAsam3dLink(Object newAsam3dLink) {
	// Setters return the previous value rather than void.
	Object old = this.asam3dLink;
	this.asam3dLink = newAsam3dLink;
	return(old);
    }

    /**
     * The <code> flashkeys</code> property.
     */
    private Object flashkeys;

    /**
     * The <code> getter </code> method for the
     * <code> flashkeys </code> property.
     *
     * @return The current value of <code> flashkeys</code> (can be
     *      <code>null</code>).
     */
    public Object getFlashkeys() {
	return(flashkeys);
    }

    /**
     * The <code> setter </code> method for the
     * <code> flashkeys </code> property.
     *
     * @param newFlashkeys
     *      The new value of <code> flashkeys </code>.
     * @return The previous value of <code> flashkeys </code>.
     */
    public Object
    setFlashkeys(Object newFlashkeys) {
	Object old = this.flashkeys;
	this.flashkeys = newFlashkeys;
	return(old);
    }


    /**
     * The <code> useFWTypeForCFFSorting</code> property.
     */
    public boolean getUseFWTypeForCFFSorting() {
	return useFWTypeForCFFSorting;
    }

    public boolean setUseFWTypeForCFFSorting(boolean useFWTypeForCFFSorting) {
	boolean old = this.useFWTypeForCFFSorting;
	this.useFWTypeForCFFSorting = useFWTypeForCFFSorting;
	return old;
    }

    /**
     * Writes the Object contained in this nucleus to the
     * <code>ModelOutput<code>
     *
     * @param out
     *            The <code>ModelOutput</code> to where the <code>Objects</code>
     *            should be written.
     * @param atom
     *            The Tactic atom containing this nucleus
     */
    public void writeObject(ModelOutput out,GrAtom atom)
    throws IOException {

	// The write order must match readObject exactly: superclass data, asam3dLink, flashkeys, then
	// the boolean. Reordering or inserting a field makes stored models read back into the wrong
	// fields.
	super.writeObject(out,atom);
	writeReference(out,atom,this.asam3dLink);
	writeReference(out,atom,this.flashkeys);

	// Written last, so readObject must read it last.
	out.writeBoolean(useFWTypeForCFFSorting);
    }

    /**
     * Reads the Object contained in this nucleus from the
     * <code>ModelInput<code>.
     *
     * @param in
     *            The <code>ModelInput</code>containing this nucleus' objects
     * @param atom
     *            The Tactic atom containing this nucleus
     */
    public void readObject(ModelInput in,GrAtom atom)
    throws IOException {

	super.readObject(in,atom);
	// Reads the references in the same order writeReference wrote them.
	this.asam3dLink  = in.readObject(Object.class);
	this.flashkeys  = in.readObject(Object.class);

	// Must stay the final read, to mirror writeObject.
	this.useFWTypeForCFFSorting = in.readBoolean();
    }

}
