/*
 * Contract shared by the task enums: each constant has an id and a Type, and unless it overrides
 * these defaults it is mandatory and takes its ECU relation from its Type's flag.
 */
package com.ixtatia.ib.common.manager.task;

public interface IIbTaskDefinition {
    
    public final static boolean DEFAULT_EXECUTION_MANDATORY = true;
    
    public enum Type {
        MAIN(false),
        SCN(true),
        FLASH(true),
        TS(false),
        
        VP(false),
        VUM(false);
        protected final boolean isEcuRelated;
        
        Type (boolean isEcuRelated) {
            this.isEcuRelated = isEcuRelated;
        }
    }
    
    default boolean isExecutionMandatory () {
        return DEFAULT_EXECUTION_MANDATORY;
    }
    
    default boolean isEcuRelated () {
        return getType().isEcuRelated;
    }
    
    String getId ();
    
    Type getType ();
}
