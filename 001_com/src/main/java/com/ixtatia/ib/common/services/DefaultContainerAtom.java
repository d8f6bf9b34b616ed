/*
 * Returns the GrAtom contents of an IbLogger that is created anew on every call to getContents.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.india.logger.IbLogger;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.List;

public class DefaultContainerAtom implements ContainerAtomInterface {

  @Override
  public List<GrAtom> getContents(Class<GrAtom> classe) {
    return new IbLogger().<GrAtom>getContents(GrAtom.class);
  }

}
