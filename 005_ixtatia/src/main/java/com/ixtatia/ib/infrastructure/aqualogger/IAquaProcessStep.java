/*
 * A process step identified by a string id, passed to header creation.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

public interface IAquaProcessStep
{
	String getId();
}
