package com.fx.alarm;

/**
 * A named task waiting for its alarm.
 */
public class AlarmTask {

	public final String name;
	final TaskListener listener;

	AlarmTask(String name, TaskListener listener) {
		this.name = name;
		this.listener = listener;
	}
}
