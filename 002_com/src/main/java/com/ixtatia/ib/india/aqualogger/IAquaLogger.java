/*
 * Functional interface for a single log action that takes no arguments, usable as a lambda.
 */
package com.ixtatia.ib.india.aqualogger;

@FunctionalInterface
public interface IAquaLogger {

    void log();
}
