package com.ixtatia.ib.common.precondition.india;

import com.teradyne.ds.gradex.tactic.Executable;

/**
 * Holds an id and the executable belonging to it; neither value is checked for null.
 */
public class TacticData implements ITacticData {

    private final String id;
    private final Executable executable;

    /**
     * @param id         related to the IndiaPreConCheckDefinition
     * @param executable the executable of the tactic
     */
    public TacticData(String id, Executable executable) {
        this.id = id;
        this.executable = executable;
    }

    @Override
    public String getId() {
        return id;
    }


    @Override
    public Executable getExecutable() {
        return executable;
    }
}
