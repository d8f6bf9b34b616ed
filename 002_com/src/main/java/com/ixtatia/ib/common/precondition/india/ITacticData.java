/*
 * Package-private contract pairing an identifier with the executable it names.
 */
package com.ixtatia.ib.common.precondition.india;

import com.teradyne.ds.gradex.tactic.Executable;

interface ITacticData {
    public String getId();

    public Executable getExecutable();
}
