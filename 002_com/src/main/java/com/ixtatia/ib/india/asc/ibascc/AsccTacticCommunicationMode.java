package com.ixtatia.ib.india.asc.ibascc;

/**
 * Constants for communication mode (online and fallback).
 */
public enum AsccTacticCommunicationMode {
	ONLINE, FALLBACK
}
