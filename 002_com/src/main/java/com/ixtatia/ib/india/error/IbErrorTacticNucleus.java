/*
 * Persistent state behind IbErrorTactic: four untyped property values. Each setter returns the
 * value it replaced, so the tactic can fire change events. writeObject and readObject extend the
 * inherited persistence by the four values, in a fixed order.
 */
package com.ixtatia.ib.india.error;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

@Tactic
public class IbErrorTacticNucleus extends ContainerTacticSupportNucleus {

    /**
     * Each property starts as an empty string, which IbErrorTacticSwingPresenter shows as
     * "default". A value may also be a reference object rather than text.
     */
    private Object errorCode = "";

    private Object errorSource = "";

    private Object errorMessage = "";

    private Object businessCase = "";

    public IbErrorTacticNucleus() {}

    public Object setErrorCode(final Object errorCode) {

        final Object old = this.errorCode;
        this.errorCode = errorCode;
        return old;
    }

    public Object getErrorCode() {

        return errorCode;
    }

    public Object setErrorSource(final Object errorSource) {

        final Object old = this.errorSource;
        this.errorSource = errorSource;
        return old;
    }

    public Object getErrorSource() {

        return errorSource;
    }

    public Object setErrorMessage(final Object errorMessage) {

        final Object old = this.errorMessage;
        this.errorMessage = errorMessage;
        return old;
    }

    public Object getErrorMessage() {

        return errorMessage;
    }

    public Object setBusinessCase(final Object businessCase) {

        final Object old = this.businessCase;
        this.businessCase = businessCase;
        return old;
    }

    public Object getBusinessCase() {

        return businessCase;
    }

    @Override
    public void writeObject(final ModelOutput out, final GrAtom owner) throws IOException {

        super.writeObject(out, owner);
        // The values are written after the inherited data and in the same order in which
        // readObject reads them back. Changing either order alone would swap properties on load.
        writeReference(out, owner, errorCode);
        writeReference(out, owner, errorSource);
        writeReference(out, owner, errorMessage);
        writeReference(out, owner, businessCase);
    }

    @Override
    public void readObject(final ModelInput in, final GrAtom owner) throws IOException {

        super.readObject(in, owner);
        // Each value comes back as a plain Object; the presenter resolves non-string values to a
        // StringValue through the tactic's getRefObject.
        errorCode = in.readObject(Object.class);
        errorSource = in.readObject(Object.class);
        errorMessage = in.readObject(Object.class);
        businessCase = in.readObject(Object.class);

    }
}
