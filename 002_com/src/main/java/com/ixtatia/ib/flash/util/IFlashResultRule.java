/*
 * Tests one value of type T against a flash result rule.
 */
package com.ixtatia.ib.flash.util;

public interface IFlashResultRule<T> {
    boolean isPassed(T value);
}
