/*
 * Creates gradeX atoms by reflection from their class, marking each one as persistent and giving
 * it an identifier and, when supplied, a comment.
 */
package com.ixtatia.ib.india.util;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.GrAtom;

public class GrAtomCreatorImpl implements IGrAtomCreator {

	@Override
	public <GrAtomClass extends GrAtom> GrAtomClass create(final Class<GrAtomClass> atomClass, final String identifier,
			final String comment) throws IndiaException {

		GrAtomClass atom = null;
		// A null class yields a null result rather than an exception.
		if (atomClass != null) {
			try {
				atom = atomClass.newInstance();
				((GrAtom) atom).setPersistent(true);
				((GrAtom) atom).setIdentifier(identifier);

				if (comment != null) {
					((GrAtom) atom).setComment(comment);
				}

			} catch (java.lang.InstantiationException | IllegalAccessException ex) {
				throw new IndiaException("Could not create an instance of " + atomClass.getName(), ex);
			}
		}

		return atom;
	}

	@Override
	public <GrAtomClass extends GrAtom> GrAtomClass create(final Class<GrAtomClass> atomClass, final String identifier)
			throws IndiaException {

		// Delegates with a null comment, so the comment setter is skipped.
		return create(atomClass, identifier, null);
	}

}
