/*
 * Shows one rental contract's details. initAllMembers reads the rent id from the argument key
 * getRentList, binds eight text fields, prepares a hidden empty-state view and requests the
 * contract detail for that id. When the reply arrives, onRequestSucess shows either the filled
 * contract layout or the empty view. For a non-zero login code it also shows the server's error
 * message as a toast. isEmptyContract decides which view appears, and fillContract copies each
 * field into its TextView.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.base.RequestFragment;
import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Description:这个类也就是租约，合同
 */

public class RentContractFragment extends RequestFragment {
    private TextView contractCodeView;
    private TextView rentNameView;
    private TextView additionPersonView;
    private TextView contractStartTimeView;
    private TextView contractEndTimeView;
    private TextView contractSignerView;
    private TextView retailRentView;
    private TextView rentContentView;
    private FrameLayout emptyContainer;
    private LinearLayout contentLayout;
    private String rentId = "";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rental_contract;
    }

    @Override
    public void initAllMembers(Bundle args) {
        // The caller must supply arguments that hold the rent id under the key getRentList; this
        // value replaces the empty default before the request is built.
        rentId = getArguments().getString("getRentList");

        // 获取视图
        contractCodeView = (TextView) mRootView.findViewById(R.id.get_contract_code);
        rentNameView = (TextView) mRootView.findViewById(R.id.get_rent_name);
        additionPersonView = (TextView) mRootView.findViewById(R.id.get_addition_person);
        contractStartTimeView = (TextView) mRootView.findViewById(R.id.get_contract_start_time);
        contractEndTimeView = (TextView) mRootView.findViewById(R.id.get_contract_end_time);
        contractSignerView = (TextView) mRootView.findViewById(R.id.get_contract_singer);
        retailRentView = (TextView) mRootView.findViewById(R.id.get_retail_rent);
        rentContentView = (TextView) mRootView.findViewById(R.id.get_rent_content);

        contentLayout = (LinearLayout) mRootView.findViewById(R.id.rent_contract_layout);
        emptyContainer = (FrameLayout) mRootView.findViewById(R.id.component_empty_container);

        // Builds the empty view before any reply can arrive, so onRequestSucess only switches
        // visibility and never inflates.
        showEmptyView();

        super.initAllMembers(args);

        // 请求数据
        launchRequest(RequestFactory.createRentContractDetailRequest(rentId));
    }

    /**
     * 描述：初始化空界面，先隐藏
     */
    private void showEmptyView() {
        View view = View.inflate(getActivity(), R.layout.component_empty_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.component_empty_message_image);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.view_empty_message));
        TextView messageView = (TextView) view.findViewById(R.id.component_empty_message_text);
        messageView.setText("无合同信息。");
        Button refreshButton = (Button) view.findViewById(R.id.component_empty_message_try);
        // This page offers no retry action, so the refresh button is hidden.
        refreshButton.setVisibility(View.GONE);
        TextView tipMessageView = (TextView) view.findViewById(R.id.component_empty_message_tip);
        // The view is attached once while the container is hidden; later replies flip only the
        // container's visibility.
        emptyContainer.addView(view);
        emptyContainer.setVisibility(View.GONE);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSucess(Request request, Bundle resultData) {//请求数据返回成功
        // Other request types skip straight to the base handler at the end.
        if (request.getRequestType() == 65345) {//匹配请求请求的数据判断请求发来的数据
            int loginCode = resultData.getInt("bundle_extra_login");
            if (loginCode == 0) {
                RentContract rentInfo = (RentContract) resultData.getSerializable("getRentContractDetail");
                // A contract counts as present when at least one of its eight fields is a
                // non-empty string; in that case the content layout replaces the empty view.
                if (!isEmptyContract(rentInfo)) {
                    emptyContainer.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    fillContract(rentInfo);
                } else {
                    emptyContainer.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
            } else {
                // On a failed login code the empty view is shown before the error toast, so any
                // earlier contract content is hidden.
                emptyContainer.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                String errorMessage = resultData
                        .getString("response_error_message");
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
        // Base handling runs for every reply, after the views are updated.
        super.onRequestSucess(request, resultData);
    }


    //判断他的值是不是空
    private boolean isEmptyContract(RentContract rentInfo) {
        // Returns empty when the object is null or when all eight getters return null or an empty
        // string. For example, a contract with only a rent name of A is not empty, so the layout
        // shows A and leaves the other fields blank.
        return rentInfo == null || !((rentInfo.getContractCode() != null && !"".equals(rentInfo.getContractCode()))
                || (rentInfo.getAddtionPerson() != null && !"".equals(rentInfo.getAddtionPerson()))
                || (rentInfo.getContractEndTime() != null && !"".equals(rentInfo.getContractEndTime()))
                || (rentInfo.getContractSigner() != null && !"".equals(rentInfo.getContractSigner()))
                || (rentInfo.getContractStartTime() != null && !"".equals(rentInfo.getContractStartTime()))
                || (rentInfo.getRentContent() != null && !"".equals(rentInfo.getRentContent()))
                || (rentInfo.getRentName() != null && !"".equals(rentInfo.getRentName()))
                || (rentInfo.getRetailRent() != null && !"".equals(rentInfo.getRetailRent())));
    }

    //给布局赋值
    private void fillContract(RentContract rentInfo) {
        // Each null field is shown as an empty string, so a value left in the same TextView from
        // an earlier reply is cleared.
        contractCodeView.setText(rentInfo.getContractCode() != null ? rentInfo.getContractCode() : "");
        rentNameView.setText(rentInfo.getRentName() != null ? rentInfo.getRentName() : "");
        additionPersonView.setText(rentInfo.getAddtionPerson() != null ? rentInfo.getAddtionPerson() : "");
        contractStartTimeView.setText(rentInfo.getContractStartTime() != null ? rentInfo.getContractStartTime() : "");
        contractEndTimeView.setText(rentInfo.getContractEndTime() != null ? rentInfo.getContractEndTime() : "");
        contractSignerView.setText(rentInfo.getContractSigner() != null ? rentInfo.getContractSigner() : "");
        retailRentView.setText(rentInfo.getRetailRent() != null ? rentInfo.getRetailRent() : "");
        rentContentView.setText(rentInfo.getRentContent() != null ? rentInfo.getRentContent() : "");
    }
}
