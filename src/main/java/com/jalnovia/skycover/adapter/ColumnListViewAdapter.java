/*
 * Feeds a sectioned pinned-header list from a list of LayoutTree entries. updateSections turns
 * each entry into a section title and a copied list of BlockItems, then refreshes. Every section
 * and row index is resolved through sectionTitles and then the map, so the two must stay in step.
 * Item rows come from a ColumnViewFactory built with this adapter. Section headers are inflated or
 * reused and show the section title.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BlockItem;
import unnamed.BlockViewFactory;
import unnamed.ColumnViewFactory;
import unnamed.LayoutTree;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class ColumnListViewAdapter extends SectionedBaseAdapter {

	/**
	 * Keyed by section title, so two sections with the same title share one entry.
	 */
	private Map<String, List<BlockItem>> itemsBySection =  new HashMap<String, List<BlockItem>>();
	private List<String> sectionTitles = new ArrayList<String>();
	BlockViewFactory itemRenderer = new ColumnViewFactory(this);
    private Context context;
    public static Context getContext(ColumnListViewAdapter a) { return a.context; }
    
    @Override
    public Object getItem(int section, int position) {
        return getBlockItem(section, position);
    }

    public ColumnListViewAdapter(Context context) {
        this.context = context;
    }

    public BlockItem getBlockItem(int section, int position) {
        return itemsBySection.get(sectionTitles.get(section)).get(position);
    }

	@Override
	public long getItemId(int section, int position) {
		// Ids are row positions within a section, so rows in different sections share ids.
		return position;
	}

	@Override
	public int getSectionCount() {
		return sectionTitles.size();
	}

	@Override
	public int getCountForSection(int section) {
		return itemsBySection.get(sectionTitles.get(section)).size();
	}

	@Override
	public View getItemView(int section, int position, View convertView,ViewGroup parent) {
		// convertView is not reused, and the factory builds a new view for every row.
		return itemRenderer.createView(context, itemsBySection.get(sectionTitles.get(section)).get(position));
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.layout_column_list_section_header_item, null);
        } else {
            // The cast relies on every header view coming from this method, which only ever
            // returns a LinearLayout.
            layout = (LinearLayout) convertView;
        }
        ((TextView) layout.findViewById(R.id.section_header_txt)).setText(sectionTitles.get(section));
        return layout;
	}
	
	public void updateSections(List<LayoutTree> layoutList) {
		itemsBySection.clear();
        sectionTitles.clear();
        for (int i=0;i<layoutList.size();i++){
            // A duplicate title is added to the list twice, but the map keeps only the last list.
            // For example, two entries titled A with 2 and 3 items make both sections show those 3
            // items.
            String title = layoutList.get(i).subData.sTitle;
            sectionTitles.add(title);
            List<BlockItem> list = new ArrayList<BlockItem>();
            // Copying subList means later changes to the LayoutTree lists do not reach the
            // adapter.
            list.addAll(layoutList.get(i).subList);
            itemsBySection.put(title, list);
        }
        notifyDataSetChanged();
    }

}
