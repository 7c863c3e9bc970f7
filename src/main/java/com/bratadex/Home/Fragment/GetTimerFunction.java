/*
 * Contract for starting and stopping a countdown on its implementer.
 */
package com.bratadex.Home.Fragment;

public interface GetTimerFunction {

	public void startTimer();
	public void stopTimer();
	}
