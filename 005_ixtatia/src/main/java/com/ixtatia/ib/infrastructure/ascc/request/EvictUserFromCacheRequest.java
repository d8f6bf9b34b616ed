package com.ixtatia.ib.infrastructure.ascc.request;

/**
 * Evicts a user from the ASCC cache.
 */
public class EvictUserFromCacheRequest extends Request { }
