/*
 * Shows meter readings as a list pinned under section headers, one section per status title. The
 * caller hands in, through setData, a map from title to records plus a list of titles that fixes
 * the section order. getSectionCount, getCountForSection and getItemView all resolve a section
 * number through that title list, so both arguments must describe the same keys. Each row shows
 * the address, meter serial, current and previous readings, and a done or undone icon chosen from
 * the record's check state.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.FontFittingTextView;

import java.util.List;
import java.util.Map;

import unnamed.MeterReadRecord;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class MeterReadDetailAdapter extends SectionedBaseAdapter {

    /**
     * Records grouped by section title; null until setData is called, which makes the count
     * methods report zero.
     */
    Map<String, List<MeterReadRecord>> sectionItems = null;
    /**
     * Section order: index n maps to the map key sectionTitles.get(n).
     */
    List<String> sectionTitles = null;
    int sectionIndex = -1;
    int itemIndex = -1;
    
    @Override
    public Object getItem(int section, int position) {
        // Throws if the title at this index is not a key in sectionItems, because get then returns
        // null.
        return sectionItems.get(sectionTitles.get(section)).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }
    
    public void setData(Map<String, List<MeterReadRecord>> sectionItems, List<String> sectionTitles){
        this.sectionItems = sectionItems;
        this.sectionTitles = sectionTitles;
    }

    @Override
    public int getSectionCount() {
        // The section count comes from the map's size, not from sectionTitles, so a title list
        // longer than the map leaves its extra titles unused.
        return sectionItems == null ? 0 : sectionItems.size();
    }

    @Override
    public int getCountForSection(int section) {
        return sectionItems == null ? 0 : sectionItems.get(sectionTitles.get(section)).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView,
            ViewGroup parent) {
        MeterReadRecord item = null; 
        
        // With no data yet, an empty record is bound instead, so the row still inflates and shows
        // blank fields.
        if(sectionItems != null && sectionItems.size() > 0) {
            item = sectionItems.get(sectionTitles.get(section)).get(position);
        } else {
            item = new MeterReadRecord();
        }
        
        RelativeLayout layout = null;
        // A recycled row is reused as is; every field below is set again, so no text from a
        // previous record remains.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (RelativeLayout) inflator.inflate(R.layout.meter_read_detail_item, null);
        } else {
            layout = (RelativeLayout) convertView;
        }

        ((TextView) layout.findViewById(R.id.meter_read_detail_address_text)).setText(item.houseName);
        
        ((FontFittingTextView) layout.findViewById(R.id.meter_read_detail_serial_text)).setText(item.meterSerial);

        TextView currentTextView = (TextView) layout.findViewById(R.id.meter_current_number_text);
        // This writes the placeholder into the record itself, so later reads of currentRecordData
        // see the placeholder text rather than the original empty or "0" value.
        if(isMeterUnread(section, item.currentRecordData)){
            item.currentRecordData = "未录入";
        }
        currentTextView.setText("本期读数:  " + item.currentRecordData);
        
        TextView beforeTextView = (TextView) layout.findViewById(R.id.meter_before_number_text);
        if(isMeterUnread(section, item.beforeRecordData)){
            item.beforeRecordData = "未录入";
        }
        
        beforeTextView.setText("上期读数:  " + item.beforeRecordData);

        ImageView statusImageView = (ImageView) layout.findViewById(R.id.meter_status_icon);
        String checkState = item.checkState;
        // Only a state of exactly "0" gets the done icon; null, empty and any other value get the
        // undone icon.
        if(checkState != null && !"".equals(checkState) && "0".equals(checkState)){
            statusImageView.setBackgroundResource(R.drawable.meterread_status_done);
        } else {
            statusImageView.setBackgroundResource(R.drawable.meterread_status_undone);
        }
        
        return layout;
    }
    
    /**
     * Returns true only when the reading is null, empty or "0" and the section's title is "未抄". A
     * "0" reading in any other section is shown unchanged.
     */
    private boolean isMeterUnread(int section, String recordData){
        if((recordData == null || "".equals(recordData) || "0".equals(recordData)) 
                && "未抄".equals(sectionTitles.get(section))){
            return true;
        }
        
        return false;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView,
            ViewGroup parent) {
        LinearLayout layout = null;
        
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator
                    .inflate(R.layout.meter_read_detail_header, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        
        // The header text is set only when titles exist; otherwise the inflated header keeps its
        // layout's default text.
        if(sectionTitles != null && sectionTitles.size() > 0){
            ((TextView) layout.findViewById(R.id.meter_read_status_text)).setText(sectionTitles.get(section));
        }
        
        return layout;
    }

}
