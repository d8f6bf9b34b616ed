/*
 * Contract for a callback that acts on one atom of type T.
 */
package com.ixtatia.ib.india.access.internal;

public interface AtomHandling<T> {
  public void apply(T atom);
}
