package com.velverio.wolfpack.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A small replacement for AsyncTask: doInBackground runs on a background thread, then
 * onPostExecute (or onCancelled, after cancel) runs on the main thread.
 *
 * @param <Params> the type of the values passed to executeAsync
 */
public abstract class AsyncTaskExecutor<Params> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled = false;
    private volatile boolean started = false;
    private Future<?> future;

    /**
     * Runs on a background thread with the values given to executeAsync.
     */
    protected abstract Void doInBackground(Params... params);

    /**
     * Runs on the main thread after doInBackground, unless the task was cancelled.
     */
    protected abstract void onPostExecute();

    /**
     * Runs on the main thread instead of onPostExecute when the task was cancelled.
     */
    protected void onCancelled() {
    }

    /**
     * Runs on the calling thread before the background work starts.
     */
    protected void onPreExecute() {
    }

    /**
     * Starts the task. A task should be started only once.
     */
    @SafeVarargs
    public final void executeAsync(final Params... params) {
        onPreExecute();
        future = EXECUTOR.submit(() -> {
            started = true;
            try {
                if (!cancelled) {
                    doInBackground(params);
                }
            } catch (RuntimeException e) {
                Log.d("AsyncTaskExecutor", "background error: " + e);
            }
            mainHandler.post(() -> {
                if (cancelled) {
                    onCancelled();
                } else {
                    onPostExecute();
                }
            });
        });
    }

    /**
     * Asks the task to stop; onCancelled then runs instead of onPostExecute.
     */
    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        // A task cancelled before it started never runs, so onCancelled is posted here.
        if (future != null && future.cancel(mayInterruptIfRunning) && !started) {
            mainHandler.post(this::onCancelled);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
