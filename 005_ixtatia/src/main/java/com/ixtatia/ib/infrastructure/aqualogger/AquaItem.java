/*
 * Supplies item text; AquaLogger calls get once per log call.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

public interface AquaItem
{
	String get();
}
