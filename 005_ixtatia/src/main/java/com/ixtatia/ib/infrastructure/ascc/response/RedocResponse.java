/*
 * Abstract base grouping the Redoc responses under Response's client-data holder.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

public abstract class RedocResponse extends Response {

}
