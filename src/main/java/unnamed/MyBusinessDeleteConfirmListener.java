/*
 * Sends a delete request for one company after the user confirms the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.ConvenienceMyBusinessActivity;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

public class MyBusinessDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ConvenienceMyBusinessActivity activity;
    /**
     * The list index was fixed when the dialog was built. It indexes the company list directly,
     * with no offset.
     */
    final int position;

    public MyBusinessDeleteConfirmListener(ConvenienceMyBusinessActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String userId = AppUtils.getUserIdOrEmpty(activity);
        String companyId = ((Company) ConvenienceMyBusinessActivity.getCompanyInfos(activity).get(position)).getbId();
        // The request takes a list of ids; here the list holds only this one company.
        List<String> param = new ArrayList<String>();
        param.add(companyId);
        // The status is switched to COMMIT_FORM_DATA before the request is launched.
        activity.statusEnum = LoadingType.COMMIT_FORM_DATA;
        Request request = RequestFactory.createDeleteRequest(userId, param);
        activity.launchRequest(request);
    }
}
