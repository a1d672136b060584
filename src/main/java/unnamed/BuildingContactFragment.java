/*
 * Shows one building-head contact card. The factory packs an OrgInfo into the arguments, and
 * onCreate unpacks it and keeps its first contact group. onCreateView fills the title, phone
 * number, name and avatar from that group. A tap on the card goes to ContactCallClickListener,
 * which reads the kept group through the package-visible contact field.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.RoundImageView;

import java.util.List;

/**
 * 物业常用号码：栋长
 * 
 */
public class BuildingContactFragment extends Fragment {

	private OrgInfo buildingData;
	/**
	 * The first contact group of the org, read by the click listener to get the number to call.
	 */
	ContactGroupInfo contact;
	
	public static BuildingContactFragment newInstance(OrgInfo buildingData){
		BuildingContactFragment fragment = new BuildingContactFragment();
		Bundle args = new Bundle();
		args.putParcelable("arg_data", buildingData);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The argument must hold an OrgInfo with a non-empty contact list: only index 0 is used,
		// and an empty list makes get(0) throw.
		buildingData = getArguments().getParcelable("arg_data");
		
		List<ContactGroupInfo> buildings = buildingData.getContactList();
		contact = buildings.get(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without attaching it to the container, since the fragment's
		// container attaches the returned view itself.
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.property_activity_contract_list_child, container, false);
		RelativeLayout contactLayout = (RelativeLayout) rootView.findViewById(R.id.item_contact);
		RoundImageView headIcon = (RoundImageView) rootView.findViewById(R.id.contact_icon);
		TextView contactTitleView = (TextView) rootView.findViewById(R.id.contact_title );
		TextView phoneNumView = (TextView) rootView.findViewById(R.id.phone_number );
		TextView nameView = (TextView) rootView.findViewById(R.id.contact_name);
		
		contactTitleView.setText(contact.getBuildingAdmin());
		phoneNumView.setText(contact.getContactNumber());
		nameView.setText(contact.getBuildingName());
		
		ImageUtils.load(getActivity(), headIcon, contact.getBuildingHead());
		// The whole card row is the tap target, not just the number text.
		contactLayout.setOnClickListener(new ContactCallClickListener(this));
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
