/*
 * Adds nothing to the inherited operations but gives the KWP variant a public type.
 */
package com.ixtatia.ib.asam.functional;

public interface IAsamAccessFunctionalBusMutingKwp extends IAsamAccessFunctionalBusMutingBase {

}
