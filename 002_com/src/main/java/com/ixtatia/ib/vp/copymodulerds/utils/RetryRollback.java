package com.ixtatia.ib.vp.copymodulerds.utils;

/**
 * This interface can be used to perform a rollback on retries before the next attempt is started.
 * 
 *
 */
public interface RetryRollback {

	/**
	 * This method is called whenever the work should be performed again in the next retry attempt.
	 * <br/>
	 * However note, that the implementation of the rollback is up to the call-site and only presented as an interface
	 * here, to provide a simple generic solution to avoid having code like this everywhere:
	 * 
	 * <pre>
	 * if (retries exhausted) {
	 *   stop retry attempts
	 *   throw the Exception
	 * }
	 * 
	 *    try work {
	 * 	} catch (WorkingException e) {
	 *     retry attempts --;
	 * 
	 *    manually roll back the work
	 * 
	 *    introduce a waiting slot for the next attempt
	 * 
	 *  }
	 * </pre>
	 * 
	 * to be:
	 * 
	 * <pre>
	 * ExecuteAndRetryStrategy strategy = new ExecuteAndRetryStrategy();
	 * while(strategy.shouldAttempt()) {
	 * 	try work {
	 * 	} catch (WorkingException e) {
	 *     strategy.errorOccured(e, new RetryRollback(){
	 *      public void rollback() {
	 *         //Implement the rollback on your side            
	 *      })
	 *  }
	 *  
	 * }
	 * </pre>
	 */
	void rollback();
}
