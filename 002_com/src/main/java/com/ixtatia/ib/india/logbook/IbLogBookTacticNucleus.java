package com.ixtatia.ib.india.logbook;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus to hold the property values of {@link IbLogBookTactic}.
 */
@Tactic
public class IbLogBookTacticNucleus extends ContainerTacticSupportNucleus {

    /**
     * Both fields are untyped. IbLogBookTactic expects useCase to be an Integer and
     * propertyTacticModel to resolve to a TacticModel.
     */
    private Object useCase;
    private Object propertyTacticModel;

    /**
     * Get TacticModelObject.
     * 
     * @return reference to the TacticModelObject
     * @category property
     */
    public Object getPropertyTacticModel() {
        return this.propertyTacticModel;
    }

    /**
     * Set TacticModelObject.
     * 
     * @param useCase reference to propertyTacticModel
     * @return Old Object
     * @category property
     */
    public Object setPropertyTacticModel(final Object useCase) {
        // The previous value is returned so the tactic can fire a property change with old and new
        // values.
        final Object old = this.propertyTacticModel;
        this.propertyTacticModel = useCase;
        return old;
    }

    /**
     * Get UseCase for flow.
     * 
     * @return Reference to Use Case
     * @category property
     */
    public Object getUseCase() {
        return this.useCase;
    }

    /**
     * Set UseCase for flow.
     * 
     * @param useCase reference to useCase
     * @return Old Object
     * @category property
     */
    public Object setUseCase(final Object useCase) {
        final Object old = this.useCase;
        this.useCase = useCase;
        return old;
    }

    @Override
    public void writeObject(final ModelOutput out, final GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        // Write the use case and the referenced TacticModel
        writeReference(out, owner, this.useCase);
        writeReference(out, owner, this.propertyTacticModel);
    }

    @Override
    public void readObject(final ModelInput in, final GrAtom owner) throws java.io.IOException {
        // Reads must follow the write order: superclass state first, then use case, then tactic
        // model.
        super.readObject(in, owner);
        this.useCase = in.readObject(Object.class);
        this.propertyTacticModel = in.readObject(Object.class);
    }

}
