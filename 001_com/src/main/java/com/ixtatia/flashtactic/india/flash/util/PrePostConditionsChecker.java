/*
 * Static null guards for atom lookups, each throwing IndiaException. The check overloads run
 * before a search and reject a null container, identifier or class with a "Precondition not
 * fulfilled" message. The checkIfParameterObjectIsNull and checkIfValueObjectIsNull methods run
 * after a lookup and throw when its result is null. Their message is built from a key word, the
 * identifier and the expected class's simple name. The Map overloads follow the same text format
 * as the String ones.
 */
package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PrePostConditionsChecker {

  /**
   * Shared by all methods; info-level entries are written on identifier checks, on the String
   * parameter-null message and on every message build for the String overloads.
   */
  private static Logger logger = LogManager.getLogger(PrePostConditionsChecker.class);

  /**
   * No instances are created; every member is used statically.
   */
  private PrePostConditionsChecker() {

  }

  /**
   * The container is tested first, so if both arguments are null the container message is the one
   * thrown.
   */
  static <T> void check(ContainerAtom container, Class<T> requiredClass) throws IndiaException {
    if (container == null) {
      throw new IndiaException(
          "Precondition not fulfilled. Container to search in is null. Unable to search.");
    }
    if (requiredClass == null) {
      throw new IndiaException(
          "Precondition not fulfilled. Required class to search for is null. Unable to search.");
    }
  }

  /**
   * The call is logged before any test, with a null name or atom printed as "null".
   */
  static void check(GrAtom grAtom, String propertyName) throws IndiaException {
    logger.info("checking for property=" + propertyName + "    grAtom" + grAtom);
    // The identifier is tested before the atom, so a call with both null reports the identifier
    // message.
    if (propertyName == null) {
      logger.info("checking for property but it is null");
      throw new IndiaException(
          "Precondition not fulfilled. Identifier to search for is null. Unable to search.");
    }

    if (grAtom == null) {
	logger.info("checking for gratom but it is null");
        // The identifier is quoted at the end, e.g. "...Unable to search for 'speed'."
        String message = new StringBuilder("Precondition not fulfilled. "
                + "Container atom to search in is null. Unable to search for '").append(propertyName)
                .append("'.").toString();
        throw new IndiaException(message);
    }
  }

  /**
   * Throws only for a null object, using the "Parameter" key; the built message is logged first.
   */
  static void checkIfParameterObjectIsNull(Object object, String propertyName,
                                           Class<?> infoAtomClass) throws IndiaException {
    if (object == null) {
      String message = getParameterIsNullMessage(propertyName, infoAtomClass);
      logger.info("message error" + message);
      throw new IndiaException(message);
    }
  }

  /**
   * Same as the parameter check but with the "Value" key and no logging of the message.
   */
  static void checkIfValueObjectIsNull(Object object, String propertyName,
                                       Class<?> infoAtomClass) throws IndiaException {
    if (object == null) {
      String message = getValueIsNullMessage(propertyName, infoAtomClass);
      throw new IndiaException(message);
    }
  }

  private static String getValueIsNullMessage(String propertyName, Class<?> infoAtomClass) {
    return isObjectNullMessage("Value", propertyName, infoAtomClass);
  }

  private static String getParameterIsNullMessage(String propertyName, Class<?> infoAtomClass) {
    return isObjectNullMessage("Parameter", propertyName, infoAtomClass);
  }

  /**
   * Worked example: key "Value", name "speed", class Integer gives "Value not found. Identifier:
   * speed. Expected class: Integer. Details: InDia-method returned null."
   */
  private static String isObjectNullMessage(String key, String propertyName,
                                            Class<?> infoAtomClass) {
    // A null class leaves the text "null" in the message instead of failing.
    String className = "null";
    logger.info("key" + key + "," + "propertyName=" + propertyName + "  , "
        + "infoAtomClass=" + infoAtomClass);

    if (infoAtomClass != null) {
      className = infoAtomClass.getSimpleName();
    }
    return new StringBuilder(String.valueOf(key))
        .append(" not found. Identifier: ")
        .append(propertyName)
        .append(". Expected class: ")
        .append(className)
        .append(". Details: InDia-method returned null.").toString();
  }
  
  /**
   * The identifier map is rendered by its toString, so a map {a=b} yields "...search for '{a=b}'."
   */
  public static void check(ContainerAtom containerAtom,
      Map<String, String> propertyName) throws IndiaException {
    if (propertyName == null) {
      throw new IndiaException(
          "Precondition not fulfilled. Identifier to search for is null. Unable to search.");
    }

    if (containerAtom == null) {
      String message = new StringBuilder("Precondition not fulfilled. "
          + "Container atom to search in is null. Unable to search for '")
          .append(propertyName).append("'.").toString();
      throw new IndiaException(message);
    }
  }
  
  /**
   * Map-keyed form of the parameter check, restricted to SimpleInternalFolder as the expected
   * class.
   */
  static void checkIfParameterObjectIsNull(Object object, Map<String, String> propertyName,
                                           Class<SimpleInternalFolder> infoAtomClass) throws IndiaException {
    if (object == null) {
      String message = getParameterIsNullMessage(propertyName, infoAtomClass);
      throw new IndiaException(message);
    }
  }

  private static String getParameterIsNullMessage(Map<String, String> propertyName,
                                                  Class<SimpleInternalFolder> infoAtomClass) {
	  return isObjectNullMessage("Parameter", propertyName, infoAtomClass);
  }

  /**
   * Same format as the String version, but without logging; the map identifier appears via its
   * toString.
   */
  private static String isObjectNullMessage(String key, Map<String, String> propertyName,
                                            Class<SimpleInternalFolder> infoAtomClass) {
    String className = "null";

    if (infoAtomClass != null) {
      className = infoAtomClass.getSimpleName();
    }
    return new StringBuilder(String.valueOf(key))
        .append(" not found. Identifier: ")
        .append(propertyName)
        .append(". Expected class: ")
        .append(className)
        .append(". Details: InDia-method returned null.").toString();
  }

}
