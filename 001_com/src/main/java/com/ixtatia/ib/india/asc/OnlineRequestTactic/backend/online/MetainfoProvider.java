package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.MetainfoException;

/**
 * Provides metainformation relevant for infra layer of request executions.
 * Particularly use case independent implementation parts of requests executions
 * might use this meta information.
 */
public interface MetainfoProvider {
	
	/**
	 * @return Aggregate number of aggregate which use case should be executed on.
	 * @throws MetainfoException 
	 */
	String getAggregateNumber() throws MetainfoException;
		
}
