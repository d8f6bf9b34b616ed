/*
 * Null checks for the container-atom lookup helpers. Each failed check throws an
 * IndiaLayerException with a readable message: input checks and a missing atom use the
 * PRECONDITION definition, while a missing value uses a code built from the message text.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.exception.IndiaErrorCodeDefinition;
import com.ixtatia.ib.india.exception.IndiaLayerException;
import com.ixtatia.ib.india.exception.builder.IndiaLayerExceptionBuilder;
import com.teradyne.ds.gradex.atom.GrAtom;

/**
 * Provides check methods for pre- and postconditions. When a check fails, an {@link IndiaLayerException} is thrown.
 */
final class IndiaPrePostCoditionsChecker {

  static void check(final GrAtom grAtom, final String propertyName) throws IndiaLayerException {

    // The name is checked before the atom so that the message for a null atom can quote the name.
    if (propertyName == null) {
      String infoStr = "Precondition not fulfilled. Identifier to search for is null. Unable to search.";
      throw IndiaLayerExceptionBuilder.byDefinition(IndiaErrorCodeDefinition.PRECONDITION).withAdditionalInfo(infoStr).build();
    }

    if (grAtom == null) {
      String infoStr = "Precondition not fulfilled. Container atom to search in is null. Unable to search for '" + propertyName + "'.";
      throw IndiaLayerExceptionBuilder.byDefinition(IndiaErrorCodeDefinition.PRECONDITION).withAdditionalInfo(infoStr).build();
    }
  }

  /**
   * Covers a lookup that ended without an atom.
   */
  static void checkIfParameterObjectIsNull(final Object parameterObject, final String propertyName, final Class<?> expectedClass) throws IndiaLayerException {
    if (parameterObject == null) {
      String message = getParameterIsNullMessage(propertyName, expectedClass);
      throw IndiaLayerExceptionBuilder.byDefinition(IndiaErrorCodeDefinition.PRECONDITION).withAdditionalInfo(message).build();
    }
  }

  /**
   * Covers an atom that was found but holds no value.
   */
  static void checkIfValueObjectIsNull(final Object valueObject, final String propertyName, final Class<?> expectedClass) throws IndiaLayerException {
    if (valueObject == null) {
      String message = getValueIsNullMessage(propertyName, expectedClass);
      // Unlike the other checks, this builds the exception through byCode with the message text
      // instead of an error definition.
      throw IndiaLayerExceptionBuilder.byCode(message).build();
    }
  }

  private static String getValueIsNullMessage(final String propertyName, final Class<?> expectedClass) {
    String messageStr = isObjectNullMessage("Value", propertyName, expectedClass);
    return messageStr;
  }

  private static String getParameterIsNullMessage(final String propertyName, final Class<?> expectedClass) {
    String messageStr = isObjectNullMessage("Parameter", propertyName, expectedClass);
    return messageStr;
  }

  /**
   * A null class is printed as "null". Example: ("Value", "flag", Boolean.class) gives "Value not
   * found. Identifier: flag. Expected class: Boolean. Details: InDia-method returned null."
   */
  private static String isObjectNullMessage(final String objectNameStr, final String propertyName, final Class<?> expectedClass) {
    String classNameStr = "null";
    if (expectedClass != null) {
      classNameStr = expectedClass.getSimpleName();
    }
    String messageStr = objectNameStr + " not found. Identifier: " + propertyName + ". Expected class: " + classNameStr + ". Details: InDia-method returned null.";
    return messageStr;
  }

  private IndiaPrePostCoditionsChecker() {
  }
}
