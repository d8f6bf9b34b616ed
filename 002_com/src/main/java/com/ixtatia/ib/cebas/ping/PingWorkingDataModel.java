package com.ixtatia.ib.cebas.ping;

/**
 * Declares no fields or methods and implements none of the ping interfaces.
 */
class PingWorkingDataModel {
}
