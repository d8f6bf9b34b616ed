package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.TacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * A nucleus for the {@link DBLResponseFolderIteratorTactic}.
 *
 */
public class DBLResponseFolderIteratorTacticNucleus extends TacticSupportNucleus {

    /**
     * Kept as an untyped reference. The tactic resolves and casts it when it runs.
     */
    private Object responseFolder;

    /**
     * Get the specified ResponseDataFolder
     * 
     * @return The DBLResponseFolder
     */
    public Object getResponseFolder() {
        return responseFolder;
    }

    /**
     * Set a new ResponseDataFolder
     * 
     * @param newResponseFolder The new setting
     * @return The previous setting
     */
    public Object setResponseFolder(Object newResponseFolder) {
        Object oldResponseFolder = this.responseFolder;
        this.responseFolder = newResponseFolder;
        return oldResponseFolder;
    }

    /**
     * Method specific for serialization.
     * 
     * @param output      ModelOutput stream
     * @param atomContext The GrAtom context
     * @exception IOException If an I/O exception occurs.
     */
    @Override
    public void writeObject(ModelOutput output, GrAtom atomContext) throws IOException {
        super.writeObject(output, atomContext);
        // Written after the superclass data. readObject must read in this same order.
        writeReference(output, atomContext, responseFolder);
    }

    /**
     * Method specific for deserialisation.
     * 
     * @param input       ModelInput stream
     * @param atomContext The GrAtom context
     * @exception IOException If an I/O exception occurs.
     */
    @Override
    public void readObject(ModelInput input, GrAtom atomContext) throws IOException {
        super.readObject(input, atomContext);
        // Read back in the order writeObject wrote it: superclass data first, then the folder
        // reference.
        this.responseFolder = input.readObject(Object.class);
    }

}
