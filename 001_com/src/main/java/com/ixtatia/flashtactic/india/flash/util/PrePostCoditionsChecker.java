/*
 * Static guard methods throw IndiaException with a descriptive message when a search container,
 * search key, parameter or returned value is null, and otherwise return without effect. The
 * parameter and value checks share one message builder and differ only in the message's leading
 * word.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

/**
 * Checks pre and post conditions of InDia. If not correct throws a specific exception.
 * 
 */
public final class PrePostCoditionsChecker {

  /**
   * not instantiable.
   */
  private PrePostCoditionsChecker() {
  }

  /**
   * Checks the container before the class, so when both are null the message names the container.
   */
  static <T> void check(final ContainerAtom container, final Class<T> requiredClass) throws IndiaException {
    if (container == null) {
      throw new IndiaException(
          "Precondition not fulfilled. Container to search in is null. Unable to " + "search.");
    }
    if (requiredClass == null) {
      throw new IndiaException(
          "Precondition not fulfilled. Required class to search for is null. Unable " 
                  + "to search.");
    }
  }

  /**
   * Checks the name before the atom, so the message for a null atom can quote the name being
   * searched for.
   */
  static void check(final GrAtom grAtom, final String propertyName) throws IndiaException {
    if (propertyName == null) {
      throw new IndiaException(
          "Precondition not fulfilled. Identifier to search for is null. Unable to " + "search.");
    }
    if (grAtom == null) {
      throw new IndiaException(
          "Precondition not fulfilled. Container atom to search in is null. Unable to " 
                  + "search for '" + propertyName + "'.");
    }
  }

  /**
   * Throws only when object is null; propertyName and infoAtomClass are used for the message alone
   * and may themselves be null.
   */
  static void checkIfParameterObjectIsNull(final Object object, final String propertyName, 
          final Class<?> infoAtomClass) 
                  throws IndiaException {
    if (object == null) {
      final String message = getParameterIsNullMessage(propertyName, infoAtomClass);
      throw new IndiaException(message);
    }
  }

  /**
   * Same as the parameter check, but the message begins with "Value".
   */
  static void checkIfValueObjectIsNull(final Object object, final String propertyName, 
          final Class<?> infoAtomClass) 
                  throws IndiaException {
    if (object == null) {
      final String message = getValueIsNullMessage(propertyName, infoAtomClass);
      throw new IndiaException(message);
    }
  }

  private static String getValueIsNullMessage(String propertyName, Class<?> infoAtomClass) {
    return isObjectNullMessage("Value", propertyName, infoAtomClass);
  }

  private static String getParameterIsNullMessage(final String propertyName, 
          final Class<?> infoAtomClass) {
    return isObjectNullMessage("Parameter", propertyName, infoAtomClass);
  }

  /**
   * For key "Value", name "x" and class Foo this gives "Value not found. Identifier: x. Expected
   * class: Foo. Details: InDia-method returned null."; a null name is concatenated as "null".
   */
  private static String isObjectNullMessage(String key, final String propertyName, 
          final Class<?> infoAtomClass) {
    // Keeps the message buildable when no class is supplied, since getSimpleName cannot be called
    // on null.
    String className = "null";
    if (infoAtomClass != null) {
      className = infoAtomClass.getSimpleName();
    }
    return key + " not found. " + "Identifier: " + propertyName + ". " 
            + "Expected class: " + className  
            + ". Details: InDia-method returned null.";
  }

}
