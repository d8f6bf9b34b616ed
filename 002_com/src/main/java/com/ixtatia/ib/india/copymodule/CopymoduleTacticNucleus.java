/*
 * Holds four tactic properties as untyped objects (current software, new software, a name list for
 * latebound handling and an extension selector) and persists them after the superclass state. The
 * getters supply defaults for null fields: an empty string for the three text properties and 1 for
 * the extension. Each setter returns the value it replaces. writeObject and readObject handle the
 * raw fields in one fixed order, so the two methods must change together.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;
import java.util.Objects;

@Tactic
public class CopymoduleTacticNucleus extends ContainerTacticSupportNucleus {

    /**
     * All four start null, and only the getters apply defaults, so code that reads the fields
     * directly, as writeObject does, sees null.
     */
    private Object currentSoftware, newSoftware, extension, ignoreLateboundsForTheseDiogenesNames;

    public Object getCurrentSoftware () {
        if (currentSoftware == null)
            return "";
        else
            return currentSoftware;
    }

    /**
     * The setters return the previous value, or null if none was set, so a caller can restore it.
     */
    public Object setCurrentSoftware (final Object value) {
        final Object old = currentSoftware;
        currentSoftware = value;
        return old;
    }

    public Object getNewSoftware () {
        if (newSoftware == null)
            return "";
        else
            return newSoftware;
    }

    public Object setNewSoftware (final Object value) {
        final Object old = newSoftware;
    	newSoftware = value;
        return old;
    }

    /**
     * Gives the same empty-string default as the other text getters, here through
     * Objects.requireNonNullElse.
     */
    public Object getIgnoreLateboundsForTheseDiogenesNames() {
        return Objects.requireNonNullElse(ignoreLateboundsForTheseDiogenesNames, "");
    }

    public Object setIgnoreLateboundsForTheseDiogenesNames (final Object ignoreLateboundsForTheseDiogenesNames) {
        final Object old = this.ignoreLateboundsForTheseDiogenesNames;
        this.ignoreLateboundsForTheseDiogenesNames = ignoreLateboundsForTheseDiogenesNames;
        return old;
    }

    /**
     * The integer default lines up with Extension, where index 1 is SMRF and out-of-range values
     * also fall back to SMRF.
     */
    public Object getExtension () {
        if (extension != null)
            return extension;
        else
            return 1;  //CFF = 0, SMRF = 1 --> default SMRF
    }

    public Object setExtension (final Object value) {
        final Object old = extension;
        extension = value;
        return old;
    }

    /**
     * Writes the raw fields rather than the getter defaults, so an unset property stays null after
     * a round trip and the default is applied again on access.
     */
    @Override
    public void writeObject (final ModelOutput out, final GrAtom level) throws IOException {
        super.writeObject (out, level);
        writeReference (out, level, currentSoftware);
        writeReference (out, level, newSoftware);
        writeReference (out, level, ignoreLateboundsForTheseDiogenesNames);
        writeReference (out, level, extension);
    }

    /**
     * Reads in exactly the order writeObject wrote, after the superclass state; reordering only
     * one of the two methods would load values into the wrong fields.
     */
    @Override
    public void readObject (final ModelInput application, final GrAtom level) throws IOException {
        super.readObject (application, level);
        currentSoftware = application.readObject(Object.class);
        newSoftware = application.readObject(Object.class);
        ignoreLateboundsForTheseDiogenesNames = application.readObject(Object.class);
        extension = application.readObject(Object.class);
    }
}
