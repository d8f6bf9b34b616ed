package com.ixtatia.ib.scn.manager;

/**
 *
 * Context data of the scn manager.
 *
 */
public class ScnManagerContext {
}
