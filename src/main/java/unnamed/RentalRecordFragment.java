/*
 * Shows the viewing records of one listing. initAllMembers reads the listed id from the
 * getRentList argument, sets up the list with RentalRecordAdapter and a click listener, prepares a
 * hidden empty view and requests the records for that id. The reply either hands a non-empty
 * record list to the adapter or shows the empty view. A non-zero login code shows the server's
 * error message as a toast.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.adapter.RentalRecordAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

/**
 * Description:看房记录页面
 */
public class RentalRecordFragment extends RequestFragment {
    private ListView listView;
    private RentalRecordAdapter adapter;
    private FrameLayout emptyContainer;
    private String listedId = "";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rental_record;
    }

    @Override
    public void initAllMembers(Bundle args) {
        // The arguments must carry the listed id under getRentList; it is the only input to the
        // request below.
        listedId = getArguments().getString("getRentList");

        listView = (ListView) mRootView.findViewById(R.id.lv_rental_record);
        emptyContainer = (FrameLayout) mRootView.findViewById(R.id.component_empty_container);
        adapter = new RentalRecordAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new RentalRecordItemClickListener(this));

        showEmptyView();

        super.initAllMembers(args);

        // 请求数据
        launchRequest(RequestFactory.createRentLookDetailRequest(listedId));
    }

    /**
     * 描述：初始化空界面，先隐藏
     */
    private void showEmptyView() {
        View view = View.inflate(getActivity(), R.layout.component_empty_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.component_empty_message_image);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.view_empty_message));
        TextView messageView = (TextView) view.findViewById(R.id.component_empty_message_text);
        messageView.setText("无看房记录。");
        Button refreshButton = (Button) view.findViewById(R.id.component_empty_message_try);
        // This page has no retry action, so the refresh button stays hidden.
        refreshButton.setVisibility(View.GONE);
        TextView tipMessageView = (TextView) view.findViewById(R.id.component_empty_message_tip);
        // The view is attached once while the container is hidden; replies only toggle the
        // container's visibility.
        emptyContainer.addView(view);
        emptyContainer.setVisibility(View.GONE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSucess(Request request, Bundle resultData) {//请求数据返回
        // Base handling runs before this reply is read.
        super.onRequestSucess(request, resultData);
        if (request.getRequestType() == 65344) {//匹配请求请求的数据判断请求发来的数据
            int loginCode = resultData.getInt("bundle_extra_login");
            if (loginCode == 0) {
                List<RentLookItem> rentLookDatalist = (List<RentLookItem>)
                        resultData.getSerializable("getRentLookDetail");
                // A null or empty list reveals the empty view and leaves the adapter's contents as
                // they were.
                if (rentLookDatalist != null && rentLookDatalist.size() > 0) {
                    emptyContainer.setVisibility(View.GONE);
                    adapter.addRecords(rentLookDatalist);
                } else {
                    emptyContainer.setVisibility(View.VISIBLE);
                }
            } else {
                // On an error code, the empty view stays in its current state and only the toast
                // is shown.
                String errorMessage = resultData
                        .getString("response_error_message");
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
