/*
 * Wires a new FlashManagerContext to its own DoipManager, built over a fresh DoipManagerContext;
 * each build call creates new instances.
 */
package com.ixtatia.ib.flash.manager;

import com.ixtatia.ib.common.IBuilder;

public class FlashManagerContextBuilder implements IBuilder<FlashManagerContext> {
    @Override
    public FlashManagerContext build() {
        DoipManagerContext doipManagerContext = new DoipManagerContext();
        DoipManager doipManager = new DoipManager(doipManagerContext);
        return new FlashManagerContext(doipManager);
    }
}
