/*
 * Combines the core ASAM operations and McdAccess into one access type.
 */
package com.ixtatia.flashtactic.asam;

import com.ixtatia.flashtactic.asam.mcd.McdAccess;

public interface IAsamAccess extends IAsamAccessCore, McdAccess {
}
