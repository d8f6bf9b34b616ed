package com.ixtatia.ib.common.logger;

/**
 * DEFAULT is listed apart from the four severities, which run from least to most severe.
 */
public enum LogLevel {
	DEFAULT, DEBUG, INFO, WARN, ERROR;
}
