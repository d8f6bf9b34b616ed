package com.ixtatia.ib.common.primitives;

/**
 * This is a Tactical annotation. This annotation is specific for implementations
 * that proved to work in the past but are still not perfect and might cause trouble
 * in the long run.
 */
public @interface Tactic {

}
