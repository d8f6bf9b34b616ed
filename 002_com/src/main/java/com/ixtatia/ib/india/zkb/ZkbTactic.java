/*
 * Tactic bean for the ZKB unlock step: it stores four configurable properties in a
 * ZkbTacticNucleus and hands execution to ZkbOnlineOfflineHandler. Each setter writes the nucleus,
 * takes the previous value the nucleus returns, and fires a property change under the matching
 * PROPERTY_ constant. execute builds a fresh handler and context for each run, so no run state is
 * kept on the tactic itself.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

@Tactic
public class ZkbTactic extends ContainerTacticSupport implements PresenterModel, Executable {

    /**
     * Property names used in change events; ZkbTacticBeanInfo uses the same constants for its
     * descriptors, so both must stay in step.
     */
    public static final String PROPERTY_SEEDSERVICE = "seedService";
    public static final String PROPERTY_UNLOCKSERVICE = "unlockService";
    public static final String PROPERTY_ISRENAULT = "isRenault";
    public static final String PROPERTY_RENAULTSERVICEPOSTFIX = "renaultServicePostfix";

    public TacticModel getTacticModel() {
        return this;
    }

    public String getXmlTag() {
        return "ZkbTactic";
    }

    public TacticResult[] getResults() {
        // Returns a clone so callers cannot replace entries in the tactic's own result array.
        return (TacticResult[]) testResults.clone();
    }

    @Override
    public void execute(final TacticContext tacticContext, final TacticListener tacticListener) {
        new ZkbOnlineOfflineHandler(new ZkbOnlineOfflineHandlerContext(this, tacticContext, tacticListener)).execute();
    }

    public Object getSeedService() {
        return ((ZkbTacticNucleus) getNucleus()).getSeedService();
    }

    public void setSeedService(final Object seedService) {
        final Object old = ((ZkbTacticNucleus) getNucleus()).setSeedService(seedService);
        firePropertyChange(PROPERTY_SEEDSERVICE, old, seedService);
    }

    public Object getUnlockService() {
        return ((ZkbTacticNucleus) getNucleus()).getUnlockService();
    }

    public void setUnlockService(final Object unlockService) {
        final Object old = ((ZkbTacticNucleus) getNucleus()).setUnlockService(unlockService);
        firePropertyChange(PROPERTY_UNLOCKSERVICE, old, unlockService);
    }

    public Object getIsRenault() {
        return ((ZkbTacticNucleus) getNucleus()).getIsRenault();
    }

    public void setIsRenault(final Object isRenault) {
        // A null argument is stored as Boolean.FALSE, which keeps the nucleus value non-null and
        // matches the default set in createNucleus.
        final Object isRenaultCopy = (isRenault == null) ? Boolean.FALSE : isRenault;
        final Object old = ((ZkbTacticNucleus) getNucleus()).setIsRenault(isRenaultCopy);
        firePropertyChange(PROPERTY_ISRENAULT, old, isRenault);
    }

    public Object getRenaultServicePostfix() {
        return ((ZkbTacticNucleus) getNucleus()).getRenaultServicePostfix();
    }

    public void setRenaultServicePostfix(final Object renaultServicePostfix) {
        final Object old = ((ZkbTacticNucleus) getNucleus()).setRenaultServicePostfix(renaultServicePostfix);
        firePropertyChange(PROPERTY_RENAULTSERVICEPOSTFIX, old, renaultServicePostfix);
    }

    /**
     * Sets the flag to false so a new tactic starts with a non-null value there.
     */
    protected Nucleus createNucleus() {
        final ZkbTacticNucleus nucleus = new ZkbTacticNucleus();
        nucleus.setIsRenault(Boolean.FALSE);
        return nucleus;
    }

}
