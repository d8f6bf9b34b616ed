package com.ixtatia.ib.india.vp.sympflash;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Has no fields of its own. Reading and writing only delegate, so the stored form equals that of
 * the base Nucleus.
 */
class IbRetrieveSymptomNucleus extends Nucleus {

	/**
	 * Takes care of reading this nucleus by delegating to super.readObject().
	 *
	 * @param in
	 *            {@link ModelInput}
	 * @param url
	 *            {@link GrAtom}
	 * @throws IOException
	 *             if an error occurs while reading
	 */
	@Override
	public void readObject(ModelInput in, GrAtom url) throws IOException {
		super.readObject(in, url);
	}

	/**
	 * Takes care of writing this nucleus by delegating to super.writeObject().
	 *
	 * @param out
	 *            {@link ModelOutput}
	 * @param url
	 *            {@link GrAtom}
	 * @throws IOException
	 *             if an error occurs while writing
	 */
	@Override
	public void writeObject(ModelOutput out, GrAtom url) throws IOException {
		super.writeObject(out, url);
	}
}
