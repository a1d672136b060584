// Stand-in for the DataDroid library (com.foxykeep.datadroid), which no registry serves: written
// from the app's callers. Not an Android Service here: RequestManager instantiates the app's
// subclass and asks it for the Operation of each request type.
package com.foxykeep.datadroid.service;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Only getOperationForType is declared here; DataDroid's RequestService also has
 * getMaximumNumberOfThreads and onCustomRequestException.
 */
public abstract class RequestService {

    /** Does the work of one request type; runs on a RequestManager worker thread. */
    public interface Operation {
        Bundle execute(Context context, Request request) throws ConnectionException, DataException,
                CustomRequestException;
    }

    /** The Operation for the given request type. */
    public abstract Operation getOperationForType(int requestType);
}
