// Replacement of the maker's framework: runs a task in the background and reports back on the main thread
package com.make.framework.util;

import android.os.Handler;
import android.os.Looper;

public class AsyncTaskFactory {
	public interface Task {
		Object doInBackground();
	}

	public interface TaskListener {
		void onTaskComplete(Object result);
	}

	public static AsyncTaskFactory getNewInstance() {
		return new AsyncTaskFactory();
	}

	public void addSyncTask(final Task task, final TaskListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final Object result = task.doInBackground();
				main.post(new Runnable() {
					@Override
					public void run() {
						listener.onTaskComplete(result);
					}
				});
			}
		}.start();
	}
}
