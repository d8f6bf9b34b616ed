/*
 * Reads a boolean stored as a BooleanValue atom under a container atom. The inputs are checked,
 * the atom is found by name or path with enabled atoms required, and the atom and its Boolean are
 * checked for null in turn. Each failure becomes an IndiaLayerException.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.exception.IndiaLayerException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.BooleanValue;

class IndiaAsyncVariableProvider {

  /**
   * Injectable so another finder can be supplied through the second constructor.
   */
  private final IndiaAsyncContainerAtomChildFinder asyncContainerAtomChildFinder;

  /**
   * Normal constructor
   */
  IndiaAsyncVariableProvider() {
    this(new IndiaAsyncContainerAtomChildFinder());
  }

  /**
   * Constructor using the given child finder.
   */
  IndiaAsyncVariableProvider(IndiaAsyncContainerAtomChildFinder asyncContainerAtomChildFinder) {
    this.asyncContainerAtomChildFinder = asyncContainerAtomChildFinder;
  }

  /**
   * Get boolean value from a ContainerAtom with key {@code propertyName}.
   * 
   */
  public boolean getValueFromBoolean(final ContainerAtom containerAtom, String propertyName) throws IndiaLayerException {
    IndiaPrePostCoditionsChecker.check(containerAtom, propertyName);
    // Passing true means a disabled atom is not accepted as a match.
    final BooleanValue booleanValueAtom = asyncContainerAtomChildFinder.findDeepChildAtom(containerAtom, propertyName, BooleanValue.class, true);
    IndiaPrePostCoditionsChecker.checkIfParameterObjectIsNull(booleanValueAtom, propertyName, BooleanValue.class);

    // The atom exists here, but it may still hold no value, which is why the Boolean is checked
    // separately.
    final Boolean booleanValueObject = booleanValueAtom.getBooleanValue();
    IndiaPrePostCoditionsChecker.checkIfValueObjectIsNull(booleanValueObject, propertyName, Boolean.class);

    // The Boolean was checked for null above, so this unboxing cannot throw.
    return booleanValueObject;
  }
}
