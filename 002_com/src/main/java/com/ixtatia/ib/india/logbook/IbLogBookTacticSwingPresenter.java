/*
 * Presenter for IbLogBookTactic that shows nothing; present is left empty.
 */
package com.ixtatia.ib.india.logbook;

import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.gui.viewmanager.PresenterSupportViewManager;

@Tactic
public class IbLogBookTacticSwingPresenter extends PresenterSupportViewManager {

    protected void present() {
        // nothing to present
    }
}
