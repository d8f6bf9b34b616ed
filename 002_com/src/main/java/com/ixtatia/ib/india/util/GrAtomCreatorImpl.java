/*
 * Builds GrAtom instances by reflection through the class's no-argument constructor. It then marks
 * each instance persistent, sets the identifier and an optional comment, and gives boolean
 * variable atoms a false value and a false default. The two-argument form only forwards with a
 * null comment.
 */
package com.ixtatia.ib.india.util;

import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.value.bool.AbstractBooleanVariableAtom;

import java.lang.reflect.InvocationTargetException;

public class GrAtomCreatorImpl implements IGrAtomCreator {

  @Override
  public <GrAtomClass extends GrAtom> GrAtomClass create(Class<GrAtomClass> atomClass,
      String identifier, String comment) throws IndiaException {
    // A null atomClass skips all steps and returns null instead of throwing.
    GrAtomClass atom = null;
    if (atomClass != null) {
      try {
        atom = atomClass.getDeclaredConstructor().newInstance();
        atom.setPersistent(true);
        atom.setIdentifier(identifier);
        // A null comment is not passed on, so the atom keeps whatever comment its constructor set.
        if (comment != null) {
          atom.setComment(comment);
        }
        if (atom instanceof AbstractBooleanVariableAtom booleanVar) {
          booleanVar.setBooleanValue(false);
          booleanVar.setDefaultValue(false);
        }
      } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
          | InvocationTargetException | NoSuchMethodException | SecurityException e) {
        // Covers a missing or inaccessible no-argument constructor and any exception that
        // constructor throws.
        throw new IndiaException("Could not create an instance of " + atomClass.getName(), e);
      }
    }
    return atom;
  }

  @Override
  public <GrAtomClass extends GrAtom> GrAtomClass create(Class<GrAtomClass> atomClass,
      String identifier) throws IndiaException {
    return create(atomClass, identifier, null);
  }

}
