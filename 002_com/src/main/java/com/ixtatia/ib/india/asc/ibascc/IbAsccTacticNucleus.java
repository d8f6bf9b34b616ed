/*
 * Holds the persistent state of the tactic: three use-case selections kept as untyped objects and
 * a flag for the error message mapper. Each setter returns the previous raw value so callers can
 * fire change events with it. The getters substitute 0 for an unset use case. writeObject and
 * readObject handle the fields in the same order after the superclass data.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

@Tactic
public class IbAsccTacticNucleus extends ContainerTacticSupportNucleus {

    private Object asccuseCase;
    private Object dbluseCase;
    private Object fbs4useCase;
    private boolean useErrorMessageMapper;

    public IbAsccTacticNucleus() {
        super();
    }

    public Object getASCCUseCase() {
            
        // A null field means nothing was selected; the boxed Integer 0 is returned instead, so
        // callers never receive null from this getter.
        return (this.asccuseCase != null) ? this.asccuseCase : 0;
    }




    /**
     * Returns the previous raw field value, which may be null rather than the 0 the getter would
     * report.
     */
    public Object setASCCUseCase(Object useCase_) {

        Object old = this.asccuseCase;
        this.asccuseCase = useCase_;
        return old;
    }

    public Object getDBLUseCase() {
            
        return (this.dbluseCase != null) ? this.dbluseCase : 0;
    }




    public Object setDBLUseCase(Object dbluseCase_) {

        Object old = this.dbluseCase;
        this.dbluseCase = dbluseCase_;
        return old;
    }
    public Object getFbs4UseCase() {
        
        return (this.fbs4useCase != null) ? this.fbs4useCase : 0;
    }

    public Object setFbs4UseCase(Object fbs4useCase_) {
        Object old = this.fbs4useCase;
        this.fbs4useCase = fbs4useCase_;
        return old;
    }

    public boolean getUseErrorMessageMapper()
    {
        return this.useErrorMessageMapper;
    }

    public boolean setUseErrorMessageMapper(boolean useErrorMessageMapper) {
        boolean old = this.useErrorMessageMapper;
        this.useErrorMessageMapper = useErrorMessageMapper;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        // Field order here (ASCC, DBL, FBS4, then the boolean) must match readObject exactly, or
        // stored models will be read into the wrong fields.
        this.writeReference(out, owner, this.asccuseCase);
        this.writeReference(out, owner, this.dbluseCase);
        this.writeReference(out, owner, this.fbs4useCase);
        out.writeBoolean(this.useErrorMessageMapper);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        // Reads the three use cases back in the order writeObject wrote them, followed by the
        // flag.
        this.asccuseCase = in.readObject(Object.class);
        this.dbluseCase = in.readObject(Object.class);
        this.fbs4useCase = in.readObject(Object.class);
        useErrorMessageMapper = in.readBoolean();
    }
}
