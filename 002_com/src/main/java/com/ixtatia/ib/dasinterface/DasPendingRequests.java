package com.ixtatia.ib.dasinterface;

import com.google.common.util.concurrent.SettableFuture;

import java.util.HashMap;
import java.util.Map;

/**
 * A map of pending requests with generated IDs
 *
 * @param <ResponseClass> the expected response Type.
 */
public class DasPendingRequests<ResponseClass> {

	/**
	 * Guarded by this object's lock through the synchronized methods.
	 */
	private final Map<String, SettableFuture<ResponseClass>> pollingMap;
	private int requestCounter;

	/**
	 * Creates an empty instance
	 */
	public DasPendingRequests() {
		pollingMap = new HashMap<String, SettableFuture<ResponseClass>>();
	}
	
	/**
	 * Adds a response Future to the internal Map
	 * 
	 * @param responseFuture
	 *            the responseFuture to use.
	 * @return the Id used to store.
	 */
	public synchronized String put(SettableFuture<ResponseClass> responseFuture) {
		requestCounter++;
		// Ids run from 1 to Integer.MAX_VALUE - 1, then 0, 1 and onward. After the wrap, put
		// replaces any future still stored under a reused id.
		if (requestCounter == Integer.MAX_VALUE){
			requestCounter = 0;
		}
		String requestIdString = Integer.toString(requestCounter);
		pollingMap.put(requestIdString, responseFuture);
		return requestIdString;
	}

	/**
	 * Returns the future previously stored using {@link #put(SettableFuture)}. The Future is
	 * removed from the internal Map
	 * 
	 * @param idString
	 *            the id to search in the map.
	 * @return the future or null, if the Id is not found.
	 */
	public synchronized SettableFuture<ResponseClass> getAndRemove(String idString) {
		// Each id is good for one lookup; unknown or already polled ids return null.
		return pollingMap.remove(idString);
	}

}
