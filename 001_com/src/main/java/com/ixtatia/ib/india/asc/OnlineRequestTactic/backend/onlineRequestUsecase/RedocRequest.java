/*
 * Abstract Request subtype that adds no members and inherits the statistic information holder.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase;

public abstract class RedocRequest extends Request {

}
