package com.ixtatia.ib.cebas.types;

/**
 * Declares no constants, so values() is empty and no instance can exist.
 */
enum ExecutionMode {
    ;
}
