// Stand-in for the DataDroid library (com.foxykeep.datadroid), which no registry serves: written
// from the app's callers.
package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.service.RequestService;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each request through the Operation the app's RequestService gives for its type, on a worker
 * thread, and tells its listeners the outcome on the main thread. A request equal to one still in
 * progress is not sent again: its listener joins that request.
 */
public abstract class RequestManager {

    private static final String TAG = "RequestManager";

    private static final int FINISHED = 0;
    private static final int CONNECTION_ERROR = 1;
    private static final int DATA_ERROR = 2;
    private static final int CUSTOM_ERROR = 3;

    /** Told on the main thread how a request ended. */
    public interface RequestListener {
        void onRequestFinished(Request request, Bundle resultData);

        void onRequestConnectionError(Request request, int statusCode);

        void onRequestDataError(Request request);

        void onRequestCustomError(Request request, Bundle resultData);
    }

    private final Context mContext;
    private final RequestService mService;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // One daemon thread, as DataDroid's RequestService runs one request at a time unless the app
    // raises getMaximumNumberOfThreads (MyRequestService does not): Operations keep their result
    // in static fields (e.g. MeterReadItemDetailOperation.resultBundle), which parallel requests mix up.
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(1, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Listeners are held strongly here until their outcome is delivered, and none can be taken
     * off; DataDroid holds them through weak references and has removeRequestListener.
     */
    private final Map<Request, Set<RequestListener>> mInProgress = new HashMap<Request, Set<RequestListener>>();

    protected RequestManager(Context context, Class<? extends RequestService> requestService) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            // The app's service is built by reflection, so it needs a public no-argument
            // constructor; DataDroid instead starts it as an Android Service with an Intent.
            mService = requestService.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + requestService.getName(), e);
        }
    }

    public void execute(final Request request, final RequestListener listener) {
        final Set<RequestListener> listeners;
        synchronized (mInProgress) {
            Set<RequestListener> running = mInProgress.get(request);
            if (running != null) {
                if (listener != null) {
                    running.add(listener);
                }
                return;
            }
            listeners = new LinkedHashSet<RequestListener>();
            if (listener != null) {
                listeners.add(listener);
            }
            mInProgress.put(request, listeners);
        }
        mExecutor.execute(new Runnable() {
            public void run() {
                try {
                    Bundle result = mService.getOperationForType(request.getRequestType())
                            .execute(mContext, request);
                    deliver(request, listeners, FINISHED, result, 0);
                } catch (ConnectionException e) {
                    Log.w(TAG, "Connection error, type " + request.getRequestType(), e);
                    deliver(request, listeners, CONNECTION_ERROR, null, e.getStatusCode());
                } catch (DataException e) {
                    Log.w(TAG, "Data error, type " + request.getRequestType(), e);
                    deliver(request, listeners, DATA_ERROR, null, 0);
                } catch (CustomRequestException e) {
                    Log.w(TAG, "Custom error, type " + request.getRequestType(), e);
                    // Custom errors reach the listeners with null extras here; DataDroid's
                    // RequestService lets the app build that Bundle in onCustomRequestException.
                    deliver(request, listeners, CUSTOM_ERROR, null, 0);
                } catch (RuntimeException e) {
                    // An Operation that fails on the reply (or an unmapped type) is a data error.
                    Log.e(TAG, "Operation failed, type " + request.getRequestType(), e);
                    deliver(request, listeners, DATA_ERROR, null, 0);
                }
            }
        });
    }

    private void deliver(final Request request, final Set<RequestListener> listeners, final int outcome,
            final Bundle resultData, final int statusCode) {
        mHandler.post(new Runnable() {
            public void run() {
                synchronized (mInProgress) {
                    mInProgress.remove(request);
                }
                for (RequestListener listener : listeners) {
                    tell(listener, request, outcome, resultData, statusCode);
                }
            }
        });
    }

    private static void tell(RequestListener listener, Request request, int outcome, Bundle resultData,
            int statusCode) {
        switch (outcome) {
        case FINISHED:
            listener.onRequestFinished(request, resultData);
            break;
        case CONNECTION_ERROR:
            listener.onRequestConnectionError(request, statusCode);
            break;
        case DATA_ERROR:
            listener.onRequestDataError(request);
            break;
        default:
            listener.onRequestCustomError(request, resultData);
            break;
        }
    }
}
