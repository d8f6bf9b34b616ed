/*
 * Keeps eight key-tracking values as untyped objects for a tactic and persists them. Each setter
 * stores a new value and returns the one it replaced. writeObject writes the values as references
 * after the superclass data, and readObject reads them back in the same order.
 */
package com.ixtatia.ib.india.asc.fbs4;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class KeytrackTacticNucleus extends ContainerTacticSupportNucleus {

  /**
   * Every field is an untyped Object. A getter returns exactly what its setter or readObject last
   * stored.
   */
  private Object nokId;
  private Object lockKZ;
	private Object artKID;
	private Object mietKZ;

  private Object lastKey;

  private Object penultimateKey;

  private Object textId;

  private Object selection;

  public Object getNoKID() {
    return nokId;
  }

  public Object getLockKZ() {
    return lockKZ;
  }

  /**
   * Returns the value that was replaced. For example, calling setLockKZ(b) after setLockKZ(a)
   * returns a.
   */
  public Object setLockKZ(final Object actLockKZ) {
    final Object old = this.lockKZ;
    this.lockKZ = actLockKZ;
    return old;
  }

  public Object getLastUsedKey() {
    return lastKey;
  }

  public Object setLastUsedKey(final Object actLastKey) {
    final Object old = this.lastKey;
    this.lastKey = actLastKey;
    return old;
  }

  public Object getPenultimateKey() {
    return penultimateKey;
  }

  public Object setPenultimateKey(final Object actPenultimateKey) {
    final Object old = this.penultimateKey;
    this.penultimateKey = actPenultimateKey;
    return old;
  }

  public Object getTextId() {
    return textId;
  }

  public Object setTextId(final Object actTextId) {
    final Object old = this.textId;
    this.textId = actTextId;
    return old;
  }

  public Object getSelection() {
    return selection;
  }

  public Object setSelection(final Object actSelection) {
    final Object old = this.selection;
    this.selection = actSelection;
    return old;
  }

  @Override
  public void writeObject(final ModelOutput out, final GrAtom owner) throws IOException {
    // Superclass data goes first, then the eight fields in a fixed order: nokId, artKID, mietKZ,
    // lockKZ, lastKey, penultimateKey, textId, selection.
    super.writeObject(out, owner);
    writeReference(out, owner, nokId);
    writeReference(out, owner, artKID);
    writeReference(out, owner, mietKZ);
    writeReference(out, owner, lockKZ);
    writeReference(out, owner, lastKey);
    writeReference(out, owner, penultimateKey);
    writeReference(out, owner, textId);
    writeReference(out, owner, selection);
  }

  @Override
  public void readObject(final ModelInput in, final GrAtom owner) throws IOException {
    super.readObject(in, owner);
    // Must read in exactly the order writeObject writes. Swapping two reads would put each stored
    // value into the other field.
    nokId = in.readObject(Object.class);
	  artKID = in.readObject(Object.class);
	  mietKZ = in.readObject(Object.class);
	  lockKZ = in.readObject(Object.class);
    lastKey = in.readObject(Object.class);
    penultimateKey = in.readObject(Object.class);
    textId = in.readObject(Object.class);
    selection = in.readObject(Object.class);
  }

  /**
   * Uses the same replace-and-return-old pattern as the other setters.
   */
  public Object setNoKID(final Object actNokId) {
    final Object old = this.nokId;
    this.nokId = actNokId;
    return old;
  }

	public Object setArtKID(final Object artKID) {
		final Object old = this.artKID;
		this.artKID = artKID;
		return old;
	}

	public Object getArtKID() {
		return artKID;
	}

	public Object setMietKZ(final Object mietKZ) {
		final Object old = this.mietKZ;
		this.mietKZ = mietKZ;
		return old;
	}

	public Object getMietKZ() {
		return mietKZ;
	}

}
