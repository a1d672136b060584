/*
 * Drives the personal-center tab. Views are looked up once; after that, every resume rebuilds the
 * screen from stored login data, flags and the role code, sends score, coupon and shopping-count
 * requests, and registers an update receiver. Request results arrive in onRequestSucess and fill
 * the count views. The receiver is given RefreshHandler, which reads the package-private roleCode,
 * role buttons and message badge. Clicks open feature screens and usually send logged-out users to
 * login first; logout clears the stored login state and re-runs onResume on other MainActivity
 * tabs. The host activity must be MainActivity, because several paths cast to it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.activity.CommercialTenantActivity;
import com.jalnovia.skycover.activity.CommunityServiceActivity;
import com.jalnovia.skycover.activity.ConvenienceMyBusinessActivity;
import com.jalnovia.skycover.activity.CouponsActivity;
import com.jalnovia.skycover.activity.EarnIntegralActivity;
import com.jalnovia.skycover.activity.GiftBoxActivity;
import com.jalnovia.skycover.activity.IMAppointmentListActivity;
import com.jalnovia.skycover.activity.JMessageActivity;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.MyCollectionActivity;
import com.jalnovia.skycover.activity.MyGoodsOrdersListActivity;
import com.jalnovia.skycover.activity.PersonInfoActivity;
import com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity;
import com.jalnovia.skycover.activity.RegistActivity;
import com.jalnovia.skycover.activity.SettingActivity;
import com.jalnovia.skycover.activity.ShoppingCartActivity;
import com.jalnovia.skycover.activity.TimelyUpdateReceive;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.utils.view.CircularImage;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PersonalCenterFragment extends RequestFragment implements View.OnClickListener {
    private Intent launchIntent;
    private Bundle savedState;
    private View dividerView;
    private Button settingsButton;
    private TextView usernameView;
    private TextView integralView;// 可用积分
    private TextView couponCountView;// 优惠卷
    private TextView loginPrompt;// 尚未登录[马上登录]
    private RelativeLayout shareLayout;
    private RelativeLayout giftBoxLayout;// 礼包
    private RelativeLayout messageLayout;
    private RelativeLayout tenantLayout;
    private RelativeLayout couponsLayout;
    private RelativeLayout shoppingCartLayout;
    private CircularImage avatarView;// 头像
    private RelativeLayout communityLayout;
    private RelativeLayout serviceLayout; // 社区服务
    private RelativeLayout ordersLayout;
    private LoginResultData loginData;
    private TextView shoppingCountView;
    private RelativeLayout appointmentLayout;
    private RelativeLayout collectionLayout; // 我的收藏
    /**
     * Looked up only in showLoggedInState. The logout branch of onClick can use it safely because
     * the logout button gets its listener in that same method.
     */
    LinearLayout contentLayout;// 用户登出，刷新用户中心
    private View profileView;// 开启信息完善界面
    private Button logoutButton;// 退出登录
    /**
     * Package-private, like ownerButton, roleCode and newMessageBadge, so RefreshHandler can
     * update them directly.
     */
    Button propertyButton;// 物业
    Button ownerButton;// 业主
    private Context appContext;
    private ScrollView scrollView;
    private ImageView orderDot;
    private ImageView giftDot; // 领取未读红点标记
    private ImageView statusIcon; // 更新标志
    private ImageView levelBadge;
    private TextView communityNameView;
    private TimelyUpdateReceive updateReceiver; // 更新消息接收器
    /**
     * Starts empty; it is filled from ActivityUtils.getRole by showLoggedInState or by a role
     * refresh message in RefreshHandler.
     */
    String roleCode = "";
    /**
     * Built when the fragment is constructed, so the handler is bound to that thread's looper. It
     * is passed to the update receiver when the receiver is first created.
     */
    private Handler refreshHandler = new RefreshHandler(this);
    ImageView newMessageBadge;

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        this.savedState = savedInstanceState;
        mRootView.findViewById(R.id.title_setting_btn).setVisibility(View.GONE);
        ((TextView) mRootView.findViewById(R.id.title_content)).setText("个人中心");
        ShareSDK.initSDK(getActivity());
        settingsButton = (Button) mRootView.findViewById(R.id.title_right_btn);
        settingsButton.setVisibility(View.VISIBLE);
        settingsButton.setBackgroundResource(R.drawable.settings_btn_bg);
        settingsButton.setOnClickListener(this);
        statusIcon = (ImageView) mRootView.findViewById(R.id.me_status);
        // The application context is kept for Intents and Toasts in later callbacks.
        appContext = getActivity().getApplicationContext();
        loginPrompt = (TextView) mRootView.findViewById(R.id.go_login);
        loginPrompt.setOnClickListener(this);
        ownerButton = (Button) mRootView.findViewById(R.id.me_owner);
        propertyButton = (Button) mRootView.findViewById(R.id.me_property);
        propertyButton.setVisibility(View.GONE);
        newMessageBadge = (ImageView) mRootView.findViewById(R.id.me_message_num_tip);
        avatarView = (CircularImage) mRootView.findViewById(R.id.me_avatar);
        usernameView = (TextView) mRootView.findViewById(R.id.me_username);
        levelBadge = (ImageView) mRootView.findViewById(R.id.me_level_icon);
        logoutButton = (Button) mRootView.findViewById(R.id.me_logout_btn);
        profileView = mRootView.findViewById(R.id.real_person_info);
        communityNameView = (TextView) mRootView.findViewById(R.id.me_define_name);
        communityLayout = (RelativeLayout) mRootView.findViewById(R.id.choice_community);
        communityLayout.setOnClickListener(this);
        serviceLayout = (RelativeLayout) mRootView.findViewById(R.id.community_service);
        serviceLayout.setOnClickListener(this);
        collectionLayout = (RelativeLayout) mRootView.findViewById(R.id.community_collection);
        collectionLayout.setOnClickListener(this);
        ordersLayout = (RelativeLayout) mRootView.findViewById(R.id.orders_layout);
        ordersLayout.setOnClickListener(this);
        appointmentLayout = (RelativeLayout) mRootView.findViewById(R.id.appointment_layout);
        appointmentLayout.setOnClickListener(this);
        // The row is hidden but still has its listener, so the appointment branch of onClick works
        // if the row is ever shown.
        appointmentLayout.setVisibility(View.GONE);
        shareLayout = (RelativeLayout) mRootView.findViewById(R.id.share_layout);
        shareLayout.setOnClickListener(this);
        tenantLayout = (RelativeLayout) mRootView.findViewById(R.id.business_tenant);
        tenantLayout.setOnClickListener(this);
        // These three rows are wired by id only; onClick switches on the same ids.
        mRootView.findViewById(R.id.integral_layout).setOnClickListener(this);
        mRootView.findViewById(R.id.convenience_my_business).setOnClickListener(this);
        mRootView.findViewById(R.id.coming_soon_layout).setOnClickListener(this);
        integralView = (TextView) mRootView.findViewById(R.id.text_integral);
        scrollView = (ScrollView) mRootView.findViewById(R.id.my_scrollview);
        shoppingCartLayout = (RelativeLayout) mRootView.findViewById(R.id.shopping_cart_layout);
        shoppingCartLayout.setOnClickListener(this);
        couponsLayout = (RelativeLayout) mRootView.findViewById(R.id.coupons_layout);
        couponsLayout.setOnClickListener(this);
        shoppingCountView = (TextView) mRootView.findViewById(R.id.shopping_cart_count);
        couponCountView = (TextView) mRootView.findViewById(R.id.coupons_count);
        messageLayout = (RelativeLayout) mRootView.findViewById(R.id.message_layout);
        messageLayout.setOnClickListener(this);
        orderDot = (ImageView) mRootView.findViewById(R.id.order_dot);
        dividerView = mRootView.findViewById(R.id.divider_role_nonrole);
        giftBoxLayout = (RelativeLayout) mRootView.findViewById(R.id.gift_box_layout);
        giftBoxLayout.setOnClickListener(this);
        giftDot = (ImageView) mRootView.findViewById(R.id.gift_dot);
    }

    /**
     * <h1>动态展示，开启登录后的控件</h1>
     * */
    private void showLoggedInState() {
        // Both role buttons are reset to hidden on each call, so a role that has been lost since
        // the last resume leaves its button hidden. Only the checks below can show a button again.
        propertyButton.setVisibility(View.GONE);
        ownerButton.setVisibility(View.GONE);
        // setOnClickListener also makes a view clickable again, which undoes the
        // setClickable(false) in showLoggedOutState.
        profileView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        logoutButton.setVisibility(View.VISIBLE);
        contentLayout = (LinearLayout) mRootView.findViewById(R.id.user_content_layout);
        // Login data is reloaded on every call, so changes saved elsewhere between resumes appear.
        // loadLoginData must return a non-null object, since its fields are read without a check.
        loginData = ActivityUtils.loadLoginData(getActivity());
        if (loginData.username != null) {
            usernameView.setText(loginData.username);
        }
        // A null or empty avatar URL shows the default drawable; otherwise AsyncImageLoader gets
        // the URL together with the default drawable.
        if (loginData.newHeadimg == null || loginData.newHeadimg.isEmpty()) {
            avatarView.setBackgroundResource(R.drawable.default_avatar);
        } else {
            AppLog.logVerbose("WodeFragment", "logindata.newHeadimg---->" + loginData.newHeadimg);
            AsyncImageLoader.loadWithPlaceholder(getActivity(), avatarView, loginData.newHeadimg, R.drawable.default_avatar);
        }
        roleCode = ActivityUtils.getRole(getActivity());
        // Flags 0 to 4 affect the property button. Flag 6 is tested only when roleCode is longer
        // than six characters. RefreshHandler repeats this same test when a role refresh message
        // arrives.
        if (ActivityUtils.isFlagSet(roleCode, 0) || ActivityUtils.isFlagSet(roleCode, 1)
                || ActivityUtils.isFlagSet(roleCode, 2) || ActivityUtils.isFlagSet(roleCode, 3)
                || ActivityUtils.isFlagSet(roleCode, 4) || (roleCode.length() > 6 && ActivityUtils.isFlagSet(roleCode, 6)))
        {
            propertyButton.setVisibility(View.GONE);
            propertyButton.setText("物业");
        }
        // Flag 5 alone decides whether the owner button is shown.
        if (ActivityUtils.isFlagSet(roleCode, 5)) {
            ownerButton.setVisibility(View.VISIBLE);
            ownerButton.setText("业主");
        }
        // The divider appears only when both buttons are visible. It is hidden again only by
        // showLoggedOutState, not by a later call here.
        if (propertyButton.getVisibility() == View.VISIBLE && ownerButton.getVisibility() == View.VISIBLE) {
            dividerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * <h1>动态展示，隐藏未登录前功能控件</h1>
     * */
    private void showLoggedOutState() {
        // Only the logged-in decorations are reset here; the username, avatar and role buttons
        // keep their last values. loginPrompt is shown here and hidden again by onResume once a
        // user id exists.
        orderDot.setVisibility(View.GONE);
        giftDot.setVisibility(View.GONE); // 礼包领取未读红点隐藏
        // INVISIBLE keeps the button's space in the layout, where GONE would collapse it.
        logoutButton.setVisibility(View.INVISIBLE); // 退出登录
        // The profile listener stays attached; only clickability is turned off until
        // showLoggedInState sets the listener again.
        profileView.setClickable(false);
        loginPrompt.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.GONE);
        if (integralView != null) {
            integralView.setText("");
        }
        if (couponCountView != null) {
            couponCountView.setText("");
            couponCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wode;
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // The score result is recognised by the presence of its status key, not by request type.
        // The other two branches match request types and read the status key bundle_extra_login,
        // where 0 means success.
        if (resultData.containsKey("bundle_extra_userscore")) {
            if (resultData.getInt("bundle_extra_userscore") == 0) {
                // A zero status must arrive with response_userscore_data, since it is dereferenced
                // without a check.
                UserPoints userscore = resultData.getParcelable("response_userscore_data");
                integralView.setText(userscore.intergral);
            } else {
                String errorMsg = resultData.getString("response_error_message");
                // For a non-zero status the server's message is shown as a long toast through the
                // application context.
                Toast.makeText(appContext, errorMsg, Toast.LENGTH_LONG).show();
            }
        } else if (request.getRequestType() == 65319) {
            if (resultData.getInt("bundle_extra_login") == 0) {
                String amounts = resultData.getString("shoppingListcount");
                // A null count or "0" leaves the badge as onResume last set it. Any other value is
                // shown, and the fragment at MainActivity tab index 3 has onResume called
                // directly.
                if (amounts != null && !amounts.equals("0")) {
                    shoppingCountView.setVisibility(View.VISIBLE);
                    shoppingCountView.setText(amounts);
                    Fragment shopCartFragment = ((MainActivity) getActivity()).getTabFragment(3);
                    if (shopCartFragment != null) {
                        shopCartFragment.onResume();
                    }
                }
            } else {
                resultData.getString("response_error_message");
            }
        } else if (request.getRequestType() == 65331) {
            if (resultData.getInt("bundle_extra_login") == 0) {
                String amounts = resultData.getString("obtainCouponNumber");
                // Null and "0" both hide the coupon badge; any other string is shown as it is, for
                // example "3" shows a badge reading 3.
                if (amounts != null) {
                    if (!amounts.equals("0")) {
                        couponCountView.setVisibility(View.VISIBLE);
                        couponCountView.setText(amounts);
                    } else {
                        couponCountView.setVisibility(View.GONE);
                    }
                } else {
                    couponCountView.setVisibility(View.GONE);
                }
            } else {
                resultData.getString("response_error_message");
            }
        }
    }

    @Override
    public void onResume() {
        // The whole screen is recomputed from stored state on every resume. An empty string from
        // getUserIdOrEmpty is the only logged-out signal used in this method.
        super.onResume();
        AppLog.logDebug("wode", ">>>>>>>>>>>>>>>>>>>onResume");
        MobclickAgent.onPageStart("我的");
        String userId = ActivityUtils.getUserIdOrEmpty(getActivity());
        if (!userId.equals("")) {
            // The value cached on TCApplication acts as the shopping count: "0" hides the badge,
            // any other non-null value is shown, and only null causes a count request. Logout sets
            // it to null, so the first resume after logout requests again.
            String cityName = ((TCApplication) getActivity().getApplicationContext()).getCityName();
            if (cityName != null) {
                if (!cityName.equals("0")) {
                    shoppingCountView.setVisibility(View.VISIBLE);
                    shoppingCountView.setText(cityName);
                } else {
                    shoppingCountView.setVisibility(View.GONE);
                }
            } else {
                Request request = RequestFactory.createShoppingCountRequest(ActivityUtils.getUserId(getActivity()), getActivity());
                launchRequest(request);
            }
        } else {
            shoppingCountView.setVisibility(View.GONE);
        }
        // The order red dot needs both a logged-in user and the stored notification flag; the gift
        // dot below follows the same rule with its own flag.
        if (ActivityUtils.isNotifactionMessage(getActivity()) && !"".equals(userId)) {
            orderDot.setVisibility(View.VISIBLE);
        } else {
            orderDot.setVisibility(View.GONE);
        }
        if (ActivityUtils.isGiftboxRedpoint(getActivity()) && !"".equals(userId)) {
            giftDot.setVisibility(View.VISIBLE);
        } else {
            giftDot.setVisibility(View.GONE);
        }
        if (!"".equals(userId) && !TextUtils.isEmpty(userId)) {
            showLoggedInState();
            loginPrompt.setVisibility(View.GONE);
        } else {
            showLoggedOutState();
        }
        AppLog.logDebug("获取积分", "获取积分");
        // Score and coupon requests are sent on every logged-in resume, and their results are
        // handled in onRequestSucess.
        if (!"".equals(userId) && !TextUtils.isEmpty(userId)) {
            Request request = RequestFactory.createUserScoreRequest(userId);
            launchRequest(request); // 获取积分
            request = RequestFactory.createCouponCountRequest(getActivity(), userId);
            launchRequest(request); // 获取优惠卷数量
        }
        // The badge is recomputed on each resume, while RefreshHandler can only turn it on between
        // resumes.
        if (ActivityUtils.isConsultingNewMessage(getActivity()) || ActivityUtils.isNoticeEnabled(getActivity())) {
            newMessageBadge.setVisibility(View.VISIBLE);
        } else {
            newMessageBadge.setVisibility(View.GONE);
        }
        if (ActivityUtils.isUpdateFlagSet(getActivity())) {
            statusIcon.setVisibility(View.VISIBLE);
        } else {
            statusIcon.setVisibility(View.INVISIBLE);
        }
        // Registered here and unregistered in onPause, so update broadcasts are handled only while
        // the fragment is resumed.
        registerUpdateReceiver();
        // An empty stored community name shows a "switch community" prompt instead of a name.
        if ("".equals(ActivityUtils.getChoseCommunityName(getActivity()))) {
            communityNameView.setText("切换小区");
        } else {
            communityNameView.setText(ActivityUtils.getChoseCommunityName(getActivity()));
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page opened in onResume, then drops the receiver registered there.
        MobclickAgent.onPageEnd("我的");
        unregisterUpdateReceiver();
    }
    
    @Override
    public void onClick(View v) {
        // Most branches send a logged-out user to LoginActivity instead of the requested screen.
        // Login is judged by an empty user id, read through getUserIdOrEmpty in some branches and
        // getUserId in others. Nothing follows the switch, so an early return behaves like break.
        switch (v.getId()) {
        case R.id.integral_layout:
            // 已登录
            if (!ActivityUtils.getUserIdOrEmpty(getActivity()).equals("")) {
                Intent intent = new Intent(getActivity(), EarnIntegralActivity.class);
                // Passes the score text currently on screen, which may be empty if the score
                // request has not returned yet.
                intent.putExtra("earn", integralView.getText().toString());
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
            break;
        case R.id.share_layout:
            // 分享应用
            Map<String, String> m = new HashMap<String, String>();
            m.put("type", "应用分享");
            // The share is counted in analytics with a type attribute before the dialog opens.
            MobclickAgent.onEvent(getActivity(), "click_share", m);
            ActivityUtils.showShareDialog(getActivity(), "", getString(R.string.mb_title),
                    getString(R.string.mb_content2),
                    "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path=app_icon.png", null, null,
                    false, false, false);
            break;
        case R.id.business_tenant:
            if ("".equals(ActivityUtils.getUserIdOrEmpty(getActivity()))) {
                launchIntent = new Intent(appContext, LoginActivity.class);
                getActivity().startActivity(launchIntent);
                return;
            }
            // 商户通
            launchIntent = new Intent(appContext, CommercialTenantActivity.class);
            getActivity().startActivity(launchIntent);
            break;
        case R.id.me_logout_btn:
            // 退出
            LoginResultData loginResultData = new LoginResultData();
            loginResultData.userid = "";
            ActivityUtils.saveLoginData(loginResultData, getActivity()); // 清除属性
            ActivityUtils.saveRole("", getActivity());
            ((TCApplication) getActivity().getApplicationContext()).setCityName(null);
            shoppingCountView.setVisibility(View.GONE);
            showLoggedOutState();// 恢复主页
            scrollView.scrollTo(0, 0);// 返回顶部
            MainActivity mainActivity = (MainActivity) getActivity();
            // Tabs 3 and 0 of MainActivity have onResume called directly, so they re-run their
            // resume logic against the cleared login without waiting for a tab switch.
            Fragment shoppingFragment = mainActivity.getTabFragment(3);// 恢复购物车
            if (shoppingFragment != null) {
                shoppingFragment.onResume();
            }
            Fragment rootFragment = mainActivity.getTabFragment(0);
            if (rootFragment != null) {
                rootFragment.onResume();
            }
            // contentLayout is non-null here, because the logout button only becomes clickable in
            // showLoggedInState, which assigns it.
            contentLayout.invalidate();
            contentLayout.requestLayout();
            String communityId = ActivityUtils.getChoseCommunityId(getActivity());
            // The push alias is set to an empty string, and the currently chosen community id
            // remains the only tag. AliasCallback logs the result.
            Set<String> tagSet = new LinkedHashSet<String>();
            tagSet.add(communityId);
            JPushInterface.setAliasAndTags(getActivity(), "", tagSet, new AliasCallback(this));
            // The message and notification flags are cleared, so the order red dot stays off on
            // the next resume.
            ActivityUtils.saveMessageFlag("", getActivity());
            ActivityUtils.saveNotifactionMessage(getActivity(), false);
            // The chat login goes through HXSDKHelper, and ChatLoginCallback handles the result.
            loginChatServer();
            break;
        case R.id.title_right_btn:
            // 设置
            launchIntent = new Intent(appContext, SettingActivity.class);
            getActivity().startActivity(launchIntent);
            break;
        case R.id.go_login:
            // 马上登录
            launchIntent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
            getActivity().startActivity(launchIntent);
            // 尝试刷新页面
            Fragment wodeFragment = ((MainActivity) getActivity()).getTabFragment(0);
            if (wodeFragment != null) {
                wodeFragment.onResume();
            }
            break;
        case R.id.real_person_info:
            // 个人信息
            launchIntent = new Intent(getActivity().getApplicationContext(), PersonInfoActivity.class);
            // Because the request is started through the activity, the result for request code
            // 2222 goes to the host activity's onActivityResult, not to this fragment.
            getActivity().startActivityForResult(launchIntent, 2222);
            break;
        case R.id.choice_community:
            // 切换小区
            String encodedCityCName = ActivityUtils.getLocation(getActivity());
            String cityCode = ActivityUtils.getCityIdByName(getActivity(), encodedCityCName);
            Intent intent = new Intent(getActivity(), QueryCommunitiesByNameOrByCoordinateActivity.class);
            intent.putExtra("city_id", cityCode);
            intent.putExtra("city_name", encodedCityCName);
            intent.putExtra("typexq", 4);
            getActivity().startActivity(intent);
            break;
        case R.id.community_service:
            // 社区服务
            launchIntent = new Intent(appContext, CommunityServiceActivity.class);
            getActivity().startActivity(launchIntent);
            break;
        case R.id.community_collection:
            if ("".equals(ActivityUtils.getUserIdOrEmpty(getActivity()))) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            // 我的收藏
            launchIntent = new Intent(appContext, MyCollectionActivity.class);
            getActivity().startActivity(launchIntent);
            break;
        case R.id.convenience_my_business:
            // This branch and the next compare getUserId, rather than getUserIdOrEmpty, with the
            // empty string.
            if (!"".equals(ActivityUtils.getUserId(getActivity()))) {
                launchIntent = new Intent(appContext, ConvenienceMyBusinessActivity.class);
                getActivity().startActivity(launchIntent);
            } else {
                // 未登录
                launchIntent = new Intent(appContext, LoginActivity.class);
                getActivity().startActivity(launchIntent);
            }
            break;
        case R.id.coming_soon_layout:
            if (!"".equals(ActivityUtils.getUserId(getActivity()))) {
                Toast.makeText(appContext, "敬请期待", Toast.LENGTH_SHORT).show();
            } else {
                // 未登录
                launchIntent = new Intent(appContext, LoginActivity.class);
                getActivity().startActivity(launchIntent);
            }
            break;
        case R.id.regist_btn:
            launchIntent = new Intent(getActivity().getApplicationContext(), RegistActivity.class);
            getActivity().startActivity(launchIntent);
            break;
        case R.id.orders_layout:
            // 商品订单
            if ("".equals(ActivityUtils.getUserId(getActivity())) || ActivityUtils.getUserId(getActivity()) == null) {
                // 未登录
                launchIntent = new Intent(appContext, LoginActivity.class);
                getActivity().startActivity(launchIntent);
            } else {
                launchIntent = new Intent(appContext, MyGoodsOrdersListActivity.class);
                getActivity().startActivity(launchIntent);
            }
            break;
        case R.id.appointment_layout:
            // 预约订单
            if ("".equals(ActivityUtils.getUserId(getActivity())) || ActivityUtils.getUserId(getActivity()) == null) {
                // 未登录
                launchIntent = new Intent(appContext, LoginActivity.class);
                getActivity().startActivity(launchIntent);
            } else {
                startActivity(new Intent(appContext, IMAppointmentListActivity.class));
            }
            break;
        case R.id.shopping_cart_layout:
            // 购物车
            if (ActivityUtils.getUserIdOrEmpty(getActivity()).equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
            break;
        case R.id.coupons_layout:
            // 优惠券
            if (ActivityUtils.getUserIdOrEmpty(getActivity()).equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            Intent intentCoupon = new Intent(getActivity(), CouponsActivity.class);
            startActivity(intentCoupon);
            break;
        case R.id.gift_box_layout:
            if (ActivityUtils.getUserIdOrEmpty(getActivity()).equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            // 礼包
            ActivityUtils.saveGiftboxRedpoint(getActivity(), false);
            startActivity(new Intent(getActivity(), GiftBoxActivity.class));
            break;
        case R.id.message_layout:
            // 消息文体
            if (ActivityUtils.getUserIdOrEmpty(getActivity()).equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            // The notification flag is cleared, so the order red dot is hidden on the next
            // onResume.
            ActivityUtils.saveNotifactionMessage(getActivity(), false);
            startActivity(new Intent(getActivity(), JMessageActivity.class));
            break;
        default:
            break;
        }
    }
    
    private void registerUpdateReceiver() {
        // The receiver is created once and reused; each onResume registers it again for the three
        // actions.
        if (updateReceiver == null) {
            updateReceiver = new TimelyUpdateReceive(refreshHandler);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalnovia.skycover.CONSUTING_MESSAGE");
        intentFilter.addAction("com.jalnovia.skycover.NOTICE");
        intentFilter.addAction("com.jalnovia.skycover.USERROLE");
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }
    
    private void unregisterUpdateReceiver() {
        // This must follow a registerUpdateReceiver call, as onPause does after onResume, because
        // the null check only covers a receiver that was never created.
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
    }
    
    private void loginChatServer() {
        // The helper is obtained as a shared instance, and the callback posts its follow-up to the
        // UI thread.
        HXSDKHelper.getInstance().login(new ChatLoginCallback(this));
    }
}
