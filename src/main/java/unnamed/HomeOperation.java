/*
 * Logs a fixed marker at error level and returns an empty Bundle, without reading the Request or
 * using the network.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;

public class HomeOperation implements Operation {
	
	/**
	 * Public and non-final; used as the log tag.
	 */
	public static String tag = "HomeOperation";
	
    @Override
    public Bundle execute(Context context, Request request) {
       	Log.e(tag, "----------------home response datas---------------------");
        Bundle resultData = new Bundle();

        return resultData;

    }

}
