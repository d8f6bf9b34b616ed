/*
 * Base for the anonymous rules in FlashResultRuleCreator; it only redeclares isPassed as abstract.
 */
package com.ixtatia.ib.flash.util;

abstract class FlashResultRule<T> implements IFlashResultRule<T> {

	@Override
	public abstract boolean isPassed(T result);

}
