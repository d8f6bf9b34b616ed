package com.ixtatia.ib.india.access.node;

/**
 * This enum specifies the various atom types found in India
 */
public enum AtomType {
        
//  General types:
    BOOLEAN,
    CONTAINER,
    ENUMERATION,
    INTEGER,
    LONG,
    MESSAGEMODEL,
    SHORT,
    SIMPLE_FOLDER,
    STRING,
    TREE,
    VALUE_EDGECASE,
    SHORTCUT_EDGECASE,

    
//    Special types:
    ByteArrayValue,
    /**
     * These constants use class-style names. Renaming one changes what name() returns and what
     * valueOf accepts.
     */
    QuantityValueObject,
    Selector,
    Ping,
    ReadFWInfo,
    Asam3dLink,
    ICAsam3dDiagComPrimitive,
    Asam3dCallServiceTactic,
    Asam3dCallGeneralServiceTactic,
    SetStringTactic,
    SimpleObserverTactic,
    PresenterTactic,
    Configurable
}
