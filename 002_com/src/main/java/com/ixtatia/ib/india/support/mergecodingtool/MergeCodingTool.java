/*
 * Holds merge-coding configuration as a container tactic: the ASAM 3D link and the noManualMerging
 * flag live in its nucleus, and each setter fires a property-change event with the old and new
 * value. It cannot run on its own: execute logs an error and completes with the default result. It
 * also wraps the link in an access object and writes the failing-VCD list into an enabled
 * StringVariable child.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import com.ixtatia.ib.asam.IAsam3dLinkAccess;
import com.ixtatia.ib.asam.PlaceholderAsam3dLinkIndiaAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SupportsSelectorBase;
import com.teradyne.ds.gradex.component.ComponentTool;
import com.teradyne.ds.gradex.component.InformationType;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.StringVariable;

@Tactic
public class MergeCodingTool extends ContainerTacticSupport implements ComponentTool, InformationType,
        SupportsSelectorBase, Configurable {
    private static final IBProtocol logger = IBProtocol.getLogger(MergeCodingTool.class);

    /**
     * Property names used in the change events fired by the two setters.
     */
    public static final String PROPERTY_ASAM3DLINK = "asam3dLink";
    public static final String PROPERTY_NOMANUALMERGING = "noManualMerging";

    @Override
    protected Nucleus createNucleus() {
        return new MergeCodingToolNucleus();
    }

    @Override
    public String getXmlTag() {
        return "MERGE-CODING-TOOL";
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        logger.error("The tool can't be executed by itself!");
        listener.tacticComplete(defaultResult);
    }

    public Object getAsam3dLink() {
        return ((MergeCodingToolNucleus) getNucleus()).getAsam3dLink();
    }

    public void setAsam3dLink(Object asam3dLink) {
        // The nucleus setter returns the previous value, which becomes the event's old value.
        Object old = ((MergeCodingToolNucleus) getNucleus()).setAsam3dLink(asam3dLink);
        firePropertyChange(PROPERTY_ASAM3DLINK, old, asam3dLink);
    }

    public IAsam3dLinkAccess getAsam3dLinkAccess() {
        // Builds a new access object on every call from the current link value and this tool.
        return new PlaceholderAsam3dLinkIndiaAccess(getAsam3dLink(), this);
    }

    @Override
    public InformationType getInformationType() {
        return this;
    }

    @Override
    public int getInformationTypeHint() {
        return 1;
    }

    /**
     * Writes into the enabled StringVariable found under this tool; if the lookup throws, the
     * error is logged and the value is dropped. The merge module calls this with the failing-VCD
     * list.
     */
    public void setVcdList(String val) {
        StringVariable stringVar;
        try {
            stringVar = IndiaAccessWithRelativePath.getEnabledContentItem(
                    this, StringVariable.class);
            stringVar.setValue(val);
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }
    }

    public boolean getNoManualMerging() {
        return ((MergeCodingToolNucleus) getNucleus()).getNoManualMerging();
    }

    /**
     * Read during finalize to decide whether the manual merging GUI may be shown.
     */
    public void setNoManualMerging(boolean noManualMerging) {
        boolean old = ((MergeCodingToolNucleus) getNucleus()).setNoManualMerging(noManualMerging);
        firePropertyChange(PROPERTY_NOMANUALMERGING, old, noManualMerging);
    }
}
