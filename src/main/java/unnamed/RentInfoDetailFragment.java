/*
 * Shows a listing's rental details: contact, pay type, rent type, house status and a horizontal
 * strip of square photos. initAllMembers sizes the squares from the screen width and sets up the
 * RecyclerView with PictureAdapter and PictureClickListener. It then binds the text views and
 * requests the detail for the listed id taken from the getRentList argument. The reply fills the
 * text fields and rebuilds the two URL arrays, which the adapter and the click listener read
 * directly as package-visible fields.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.base.RequestFragment;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

/**
 * Description:出租详情
 */
public class RentInfoDetailFragment extends RequestFragment {
    private RecyclerView pictureList;
    private PictureAdapter pictureAdapter;
    /**
     * Side length in pixels of each thumbnail, set in initAllMembers and read by PictureAdapter.
     */
    int pictureSize;
    int picturePadding;

    private TextView contactTelView;
    private TextView contactNameView;
    private TextView rentTypeView;
    private TextView houseStatusView;
    private TextView payTypeView;
    /**
     * Full-size and thumbnail URLs share indexes. Both start empty, so the adapter reports zero
     * items before the reply arrives.
     */
    String[] pictureUrls = new String[0];
    String[] smallPictureUrls = new String[0];
    private String listedId = "";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rent_info_detail;
    }

    @Override
    public void initAllMembers(Bundle args) {
        listedId = getArguments().getString("getRentList");
        // 计算正方形尺寸
        picturePadding = AppUtils.dpToPx(getActivity(), 10.0F);// 边距
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For example, a 1080 px wide screen gives 1080 / 3.5 = 308.57, which is truncated to 308
        // px per square.
        pictureSize = (int) (metrics.widthPixels / 3.5);// 一屏是放3.5个正方形

        // 获取视图
        pictureList = (RecyclerView) mRootView.findViewById(R.id.rv_rent_info_pictures);
        // The strip is exactly one square tall; thumbnail padding is drawn inside that square.
        pictureList.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, pictureSize));
        // A fixed size lets RecyclerView skip re-measuring itself when the item set changes.
        pictureList.setHasFixedSize(true);
        //设置RecyclerView 布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pictureList.setLayoutManager(layoutManager);
        //设置RecyclerView 适配器
        pictureAdapter = new PictureAdapter(this);
        pictureList.setAdapter(pictureAdapter);

        pictureAdapter.setListener(new PictureClickListener(this));//图片的点击监听

        contactTelView = (TextView) mRootView.findViewById(R.id.get_housing_information_tel);
        contactNameView = (TextView) mRootView.findViewById(R.id.get_housing_information_name);
        payTypeView = (TextView) mRootView.findViewById(R.id.get_housing_information_pay_type);
        rentTypeView = (TextView) mRootView.findViewById(R.id.get_housing_information_type);
        houseStatusView = (TextView) mRootView.findViewById(R.id.get_housing_information_status);

        super.initAllMembers(args);

        // 请求数据
        launchRequest(RequestFactory.createRentInfoDetailRequest(listedId));
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        // Base handling runs before this fragment reads the reply.
        super.onRequestSucess(request, resultData);
        if (request.getRequestType() == 65337) {//请求数据
            int loginCode = resultData.getInt("bundle_extra_login");
            if (loginCode == 0) {
                RentInfoDetail rentInfo = (RentInfoDetail) resultData.getSerializable("getRentInfoDetail");
                // A null detail leaves the previous text and pictures unchanged.
                if (rentInfo != null) {
                    fillDetail(rentInfo);
                }
            } else {
                String errorMessage = resultData.getString("response_error_message");
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void fillDetail(RentInfoDetail rentInfo) {//数据填充显示
        RentInfoData rentInfoData = rentInfo.getData();
        // Text fields are updated only when data is present; the picture arrays below are rebuilt
        // either way.
        if (rentInfoData != null) {
            contactTelView.setText(rentInfoData.getContactTel() != null ? rentInfoData.getContactTel() : "");
            contactNameView.setText(rentInfoData.getContactName() != null ? rentInfoData.getContactName() : "");
            payTypeView.setText(rentInfoData.getPayType() != null ? rentInfoData.getPayType() : "");
            rentTypeView.setText(rentInfoData.getRentType() != null ? rentInfoData.getRentType() : "");
            houseStatusView.setText(rentInfoData.getHouseStatus() != null ? rentInfoData.getHouseStatus() : "");
        }

        // The list is expected to be non-null; an empty list gives zero-length arrays and an empty
        // thumbnail strip.
        final List<RentPicture> list = rentInfo.getList();
        pictureUrls = new String[list.size()];
        smallPictureUrls = new String[list.size()];
        // Index i in both arrays refers to the same picture, so a tap on thumbnail i previews
        // full-size picture i.
        for (int i = 0; i < list.size(); ++i) {
            pictureUrls[i] = list.get(i).getPictureUrl();
            smallPictureUrls[i] = list.get(i).getSmallPictureUrl();
        }
        // 更新图片
        pictureAdapter.notifyDataSetChanged();
    }
}
