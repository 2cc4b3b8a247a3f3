package com.fx.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.HashMap;

/**
 * Runs named tasks later through AlarmManager. The alarm broadcasts
 * "geeklock.action.task.alarm" with the task name to the app's own receiver,
 * which hands the Intent back to {@link #onAlarm(Intent)}.
 */
public class AlarmScheduler {

	public static final String ACTION_TASK_ALARM = "geeklock.action.task.alarm";
	private static final String EXTRA_TASK_NAME = "task_name";

	private static AlarmScheduler instance;

	private final Context context;
	private final HashMap<String, AlarmTask> tasks = new HashMap<>();

	private AlarmScheduler(Context context) {
		this.context = context;
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new AlarmScheduler(context.getApplicationContext());
		}
	}

	public static AlarmScheduler getInstance() {
		return instance;
	}

	/**
	 * Schedules the task once, delay ms from now; a task of the same name is replaced.
	 */
	public synchronized void scheduleAfter(String name, TaskListener listener, long delay) {
		tasks.put(name, new AlarmTask(name, listener));
		Intent intent = new Intent(ACTION_TASK_ALARM);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_TASK_NAME, name);
		PendingIntent operation = PendingIntent.getBroadcast(context, name.hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay, operation);
	}

	public void onAlarm(Intent intent) {
		AlarmTask task;
		synchronized (this) {
			task = tasks.remove(intent.getStringExtra(EXTRA_TASK_NAME));
		}
		if (task != null) {
			task.listener.onTrigger(task, intent);
		}
	}
}
