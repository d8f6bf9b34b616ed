package com.ixtatia.ib.india.util;

import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.GrAtom;

/**
 * Creates GrAtom instances reflectively. GrAtomCreatorImpl returns null for a null class instead
 * of throwing.
 */
public interface IGrAtomCreator {

  /**
   * Creates an instance of the given GrAtom type with the given parameters.
   *
   * @throws IndiaException in case of a problem during reflective creation.
   */
  <GrAtomClass extends GrAtom> GrAtomClass create(Class<GrAtomClass> atomClass, String identifier,
      String comment) throws IndiaException;


  /**
   * Like {@link #create(Class, String, String)} with null comment.
   */
  <GrAtomClass extends GrAtom> GrAtomClass create(Class<GrAtomClass> atomClass, String identifier)
      throws IndiaException;

}
