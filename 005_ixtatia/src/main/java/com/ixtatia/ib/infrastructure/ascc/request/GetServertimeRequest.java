package com.ixtatia.ib.infrastructure.ascc.request;

/**
 * This class represents a request for server time at ASCC.
 *
 */
public final class GetServertimeRequest extends Request {
}
