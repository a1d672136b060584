/*
 * Binds IdentityActivity's identity records to rows of cell_app_activeorder_item. Each row shows
 * user name, address, entry time and check status, and the status text also picks the row icon and
 * action colour. getIdentityItems is called for every count, item and bind, so the adapter never
 * holds its own copy, and the activity must notify it after changing the list. A view holder kept
 * in each row's tag lets recycled rows skip the view lookups and the one-time colour setup.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import unnamed.IdentityRecord;
import unnamed.IdentityViewHolder;

/**
 * Adapter over the activity's identityItems, reached through the static accessor. Each row shows
 * user name, address, time and check status.
 */
public class IdentityListAdapter extends BaseAdapter
{
  /**
   * Passed to each new view holder and used to reach the identity list through the static
   * accessor.
   */
  final IdentityActivity activity;
  private LayoutInflater inflater;

  public IdentityListAdapter(IdentityActivity paramIdentityActivity, Context paramContext)
  {
    this.activity = paramIdentityActivity;
    this.inflater = LayoutInflater.from(paramContext);
  }

  @Override
  public int getCount()
  {
    // Row count follows the activity's list at the moment of the call. An empty list gives 0 rows,
    // so getView is not asked for any position.
    return IdentityActivity.getIdentityItems(this.activity).size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    // Returns the IdentityRecord at that position; an index past the end throws
    // IndexOutOfBoundsException.
    return IdentityActivity.getIdentityItems(this.activity).get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0L;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    IdentityViewHolder localIdentityViewHolder = null;
    // Only a fresh row does the inflation, view lookups and colour setup; recycled rows take their
    // holder from the tag.
    if (paramView == null) {
      localIdentityViewHolder = new IdentityViewHolder(this.activity);
      // Inflated without a parent, so the ListView supplies the row's layout parameters.
      paramView = this.inflater.inflate(R.layout.cell_app_activeorder_item, null);
      localIdentityViewHolder.iconView = ((ImageView)paramView.findViewById(R.id.iv_identityicon));
      localIdentityViewHolder.titleView = ((TextView)paramView.findViewById(R.id.tv_cellTitle));
      localIdentityViewHolder.subtitleView = ((TextView)paramView.findViewById(R.id.tv_cellSubtitle));
      localIdentityViewHolder.actionView = ((TextView)paramView.findViewById(R.id.tv_cellAction));
      localIdentityViewHolder.detailView = ((TextView)paramView.findViewById(R.id.tv_cellDetail));

      // Base colours are set once when a row is created. The action colour is set again below for
      // each known status.
      localIdentityViewHolder.titleView.setTextColor(Color.parseColor("#666666"));
      localIdentityViewHolder.subtitleView.setTextColor(Color.parseColor("#666666"));
      localIdentityViewHolder.actionView.setTextColor(Color.parseColor("#666666"));
      localIdentityViewHolder.detailView.setTextColor(Color.parseColor("#b4b4b4"));

      paramView.setTag(localIdentityViewHolder);
    }
    else
    {
      localIdentityViewHolder = (IdentityViewHolder)paramView.getTag();
    }
    // The list is looked up again for each field below, so every field of a row comes from the
    // same record only while the list does not change during the bind.
    if (IdentityActivity.getIdentityItems(this.activity).size() > 0) {
      // Title is userName and subtitle is addr. Below, the detail line shows indbTime and the
      // action text shows checkName.
      localIdentityViewHolder.titleView.setText(((IdentityRecord)IdentityActivity.getIdentityItems(this.activity).get(paramInt)).userName);
      localIdentityViewHolder.subtitleView.setText(((IdentityRecord)IdentityActivity.getIdentityItems(this.activity).get(paramInt)).addr);
      localIdentityViewHolder.detailView.setText(((IdentityRecord)IdentityActivity.getIdentityItems(this.activity).get(paramInt)).indbTime);
      localIdentityViewHolder.actionView.setText(((IdentityRecord)IdentityActivity.getIdentityItems(this.activity).get(paramInt)).checkName);

      // The status text decides the icon and action colour. Pending and in-progress share the
      // pending icon in grey, success gets the confirmed icon in blue, and failure gets the reject
      // icon. Any other status keeps the icon and colour left on the recycled row. checkName must
      // not be null.
      if (((IdentityRecord)IdentityActivity.getIdentityItems(this.activity).get(paramInt)).checkName.equals("待认证")) {
        localIdentityViewHolder.iconView.setBackgroundResource(R.drawable.info_identity_daiconfirm);
        localIdentityViewHolder.actionView.setTextColor(Color.parseColor("#666666"));
      } else if (((IdentityRecord)IdentityActivity.getIdentityItems(this.activity).get(paramInt)).checkName.equals("认证中")) {
        localIdentityViewHolder.iconView.setBackgroundResource(R.drawable.info_identity_daiconfirm);
        localIdentityViewHolder.actionView.setTextColor(Color.parseColor("#666666"));
      } else if (((IdentityRecord)IdentityActivity.getIdentityItems(this.activity).get(paramInt)).checkName.equals("认证成功")) {
        // For example, a record whose checkName is "认证成功" gets the confirmed icon and its status
        // text turns #0081cb blue, while the other three fields keep their creation colours.
        localIdentityViewHolder.iconView.setBackgroundResource(R.drawable.info_identity_confirmed);
        localIdentityViewHolder.actionView.setTextColor(Color.parseColor("#0081cb"));
      } else if (((IdentityRecord)IdentityActivity.getIdentityItems(this.activity).get(paramInt)).checkName.equals("认证失败")) {
        localIdentityViewHolder.iconView.setBackgroundResource(R.drawable.info_identity_reject);
        localIdentityViewHolder.actionView.setTextColor(Color.parseColor("#666666"));
      }
    }
    return paramView;
  }
}
