/*
 * An immutable row value for the precondition result table: the three strings are set once and
 * read back unchanged by the table code.
 */
package com.ixtatia.ib.common.precondition.ui;

/**
 * One row of the precondition result table: the precondition's text, the expected and the actual
 * value.
 */
class PreconditionResultTableEntry {

  private final String preconditon;
  private final String expectedValue;
  private final String actualValue;

  /**
   * Null values are stored as given.
   */
  PreconditionResultTableEntry(final String preconditon, final String expectedValue, final String actualValue) {
    this.preconditon = preconditon;
    this.expectedValue = expectedValue;
    this.actualValue = actualValue;
  }

  String getPreconditon() {
    return preconditon;
  }

  String getExpectedValue() {
    return expectedValue;
  }

  String getActualValue() {
    return actualValue;
  }
}
