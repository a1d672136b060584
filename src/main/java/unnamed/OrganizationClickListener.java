/*
 * Opens OtherTelNumActivity for a tapped organization. Its contact list is passed under the key
 * data and its name under the key title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.activity.OtherTelNumActivity;

import java.util.ArrayList;

class OrganizationClickListener implements View.OnClickListener {

    final OrganizationListAdapter adapter;
    final OrgInfo organization;

    OrganizationClickListener(OrganizationListAdapter adapter, OrgInfo organization) {
        this.adapter = adapter;
        this.organization = organization;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, OtherTelNumActivity.class);
        // The raw cast needs getContactList() to return an ArrayList whose items are Parcelable;
        // otherwise the cast or the parceling fails.
        intent.putParcelableArrayListExtra("data", (ArrayList) organization.getContactList());
        intent.putExtra("title", organization.getOrgnazitionName());
        adapter.context.startActivity(intent);
    }
}
