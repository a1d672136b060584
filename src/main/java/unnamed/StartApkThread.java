/*
 * Sends a single startApk action to the master controller service on a background thread, posting
 * a JSON body whose head names the action and whose body holds empty data plus a header fragment
 * built from the order parameters.
 */
package unnamed;

import com.jalnovia.skycover.activity.MainActivity;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;

public class StartApkThread extends Thread {
    final MainActivity activity;
    String orderParams;

    public StartApkThread(MainActivity mainActivity, String s)
    {
      super();
      activity = mainActivity;
      orderParams = s;
    }

    public void run()
    {
        NetworkConnection networkconnection = new NetworkConnection(activity, "https://service.example/pmcs/masterController/ctrl.json");
        try
        {
            // The fragment from buildRequestHeaderWithEnter is spliced in after the data member,
            // so it must form valid JSON members on its own.
            networkconnection.setPostText((new StringBuilder()).append("{\"head\":{\"action\":\"startApk\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{},").append(AppUtils.buildRequestHeaderWithEnter(activity, orderParams)).append("}}").toString());
            networkconnection.setSslValidationEnabled(true);
            String s = networkconnection.execute().body;
        }
        catch(ConnectionException conne)
        {
            conne.printStackTrace();
        }
    }
}
