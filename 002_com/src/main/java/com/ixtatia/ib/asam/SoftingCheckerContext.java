/*
 * Supplies the implementor that SoftingChecker inspects.
 */
package com.ixtatia.ib.asam;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

interface SoftingCheckerContext {

    ICAsam3d.Implementor getImplementor();

}
