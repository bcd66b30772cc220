/*
 * Process-wide holder of sync state: callers set its public listeners, configs and mode on the
 * single instance, start launches a SyncTask built from them, and cancelTasks stops the pending
 * and load tasks.
 */
package com.ralrelix.cloud.sync;

import android.os.AsyncTask;

import com.ralrelix.cloud.FreehandSData;
import com.ralrelix.cloud.SyncRecord;
import com.ralrelix.domain.Asset;

import java.util.ArrayList;
import java.util.List;

public final class CloudManager {
	
	private static CloudManager instance;

	public SyncCallback successListener;

	public SyncCallback errorListener;

	public CloudConfig primaryConfig;

	public CloudConfig secondaryConfig;

	public SyncTask loadTask;

	public AssetFetchTask fetchTask;

	public PendingTask pendingTask;

	public List<FreehandSData> pendingItems = new ArrayList<FreehandSData>();
	
	public List<FreehandSData> completedItems = new ArrayList<FreehandSData>();

	public boolean paused;
	
	public boolean ready;

	public SyncRecord handler;

	public int mode;

	/** Set when a sync run brought strokes or bookmarks of the open book (the older reader reloads them). */
	public boolean strokesChanged;

	public boolean bookmarksChanged;

	private CloudManager() {}

	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static CloudManager getInstance() {
		if (instance == null) {
			instance = new CloudManager();
		}

		return instance;
	}

	/**
	 * Each call builds a new SyncTask from the current configs and replaces loadTask, copying
	 * successListener and mode at that moment, so later changes to those fields do not reach a
	 * task already started.
	 */
	public final void start(final Asset asset) {
		loadTask = new SyncTask(primaryConfig, secondaryConfig);
		loadTask.asset = asset;
		loadTask.callback = successListener;
		loadTask.mode = mode;

		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
		// behind them on the default serial executor.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/**
	 * A task already cancelled is left referenced; otherwise cancel(true) may interrupt its thread
	 * and the field is cleared so a later start begins fresh.
	 */
	public final void cancelTasks() {
		if (pendingTask != null && !pendingTask.isCancelled()) {
			pendingTask.cancel(true);
			pendingTask = null;
		}

		if (loadTask != null && !loadTask.isCancelled()) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}
}
