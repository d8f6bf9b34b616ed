/*
 * Callback contract for the outcome of a request: one method for success, one that receives the
 * backend error definition, and one that receives the precondition exception.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.BackendErrorDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.BackendPreconditionException;

public interface OnlineRequestTacticResultListener
{
  void asccResultOk();
  void asccResultError(BackendErrorDefinition errorDefinition);
  void asccPreconditionError(BackendPreconditionException preconditionException);
}
