/*
 * Shows one row per OrgInfo entry, with a group name, a phone number and a tappable call area. The
 * call area's click handler is built from that row's contact. The row layout depends on how many
 * entries there are: a single entry uses one layout and several entries use another. The static
 * getContext exposes the context kept in context2.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.List;

import unnamed.CellTelNumClickListener;
import unnamed.ContactGroupInfo;
import unnamed.OrgInfo;

/**
 * 显示 拨打号码
 *
 */
public class CellTelNumAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The same list the base class holds. getCount and getView read this reference.
	 */
	private List<OrgInfo> contactGroups;
	private Context context2;
	public static Context getContext(CellTelNumAdapter a) { return a.context2; }
	
	public CellTelNumAdapter(Context context, List<OrgInfo> contactGroups) {
	    super(context, contactGroups);
		this.context2 = context;
		this.inflater = LayoutInflater.from(context);
		this.contactGroups = contactGroups;
	}

    @Override
	public int getCount() {
		return contactGroups.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	 
	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		// The layout is chosen only when convertView is null, so a recycled row keeps the layout
		// it was first inflated with.
		if (contactGroups.size() == 1)
		{
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.layout_cell_tel_number_cellphone, null);      
	        }
		}else if (contactGroups.size() > 1){
			if (convertView == null) {
	            convertView = inflater.inflate(R.layout.layout_cell_tel_number_nacellphone, null);     
	        }
		}
		// Only the first contact of each entry is shown. An entry with an empty contact list makes
		// get(0) throw.
		ContactGroupInfo contact = contactGroups.get(position).getContactList().get(0);
    
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_cell_tel_number_nacellphone, null);     
        }
     
        TextView groupName = (TextView)convertView.findViewById(R.id.cell_tel_groupctcgroupname);
        TextView number = (TextView)convertView.findViewById(R.id.cell_tel_phoneNumber);
        RelativeLayout call = (RelativeLayout)convertView.findViewById(R.id.cell_tel_call);
        
        //对所有控件设置值
        groupName.setText(contact.getGroupName());
        number.setText(contact.getContactNumber());
        // A new listener is attached on every bind, so a recycled row's call area acts on the
        // contact it currently shows.
        call.setOnClickListener(new CellTelNumClickListener(this, contact));
        
        return convertView;
	}

}
