/*
 * Guard checks that turn null or unsuitable inputs into IndiaAccessException before India nodes
 * are read. The atom check also runs MissingAtomHandler first, so the log shows where in the
 * folder chain a lookup broke.
 */
package com.ixtatia.ib.india.access.util;

import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.exception.IndiaAccessException;

public final class PreconCheck {

  /**
   * Checks the file first, so when both arguments are null the message names IndiaFile.
   */
  public static void inputNotNull(final IndiaFile indiaFile, final IndiaElement indiaNode) throws IndiaAccessException {
    checkFileNotNull(indiaFile);
    checkNodeNotNull(indiaNode);
  }

  public static void checkNotNull(final IndiaFile indiaFile, final IndiaElement indiaNode, final Class<?> expectedClass) throws IndiaAccessException {
    checkFileNotNull(indiaFile);
    checkNodeNotNull(indiaNode);
    checkExpectedClassNotNull(expectedClass);
  }

  /**
   * A null node and a node whose isAbsolutePath() is false both end in the same exception; the
   * null check comes first, so isAbsolutePath() is never called on null.
   */
  public static void checkAbsolutePath(final IndiaElement.IndiaElementWithAbsolutePath indiaNode) throws IndiaAccessException {
    if (indiaNode == null || !indiaNode.isAbsolutePath()) {
      throw new IndiaAccessException("Node does not provide an absolute path: " + indiaNode);
    }
  }

  /**
   * The file is not checked here; it is only passed on to the analysis, which treats a null file
   * as "use the parent file of the outermost folder".
   */
  public static void atomNotNull(final IndiaFile indiaFile, final IndiaElement indiaNode, final Object object) throws IndiaAccessException {
    checkNodeNotNull(indiaNode);
    if (object == null) {
      // The analysis only logs, so the exception below is always thrown after it.
      MissingAtomHandler.analyze(indiaFile, indiaNode);
      throw new IndiaAccessException("Node value (atom) not found: " + indiaNode);
    }
  }

  private static void checkFileNotNull(final IndiaFile indiaFile) throws IndiaAccessException {
    if (indiaFile == null) {
      throw new IndiaAccessException(IndiaFile.class.getSimpleName() + " is null.");
    }
  }

  private static void checkNodeNotNull(final IndiaElement indiaNode) throws IndiaAccessException {
    if (indiaNode == null) {
      throw new IndiaAccessException(IndiaElement.class.getSimpleName() + " is null.");
    }
  }

  private static void checkExpectedClassNotNull(final Class<?> expectedClass) throws IndiaAccessException {
    if (expectedClass == null) {
      throw new IndiaAccessException("Expected class is null.");
    }
  }

  private PreconCheck() {
  }
}
