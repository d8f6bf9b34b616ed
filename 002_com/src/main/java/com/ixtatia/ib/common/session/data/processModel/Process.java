package com.ixtatia.ib.common.session.data.processModel;

/**
 * Base of the models of the single processes (coding, FBS4, immobilizer, ZKB) that the
 * {@link com.ixtatia.ib.common.session.data.ProcessModel} of a session holds.
 */
public abstract class Process {
}
