/*
 * Binds IdentityActivity's addressItems to compact rows that each show the address icon and that
 * record's addr. Every call reads the activity's list directly, so the row count and contents
 * always follow whatever the list holds when the ListView asks. The adapter keeps no data of its
 * own, only the owning activity and an inflater.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import unnamed.IdentityCompactViewHolder;
import unnamed.IdentityRecord;

/**
 * Adapter over the activity's live addressItems list. The activity must change that list and then
 * call notifyDataSetChanged.
 */
public class IdentityAddressAdapter extends BaseAdapter
{
  /**
   * The owner of the list. It is also handed to each new view holder.
   */
  final IdentityActivity activity;
  /**
   * Built from the context passed in, which may differ from the activity field.
   */
  private LayoutInflater inflater;

  public IdentityAddressAdapter(IdentityActivity paramIdentityActivity, Context paramContext)
  {
    this.activity = paramIdentityActivity;
    this.inflater = LayoutInflater.from(paramContext);
  }

  @Override
  public int getCount()
  {
    // Read on every call. With 3 records the ListView asks for rows 0 to 2.
    return this.activity.addressItems.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    // Returns the IdentityRecord at that position; an index past the end throws
    // IndexOutOfBoundsException.
    return this.activity.addressItems.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // Rows have no stable IDs; every row returns 0.
    return 0L;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    IdentityCompactViewHolder localIdentityCompactViewHolder = null;
    // New rows get a holder stored as the view tag, and recycled rows reuse it.
    if (paramView == null) {
      localIdentityCompactViewHolder = new IdentityCompactViewHolder(this.activity);
      // Inflated without a parent, so the row's root layout parameters come from the ListView
      // rather than the layout file.
      paramView = this.inflater.inflate(R.layout.cell_app_identity_compact_item2, null);
      localIdentityCompactViewHolder.iconView = ((ImageView)paramView.findViewById(R.id.iv_identityicon));
      localIdentityCompactViewHolder.labelView = ((TextView)paramView.findViewById(R.id.info_address));
      paramView.setTag(localIdentityCompactViewHolder);
    }
    else
    {
      localIdentityCompactViewHolder = (IdentityCompactViewHolder)paramView.getTag();
    }
    // Rows are filled only while the list is non-empty, and each row always gets the address icon
    // and its addr text.
    if (this.activity.addressItems.size() > 0) {
      localIdentityCompactViewHolder.iconView.setBackgroundResource(R.drawable.info_adress);
      localIdentityCompactViewHolder.labelView.setText(((IdentityRecord)this.activity.addressItems.get(paramInt)).addr);
    }
    return paramView;
  }
}
