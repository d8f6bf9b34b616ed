/*
 * A single action step on one IEcuBl. Its type, IEcuBl, heading, title bar, modular flag and name
 * all come from an IbActionStepContext. The step itself holds only its mutable result and
 * execution status. Status changes are published to at most one PropertyChangeListener. Equality
 * and hash use the action type and IEcuBl, so a container can reject a second step for the same
 * pair.
 */
package com.ixtatia.ib.main.types;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

public class IbActionStep implements IIbActionStep {

    /**
     * Property name used in the change events that setExecutionState fires; listeners register
     * under this name.
     */
    public static final String PROPERTY_EXECUTION_STATE = "executionState";

    private IbExecutionStatus executionStatus = IbExecutionStatus.WAITING;
    private ModuleResult actionResult;
    private final PropertyChangeSupport pcs;
    private final IbActionStepContext context;
    /**
     * Set by the first addPropertyChangeListener call and never reset, so it limits the step to
     * one listener.
     */
    private boolean registered;

    public IbActionStep(IbActionStepContext context) {
        this.context = context;
        this.executionStatus = IbExecutionStatus.WAITING;
        // A new step reports FAILED until setActionResult replaces the result.
        this.actionResult = new ModuleResult(ModuleResultType.FAILED);
        pcs = new PropertyChangeSupport(this);
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof IbActionStep other)) {
            return false;
        }
        if (this.isUseModularIS() != other.isUseModularIS()) {
            return false;
        }
        // The execution status and the result are ignored, so two steps in different states still
        // compare equal.
        final boolean isEqual = this.getActionType().equals(other.getActionType()) && this.getEcu().equals(other.getEcu());

        return isEqual;
    }

    IEcuBl getEcu() {
        return context.getEcu();
    }

    @Override
    public IbActionType getActionType() {
        return context.getActionType();
    }

    @Override
    public ModuleResult getActionResult() {
        return this.actionResult;
    }

    @Override
    public String getDescription() {
        return context.getHeading();
    }

    public String getTitleBar() {
        return context.getTitleBar();
    }

    @Override
    public List<IEcuBl> getEcus() {
        return Collections.asArrayList(context.getEcu());
    }

    @Override
    public IbExecutionStatus getIbExecutionStatus() {
        return this.executionStatus;
    }

    @Override
    public int hashCode() {
        long hc = 17;
        // Hashes only the IEcuBl and the action type. Steps that are equal under equals therefore
        // share a hash, whatever their modular flag.
        hc = hc * 59 + getEcu().hashCode();
        hc = hc * 59 + getActionType().hashCode();

        // Folds the 64-bit accumulator into an int by XOR-ing its high half into its low half.
        return (int) (hc ^ (hc >>> 32));
    }

    @Override
    public void setActionResult(ModuleResult resultOfState) {
        this.actionResult = resultOfState;
    }

    @Override
    public void setExecutionState(IbExecutionStatus execState) {

        final IbExecutionStatus old = this.executionStatus;
        // A null state is stored as DISABLED, so the status is never null.
        if (execState != null) {
            this.executionStatus = execState;
        } else {
            this.executionStatus = IbExecutionStatus.DISABLED;
        }
        // PropertyChangeSupport skips the event when the old and new values are equal and
        // non-null, so setting WAITING twice notifies only once.
        pcs.firePropertyChange(PROPERTY_EXECUTION_STATE, old, this.executionStatus);
    }

    private String getDescriptionText() {
        return getActionType() + "/" + getEcuDiogName();
    }

    private String getEcuDiogName() {
        String retVal = "";
        final String diogenesName = context.getDiogenesName();

        // Example: the name "X" becomes "|X", and the replaceFirst below strips that leading pipe
        // to give "X". A null name gives "NO TOOL SET", which contains no pipe and is unchanged.
        retVal += (diogenesName != null) ? "|" + diogenesName : "NO TOOL SET";

        retVal = retVal.replaceFirst("\\|", "");
        return retVal;
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        // Every call after the first is ignored, even for another property or listener. Removing
        // the listener does not clear the flag.
        if (!registered) {
            registered = true;
            pcs.addPropertyChangeListener(propertyName, listener);
        }
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(propertyName, listener);
    }

    @Override
    public String getFirstDiogenesName() {
        // Each call goes through the context to the service client.
        return context.getDiogenesName();
    }

    @Override
    public String getDiogenesNames() {
        // A single step has one name, so the plural form returns the same value as
        // getFirstDiogenesName.
        return getFirstDiogenesName();
    }

    @Override
    public boolean isUseModularIS() {
        return context.isModular();
    }


    @Override
    public boolean isContainer() {
        return false;
    }

    @Override
    public boolean isVum() {
        return false;
    }

  	@Override
    public boolean multipleEcus() {
        return false;
    }

    @Override
    public String toString() {
        // Example: "CODING/X" for a CODING step whose name is X.
        return getDescriptionText();
    }
}
