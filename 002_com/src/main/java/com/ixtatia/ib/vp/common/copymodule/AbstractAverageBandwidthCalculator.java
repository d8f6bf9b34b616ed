/*
 * Keeps a sliding window of at most 60 recent bandwidth samples for subclasses to average, plus
 * the single most recent sample.
 */
package com.ixtatia.ib.vp.common.copymodule;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class AbstractAverageBandwidthCalculator implements AverageBandwidthCalculator
{
	private static final int MAX_QUEUE_ENTRIES = 60;
	protected final Queue<Double> lastBandwidths = new ArrayDeque<Double>( MAX_QUEUE_ENTRIES );
	private double lastAddedBandwidth;

	AbstractAverageBandwidthCalculator(){}

	@Override
	public void addBandwidthInBytesPerSecond( final double currentBandwidth )
	{
		this.lastAddedBandwidth = currentBandwidth;

		// Evicting before adding keeps the window at 60 when samples arrive through this method.
		// The 61st sample drops the oldest.
		manageQueueSize( lastBandwidths );
		lastBandwidths.add( currentBandwidth );
	}

	private void manageQueueSize( final Queue<Double> lastBandwidths )
	{
		if( lastBandwidths.size() == MAX_QUEUE_ENTRIES )
		{
			lastBandwidths.remove();
		}
	}

	@Override
	public double getLastAddedBandwidthInBytesPerSec() {
		return lastAddedBandwidth;
	}
}
