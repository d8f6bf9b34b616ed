package com.ixtatia.ib.india.tactic.usecasespecific;

/**
 * Interface to be implemented by all classes that attach usecase-specific model parameters to a tactic via the
 * usecase-specific tactic-property extensions.
 *
 * <p>
 * <b>This interface has no methods</b> − it is implemented purely as "marker interface".
 */
public interface IUsecaseModel
{
}
