/*
 * Shows the details of one repair work order: it reads the order id from the launching intent,
 * builds a fixed table of labelled rows and four photo slots, and fills them when the detail
 * request answers. initAllMembers builds the rows and keeps a reference to each row's data
 * TextView in a field. getInitialRequest asks RequestFactory for the detail of repairId.
 * onRequestSucess unpacks the returned OrderDetailData, hands it to fillOrderDetails and loads up
 * to four images, so row views and photos must already be assigned when a result arrives. Page
 * timing is reported to MobclickAgent in onResume and onPause.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.ui.model.ViewItem;
import com.jalnovia.skycover.ui.widget.UITableView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import unnamed.OrderDetailData;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.AppUtils;
import unnamed.ImageLoaderHelper;

/**
 * 工单详情
 */
public class AcceptOrdersActivity extends RequestActivity
{

    @Override
    public int getContentViewId()
    {
        // Only on SDK levels above 9 does it install a thread policy built with permitAll, which
        // lifts every StrictMode check for the calling thread; on lower levels the policy is left
        // alone. Either way the same layout id is returned.
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

            StrictMode.setThreadPolicy(policy);

        }
        return R.layout.activity_order_item_detail_layout;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The page name given to onPageStart must match the one given to onPageEnd in onPause so
        // the two calls pair up into one page span.
        MobclickAgent.onPageStart("接收订单");

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {

        super.onPause();

        // Closes the page span opened in onResume under the same name.
        MobclickAgent.onPageEnd("接收订单");

        MobclickAgent.onPause(this);
    }

    /**
     * Table that receives the nine labelled detail rows built in buildInfoRows.
     */
    private UITableView orderTable;

    private LinearLayout contentLayout;

    private UITableView photoTable;

    @Override
    public void initAllMembers(Bundle savedInstanceState)
    {
        super.initAllMembers(savedInstanceState);

        // Defaults to 0 when the intent carries no repairid extra; getInitialRequest sends
        // whatever value is held here, so the id has to be read before that request is built.
        repairId = this.getIntent().getIntExtra("repairid", 0);

        ((TextView) this.findViewById(R.id.common_title_view)).setText("工单详情");

        orderTable = (UITableView) this.findViewById(R.id.order_info);

        contentLayout = (LinearLayout) this.findViewById(R.id.order_layout);

        photoTable = (UITableView) this.findViewById(R.id.photo_info);

        // Rows are built only after orderTable is found, because buildInfoRows adds every row to
        // it.
        buildInfoRows();

        // The four photo views keep whatever visibility the layout gives them; onRequestSucess
        // switches a slot to VISIBLE only when its URL is non-empty.
        photo1 = (ImageView) this.findViewById(R.id.order_photo1);

        photo2 = (ImageView) this.findViewById(R.id.order_photo2);

        photo3 = (ImageView) this.findViewById(R.id.order_photo3);

        photo4 = (ImageView) this.findViewById(R.id.order_photo4);

    }

    ImageView photo1;
    ImageView photo2;
    ImageView photo3;
    ImageView photo4;

    /**
     * itemLayout, labelView and currentItem are scratch fields that buildInfoRows overwrites for
     * each row; after it returns they hold only the last row, the work order state.
     */
    RelativeLayout itemLayout = null;

    TextView labelView = null;

    /**
     * Holds the activity itself, used as the Toast context in onRequestSucess.
     */
    private Context context = this;

    /**
     * Data views for each row, kept so fillOrderDetails can set text without looking the rows up
     * again.
     */
    TextView repairPersonView = null;

    TextView repairDateView = null;

    TextView repairTypeView = null;

    TextView repairTelView = null;

    TextView repairReasonView = null;

    TextView repairAddressView = null;

    TextView remarksView = null;

    TextView repairIdView = null;

    TextView extraView = null;

    TextView repairStateView = null;

    ViewItem currentItem = null;

    /**
     * Order id taken from the intent and passed to the detail request.
     */
    int repairId = 0;

    // 生成多行
    private void buildInfoRows()
    {
        // Each row inflates the same order_status_layout with no parent, so every row has its own
        // label and data TextView even though they share ids; the data view is stored in its own
        // field before the next inflate overwrites itemLayout.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 报修人
        itemLayout = (RelativeLayout) inflater.inflate(R.layout.order_status_layout, null);
        labelView = (TextView) itemLayout.findViewById(R.id.label_order_status_id);
        // Labels are padded with spaces inside the string so the shorter ones line up with the
        // four-character labels, as in the remarks row.
        labelView.setText("报修人    :");
        repairPersonView = (TextView) itemLayout.findViewById(R.id.order_status_data);
        // The data text starts empty and is filled later by fillOrderDetails.
        repairPersonView.setText("");
        // 将条目住到ViewItem中
        currentItem = new ViewItem(itemLayout);
        // 将ViewItem中的条目添加到UITableView中
        orderTable.addViewItem(currentItem);

        // 报修时间
        itemLayout = (RelativeLayout) inflater.inflate(R.layout.order_status_layout, null);
        labelView = (TextView) itemLayout.findViewById(R.id.label_order_status_id);
        labelView.setText("报修时间:");
        repairDateView = (TextView) itemLayout.findViewById(R.id.order_status_data);
        repairDateView.setText("");
        // 将条目住到ViewItem中
        currentItem = new ViewItem(itemLayout);
        // 将ViewItem中的条目添加到UITableView中
        orderTable.addViewItem(currentItem);

        // 报修类型
        itemLayout = (RelativeLayout) inflater.inflate(R.layout.order_status_layout, null);
        labelView = (TextView) itemLayout.findViewById(R.id.label_order_status_id);
        labelView.setText("报修类型:");
        repairTypeView = (TextView) itemLayout.findViewById(R.id.order_status_data);
        repairTypeView.setText("");
        // 将条目住到ViewItem中
        currentItem = new ViewItem(itemLayout);
        // 将ViewItem中的条目添加到UITableView中
        orderTable.addViewItem(currentItem);

        // 联系电话
        itemLayout = (RelativeLayout) inflater.inflate(R.layout.order_status_layout, null);
        labelView = (TextView) itemLayout.findViewById(R.id.label_order_status_id);
        labelView.setText("联系电话:");
        repairTelView = (TextView) itemLayout.findViewById(R.id.order_status_data);
        repairTelView.setText("");
        // 将条目住到ViewItem中
        currentItem = new ViewItem(itemLayout);
        // 将ViewItem中的条目添加到UITableView中
        orderTable.addViewItem(currentItem);

        // 报修原因
        itemLayout = (RelativeLayout) inflater.inflate(R.layout.order_status_layout, null);
        labelView = (TextView) itemLayout.findViewById(R.id.label_order_status_id);
        labelView.setText("报修原因:");
        repairReasonView = (TextView) itemLayout.findViewById(R.id.order_status_data);
        repairReasonView.setText("");
        // 将条目住到ViewItem中
        currentItem = new ViewItem(itemLayout);
        // 将ViewItem中的条目添加到UITableView中
        orderTable.addViewItem(currentItem);

        // 详细地址
        itemLayout = (RelativeLayout) inflater.inflate(R.layout.order_status_layout, null);
        labelView = (TextView) itemLayout.findViewById(R.id.label_order_status_id);
        labelView.setText("详细地址:");
        repairAddressView = (TextView) itemLayout.findViewById(R.id.order_status_data);
        repairAddressView.setText("");
        // 将条目住到ViewItem中
        currentItem = new ViewItem(itemLayout);
        // 将ViewItem中的条目添加到UITableView中
        orderTable.addViewItem(currentItem);

        // 备注
        itemLayout = (RelativeLayout) inflater.inflate(R.layout.order_status_layout, null);
        labelView = (TextView) itemLayout.findViewById(R.id.label_order_status_id);
        labelView.setText("备        注:");
        remarksView = (TextView) itemLayout.findViewById(R.id.order_status_data);
        remarksView.setText("");
        // 将条目住到ViewItem中
        currentItem = new ViewItem(itemLayout);
        // 将ViewItem中的条目添加到UITableView中
        orderTable.addViewItem(currentItem);

        // 报修单号
        itemLayout = (RelativeLayout) inflater.inflate(R.layout.order_status_layout, null);
        labelView = (TextView) itemLayout.findViewById(R.id.label_order_status_id);
        labelView.setText("报修单号:");
        repairIdView = (TextView) itemLayout.findViewById(R.id.order_status_data);
        repairIdView.setText("");
        // 将条目住到ViewItem中
        currentItem = new ViewItem(itemLayout);
        // 将ViewItem中的条目添加到UITableView中
        orderTable.addViewItem(currentItem);

        // 工单状态
        itemLayout = (RelativeLayout) inflater.inflate(R.layout.order_status_layout, null);
        labelView = (TextView) itemLayout.findViewById(R.id.label_order_status_id);
        labelView.setText("工单状态:");
        repairStateView = (TextView) itemLayout.findViewById(R.id.order_status_data);
        repairStateView.setText("");
        // 将条目住到ViewItem中
        currentItem = new ViewItem(itemLayout);
        // 将ViewItem中的条目添加到UITableView中
        orderTable.addViewItem(currentItem);

        // 将UITableView附加到视图中
        orderTable.commit();
    }

    // 设置工单详情信息开
    private void fillOrderDetails()
    {
        // Each text field of orderDetail is copied into its row as is, with no formatting or
        // checks.
        repairPersonView.setText(orderDetail.repairperson);

        // 报修日期
        repairDateView.setText(orderDetail.repairdate);

        // 报修类型
        String repairType = orderDetail.repairTypeName;
        repairTypeView.setText(repairType);

        // 联系电话
        repairTelView.setText(orderDetail.repairtel);

        // 报修原因
        repairReasonView.setText(orderDetail.repairreason);

        // 详细地址
        repairAddressView.setText(orderDetail.repairaddress);

        // 备注
        remarksView.setText(orderDetail.remarks);

        // 单号
        String repairidString = String.valueOf(orderDetail.repairid);
        // The numeric repairid is turned into text with String.valueOf, so 1024 is shown as
        // "1024".
        repairIdView.setText(repairidString);

        // 处理状态
        String repairstateString = orderDetail.repairstate;

        // The raw state value is not shown directly; AppUtils.getRepairStateText maps it to
        // display text, with an empty string as its second argument.
        String repairstateCode = AppUtils.getRepairStateText(repairstateString, "");

        repairStateView.setText(repairstateCode);

    }

    // 设置工单详情信息结束

    private OrderDetailData orderDetail;

    @Override
    public Request getInitialRequest()
    {
        // Built from repairId, which is 0 when the intent lacked the extra.
        return RequestFactory.createOrderDetailRequest(repairId);
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType type)
    {
        // The type passed in is ignored: the superclass always receives LOADING_DATA, so every
        // load shows the same indicator.
        super.onLoadingIndicatorShow(LoadingType.LOADING_DATA);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    // 成功返回开
    @Override
    public void onRequestSucess(Request request, Bundle resultData)
    {
        // The superclass handles the result first, then this override reads the result code.
        super.onRequestSucess(request, resultData);
        // type stays -1 when the bundle lacks the bundle_extra_order_detail key, and then nothing
        // is done with the result: no data is shown and no error toast appears.
        int type = -1;
        if (resultData.containsKey("bundle_extra_order_detail"))
        {
            // 获取请求的类型
            type = resultData.getInt("bundle_extra_order_detail");

            // A code of 0 means success and carries the parcelled detail; any other stored value,
            // for example 1, shows response_error_message as a long toast.
            if (type == 0)
            {
                orderDetail = resultData.getParcelable("response_orderdetail_data");
                // A missing parcel leaves every row empty and every photo slot untouched, with no
                // message.
                if (orderDetail != null)
                {
                    // 设置成功
                    fillOrderDetails();

                    // 加载图片
                    if (!TextUtils.isEmpty(orderDetail.url1))
                    {
                        // Each of the four slots follows the same pattern: the stored path is
                        // appended to a fixed image endpoint query, loaded into its view, and the
                        // view made visible; an empty or null url skips only that slot, so the
                        // other photos still load.
                        ImageLoaderHelper.getInstance().displayImage(photo1,
                                "http://203.0.113.1:8090/pmcs/masterController/loadimg.json?path=" + orderDetail.url1, photo1, false);
                        photo1.setVisibility(View.VISIBLE);
                    }

                    // 加载图片
                    if (!TextUtils.isEmpty(orderDetail.url2))
                    {
                        ImageLoaderHelper.getInstance().displayImage(photo2,
                                "http://203.0.113.1:8090/pmcs/masterController/loadimg.json?path=" + orderDetail.url2, photo2, false);
                        photo2.setVisibility(View.VISIBLE);
                    }

                    // 加载图片
                    if (!TextUtils.isEmpty(orderDetail.url3))
                    {
                        ImageLoaderHelper.getInstance().displayImage(photo3,
                                "http://203.0.113.1:8090/pmcs/masterController/loadimg.json?path=" + orderDetail.url3, photo3, false);
                        photo3.setVisibility(View.VISIBLE);
                    }

                    // 加载图片
                    if (!TextUtils.isEmpty(orderDetail.url4))
                    {
                        ImageLoaderHelper.getInstance().displayImage(photo4,
                                "http://203.0.113.1:8090/pmcs/masterController/loadimg.json?path=" + orderDetail.url4, photo4, false);
                        photo4.setVisibility(View.VISIBLE);
                    }
                }
            }
            else
            {
                // 错误信息
                String errorString = resultData.getString("response_error_message");

                // The toast uses the activity held in the context field; getString returns null
                // when the bundle has no message, and that null is what gets passed.
                Toast.makeText(context, errorString, Toast.LENGTH_LONG).show();
            }
        }
    }
    // 成功返回结束

}
