/*
 * Lists the user's rental listings in two pinned-header groups, current and past, with
 * pull-to-refresh. initAllMembers sets up the list, the adapter, the item-click listener and a
 * hidden empty view. It then shows a loading dialog and requests the list for the user id and the
 * chosen community. Each reply stops the refresh indicator, dismisses the dialog, and either
 * passes titled groups to the adapter or reveals the empty view. onRefresh repeats the same
 * request.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.adapter.RentalInfoAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.utils.view.XPinnerdHeaderListView;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:出租信息
 */
public class RentalInfoFragment extends RequestFragment implements XPinnerdHeaderListView.IXListViewListener {
    private TextView titleView;
    private XPinnerdHeaderListView listView;
    RentalInfoAdapter adapter;
    private FrameLayout emptyContainer;
    /**
     * Created lazily by showProgress and reset to null by dismissProgress; ProgressCancelListener
     * reads it when the user cancels.
     */
    ProgressDialog progressDialog = null;

    public int getContentViewId() {
        return R.layout.fragment_rental_info;
    }

    public void initAllMembers(Bundle args) {
        titleView = (TextView) mRootView.findViewById(R.id.screen_title);
        titleView.setText("出租信息");

        emptyContainer = (FrameLayout) mRootView.findViewById(R.id.component_empty_container);
        listView = (XPinnerdHeaderListView) mRootView.findViewById(R.id.xlistview_list);

        // 设置属性
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        // 设置适配器
        adapter = new RentalInfoAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new RentalInfoItemClickListener(this));

        showEmptyView();// 初始化无内容的界面

        super.initAllMembers(args);

        // 请求数据
        showProgress();
        launchRequest(RequestFactory.createRentListRequest(AppUtils.getUserIdOrEmpty(getActivity()),
                AppUtils.getChoseCommunityId(getActivity())));
    }

    /**
     * 描述：初始化空界面，先隐藏
     */
    private void showEmptyView() {
        View view = View.inflate(getActivity(), R.layout.component_empty_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.component_empty_message_image);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.view_empty_message));
        TextView messageView = (TextView) view.findViewById(R.id.component_empty_message_text);
        messageView.setText("没有找到您的任何房产出租记录。");
        Button refreshButton = (Button) view.findViewById(R.id.component_empty_message_try);
        refreshButton.setVisibility(View.GONE);
        TextView tipMessageView = (TextView) view.findViewById(R.id.component_empty_message_tip);
        // Unlike the other empty views, this one shows a tip that points to the commission
        // application entry.
        tipMessageView.setVisibility(View.VISIBLE);
        tipMessageView.setText("您可以通过点击下面的“委托申请”，提交房屋出租委托申请。");
        emptyContainer.addView(view);
        emptyContainer.setVisibility(View.GONE);
    }

    private void showProgress() {
        // A dialog is built only while the field is null; a later call reuses it and only resets
        // the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);// 设置是否为不明确的状态为 true
            // Touches outside the dialog cannot cancel it, but a back press still can, which
            // triggers ProgressCancelListener.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        }
        progressDialog.setMessage(getString(R.string.red_package_loading));
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        if (request.getRequestType() == 65336) {
            // Both the first load and a pull refresh end here, so the refresh indicator and the
            // dialog are cleared before the login code is checked, even on error.
            listView.stopRefresh();
            listView.setRefreshTime(DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));

            dismissProgress();

            int loginCode = resultData.getInt("bundle_extra_login");
            if (loginCode == 0) {
                List<RentalGroup> groups = (List<RentalGroup>) resultData.getSerializable("getRentList");
                // Index 0 is read as the current rentals and index 1 as the past ones. With fewer
                // than two groups, the empty view is shown and the adapter keeps its previous
                // data.
                if (groups == null || groups.size() <= 1) {
                    emptyContainer.setVisibility(View.VISIBLE);
                    return;
                }
                emptyContainer.setVisibility(View.GONE);
                List<String> title = new ArrayList<>();
                // The title list keeps insertion order, current before history, while the map
                // gives each title its listings. A group with a null or empty sub-list gets no
                // header.
                HashMap<String, List<HouseListing>> treeMap = new HashMap<>();
                if (groups.get(0).getSubList() != null && groups.get(0).getSubList().size() > 0) {
                    title.add("正在出租");
                    treeMap.put("正在出租", groups.get(0).getSubList());
                }
                if (groups.get(1).getSubList() != null && groups.get(1).getSubList().size() > 0) {
                    title.add("历史出租");
                    treeMap.put("历史出租", groups.get(1).getSubList());
                }
                // For example, an empty group 0 and a group 1 with three listings give one title,
                // history, with three rows; if both are empty, the empty view appears instead.
                if (treeMap.size() > 0) {
                    adapter.setData(title, treeMap);
                } else {
                    emptyContainer.setVisibility(View.VISIBLE);
                }
            } else {
                String errorMessage = resultData.getString("response_error_message");
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Hides the empty view during the reload; the reply shows it again if the list is still
        // empty.
        emptyContainer.setVisibility(View.GONE);
        launchRequest(RequestFactory.createRentListRequest(AppUtils.getUserIdOrEmpty(getActivity()),
                AppUtils.getChoseCommunityId(getActivity())));
    }


    @Override
    public void onLoadMore() {

    }
}
