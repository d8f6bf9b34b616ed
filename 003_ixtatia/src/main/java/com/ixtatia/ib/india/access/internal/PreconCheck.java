package com.ixtatia.ib.india.access.internal;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;

/**
 * Class for the precondition checks.
 */
public final class PreconCheck {

  /**
   * Warnings are logged only by nullcheckAtom and the node-based nullcheckAtomValue. Every other
   * check throws without logging.
   */
  private static final IBProtocol logger = IBProtocol.getLogger(PreconCheck.class);

  /**
   * Combined check for (subsequent) access. Requires the container node and the destination class
   * to be not <code>null</code>.
   * 
   * @param container the rootFolder (or subfolder of the root folder) that needs the not <code>null</code> check
   * @param destinationClass the destination class of the item that needs the not <code>null</code> check
   * @throws IndiaAccessException if one of the given arguments is considered invalid
   */
  public static void nullcheckInput(final ContainerAtom container, final Class<?> destinationClass) throws IndiaAccessException {
    // The container is checked before the class, so if both are null the container message is
    // reported.
    checkContainer(container);
    checkExpectedClass(destinationClass);
  }

  /**
   * Combined check for (subsequent) access. Requires the container node, the searched property and
   * the destination class to be not <code>null</code>.
   * 
   * @param container the node that needs the not <code>null</code> check
   * @param itemIdentifier The relative path to the searched item identifier that needs the not <code>null</code> check
   * @param destinationClass the destination class of the item
   * @throws IndiaAccessException if one of the given arguments is considered invalid
   */
  public static void nullcheckInput(final ContainerAtom container, final String itemIdentifier, final Class<?> destinationClass) throws IndiaAccessException {
    // The identifier is checked first because the container message includes it. If both are null,
    // only the identifier error is thrown.
    checkIdentifier(itemIdentifier);
    checkContainer(container, itemIdentifier);
    checkExpectedClass(destinationClass);
  }

  /**
   * Combined check for (subsequent) access. Requires the container node and the searched property
   * to be not <code>null</code>.
   * 
   * @param container the node that needs the not <code>null</code> check
   * @param itemIdentifier The relative path to the searched item identifier that needs the not <code>null</code> check
   * @throws IndiaAccessException if one of the given arguments is considered invalid
   */
  public static void nullcheckInput(final ContainerAtom container, final String itemIdentifier) throws IndiaAccessException {
    // Same order as above: identifier first, so the container message can name it.
    checkIdentifier(itemIdentifier);
    checkContainer(container, itemIdentifier);
  }

  /**
   * Combined check for (subsequent) access. Requires the file, the parsed node and the destination class to be not <code>null</code>.
   * 
   * @param file        The file from where the operation is executed
   * @param node        The node to be validate
   * @param destinationClass The destination class
   * @throws IndiaAccessException if one of the given arguments is considered invalid
   */
  public static void nullcheckInput(final IndiaFilepathProvider file, final IndiaElement node, final Class<?> destinationClass) throws IndiaAccessException {
    // The file check rejects a null provider and also a filepath that Check.isNullOrEmpty flags.
    // Both happen before the class is examined.
    nullcheckInput(file, node);
    checkExpectedClassNotNull(destinationClass);
  }

  /**
   * Combined check for plausibility
   * 
   * @param indiaFile   The indiaFile from where the operation is executed
   * @param indiaNode        The india element passed as input
   * @throws IndiaAccessException if one of the given arguments is considered invalid
   */
  public static void nullcheckInput(final IndiaFilepathProvider indiaFile, final IndiaElement indiaNode) throws IndiaAccessException {
    checkFileNotNull(indiaFile);
    checkNodeNotNull(indiaNode);
  }

  /**
   * Check if an atom is <code>null</code> and throws an exception if so.
   * 
   * @param atom The atom to be tested
   * @param expectedClass The class the atom is expected to be
   * @throws IndiaAccessException if the atom is <code>null</code>.
   */
  public static void nullcheckOutput(final Object atom, final Class<?> expectedClass) throws IndiaAccessException {
    // The placeholder "(not given)" keeps the identifier slot of the message filled when the
    // caller has none.
    nullcheckOutput(atom, "(not given)", expectedClass);
  }

  /**
   * Check if an atom-value is <code>null</code> and throws an exception if so.
   * 
   * @param atomValue The atom to be tested
   * @param itemIdentifier The identifier of the atom. Used to compose an error message
   * @param expectedClass The class the atom is expected to be
   * @throws IndiaAccessException if the atom value is <code>null</code>.
   */
  public static void nullcheckAtomValue(final Object atomValue, final String itemIdentifier, final Class<?> expectedClass) throws IndiaAccessException {
    // expectedClass is read only when the value is null. A null class then throws
    // NullPointerException instead of IndiaAccessException.
    if (isNull(atomValue)) {
      throw new IndiaAccessException(String.format("Value of atom is null. Identifier: %s. Expected class: %s.", itemIdentifier, expectedClass.getSimpleName()));
    }
  }

  /**
   * Test if atom is <code>null</code> and throws an exception if so.
   * 
   * @param atom         The atom to be tested
   * @param itemIdentifier The identifier of the atom. Used to compose an error message
   * @param expectedClass   The class the atom is expected to be
   * @throws IndiaAccessException if the atom is <code>null</code>.
   */
  private static void nullcheckOutput(final Object atom, final String itemIdentifier, final Class<?> expectedClass) throws IndiaAccessException {
    if (isNull(atom)) {
      throw new IndiaAccessException(String.format("Atom is null. Identifier: %s. Expected class: %s.", itemIdentifier, expectedClass.getSimpleName()));
    }
  }

  /**
   * Test if atom is <code>null</code> and throws an exception if so.
   * 
   * @param atom
   *          the atom to be tested
   * @param container
   *          The container atom. Its URL is used to compose an error message
   * @param itemIdentifier
   *          The identifier of the atom. Used to compose an error message
   * @param expectedClass
   *          The class the atom is expected to be
   * @throws IndiaAccessException
   *           if the atom is <code>null</code>.
   */
  public static void nullcheckOutput(final Object atom, final ContainerAtom container, final String itemIdentifier, final Class<?> expectedClass) throws IndiaAccessException {
    if (isNull(atom)) {
      // container is dereferenced only on the failure path, so it must not be null whenever atom
      // may be null.
      throw new IndiaAccessException(String.format("Atom is null. Identifier: '%s' (in '%s'). Expected class: %s.", itemIdentifier, container.getUrlString(), expectedClass.getSimpleName()));
    }
  }

  /**
   * checks if the provided india atom is null and throws an exception if so.
   * 
   * @param file     The file
   * @param node     The input node
   * @param atom     The atom
   * @throws IndiaAccessException if the atom is <code>null</code>.
   */
  public static void nullcheckAtom(final IndiaFilepathProvider file, final IndiaElement node, final Object atom) throws IndiaAccessException {
    // A found atom returns at once, without validating file or node.
    if (atom != null) {
      return;
    }
    // Validation runs only on the failure path. An invalid file or node reports its own error
    // first, which also guarantees file.getFilepath() below is non-null and non-empty.
    nullcheckInput(file, node);
    String errorMessage = String.format("India atom not found. Node: %s (in %s)", node, file.getFilepath());
    // Order matters: log the message, let MissingAtomHandler analyze the file and node, then throw
    // with the same message.
    logger.warn(errorMessage);
    MissingAtomHandler.analyze(file, node);
    throw new IndiaAccessException(errorMessage);
  }

  /**
   * Checks if the provided value of an india atom is <code>null</code> and throws an exception if so. 
   * @param node the node the value belongs to, used to compose an error message
   * @param atomValue the value to be tested
   * @throws IndiaAccessException if the value of the atom is <code>null</code>.
   */
  public static void nullcheckAtomValue(IndiaElement node, Object atomValue) throws IndiaAccessException {
    if (atomValue != null) {
      return;
    }
    // node is not checked. A null node appears as "null" through string concatenation.
    String errorMessage = "Value of india atom is null. Node: " + node;
    logger.warn(errorMessage);
    throw new IndiaAccessException(errorMessage);
  }

  private static void checkIdentifier(final String identifier) throws IndiaAccessException {
    if (isNull(identifier)) {
      throw new IndiaAccessException("Precondition not fulfilled. Identifier to search for is null. Unable to search.");
    }
  }

  /**
   * Takes any GrAtom, although callers pass a ContainerAtom. Only nullness is checked.
   */
  private static void checkContainer(final GrAtom rootFolder) throws IndiaAccessException {
    if (isNull(rootFolder)) {
      throw new IndiaAccessException("Precondition not fulfilled. Container atom to search in is null. Unable to search");
    }
  }

  private static void checkContainer(final GrAtom rootFolder, final String itemIdentifier) throws IndiaAccessException {
    if (isNull(rootFolder)) {
      throw new IndiaAccessException("Precondition not fulfilled. Container atom to search in is null. Unable to search for property " + itemIdentifier + ".");
    }
  }

  private static void checkExpectedClass(final Class<?> destinationClass) throws IndiaAccessException {
    if (isNull(destinationClass)) {
      throw new IndiaAccessException("Precondition not fulfilled. Required class to search for is null. Unable to search.");
    }
  }

  private static void checkFileNotNull(final IndiaFilepathProvider indiaFile) throws IndiaAccessException {
    if (indiaFile == null) {
      throw new IndiaAccessException("IndiaFilepathProvider is null.");
    }
    // An empty filepath is rejected just like a null one. The provider's toString goes into the
    // message.
    if (Check.isNullOrEmpty(indiaFile.getFilepath())) {
      throw new IndiaAccessException("Filepath is invalid. Provided by: " + indiaFile);
    }
  }

  private static void checkNodeNotNull(final IndiaElement node) throws IndiaAccessException {
    if (node == null) {
      throw new IndiaAccessException("IndiaElement is null.");
    }
  }

  private static void checkExpectedClassNotNull(final Class<?> destinationClass) throws IndiaAccessException {
    if (destinationClass == null) {
      throw new IndiaAccessException("Expected class is null.");
    }
  }

  /**
   * Equivalent to obj == null.
   */
  private static boolean isNull(final Object obj) {
    if (obj == null) {
      return true;
    }
    return false;
  }

  /**
   * Static utility class; the private constructor prevents instances.
   */
  private PreconCheck() {
    super();
  }
}
