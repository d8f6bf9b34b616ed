package com.ixtatia.ib.infrastructure.ascc.request;

/**
 * Groups the Redoc requests under Request without adding any members.
 */
public abstract class RedocRequest extends Request {
	/* Intentionally left blank */
}
