/*
 * Checked storage failure that keeps its cause, such as a wrapped SQLException.
 */
package com.ixtatia.ib.datastore;

@SuppressWarnings("serial")
public class DataStoreException extends Exception {
  public DataStoreException(String message, Exception parent) {
    super(message, parent);
  }
}
