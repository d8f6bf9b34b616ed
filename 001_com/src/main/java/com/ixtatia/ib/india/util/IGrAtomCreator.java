package com.ixtatia.ib.india.util;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.GrAtom;

/**
 * This interface creates a new gradeX atom
 *
 */
public interface IGrAtomCreator {

	/**
	 * Creates a new gradeX atom for a given atom class.
	 * 
	 * @param atomClass
	 *            The type of the atom to create.
	 * @param identifier
	 *            The identifier for the atom.
	 * @param comment
	 *            An optional comment for the atom.
	 * @return A gradeX atom of the given type.
	 * @throws IndiaException
	 *             Thrown if the atom could not be created.
	 */
	<GrAtomClass extends GrAtom> GrAtomClass create(final Class<GrAtomClass> atomClass, final String identifier,
			final String comment) throws IndiaException;

	/**
	 * Creates a new gradeX atom for a given atom class (without a comment).
	 * 
	 * @param atomClass
	 *            The type of the atom to create.
	 * @param identifier
	 *            The identifier for the atom.
	 * @return A gradeX atom of the given type.
	 * @throws IndiaException
	 *             Thrown if the atom could not be created.
	 */
	<GrAtomClass extends GrAtom> GrAtomClass create(final Class<GrAtomClass> atomClass, 
			final String identifier)
			throws IndiaException;
	
}
