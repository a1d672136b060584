/*
 * Builds the home screen: a banner carousel with page dots, a sectioned list, the latest community
 * news item, shortcut tiles and a common-numbers button. initAllMembers binds the views and, when
 * the network is available, fires several requests whose replies arrive in onRequestSucess. Each
 * successful reply body is written to a file cache keyed by the chosen community and then handed
 * to a parse method; when offline, the same parse methods read those cached bodies instead.
 * parseBlockBody fills the carousel, its dots and strategyParams, which onClick later reads for
 * the supermarket tile. advanceBanner cycles bannerCounter over the dots that parseBlockBody
 * builds, and onClick routes tile taps to other screens, sending users who are not logged in to
 * the login screen.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.activity.CommunityInnActivity;
import com.jalnovia.skycover.activity.CommunityServiceActivity;
import com.jalnovia.skycover.activity.LifeServiceActivity;
import com.jalnovia.skycover.activity.LoadingWebViewURLActivity;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.MeituanHtml;
import com.jalnovia.skycover.activity.MessageHtmlDetail;
import com.jalnovia.skycover.activity.NeighborhoodringActivity;
import com.jalnovia.skycover.activity.OpenDoorActivity;
import com.jalnovia.skycover.activity.ShopHomePageActivity;
import com.jalnovia.skycover.activity.SurpriseHtmlDetail;
import com.jalnovia.skycover.activity.TelephoneNumActivity;
import com.jalnovia.skycover.adapter.ColumnListViewAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.utils.view.BackButton;
import com.jalnovia.skycover.utils.view.MyViewPager;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import za.co.immedia.pinnedheaderlistview.HomePinnedHeaderListView;

/**
 * 首页界面
 *
 */

@SuppressLint("HandlerLeak")
public class HomeFragment extends RequestFragment implements View.OnClickListener {
	private static final String TAG = HomeFragment.class.getSimpleName();

	private ViewGroup dotsContainer;				// 点的容器
	private ImageView loadingAnimView, loadingDotView;		// 轮播图动画、小点
	private AnimationDrawable loadingAnimation;				// 轮播图为空时的动画
    MyViewPager bannerPager = null;		// 广告轮播ViewPager 
	private LayoutInflater layoutInflater;			// 界面管理类
	private TextView communityNameText;				// 小区名字
	/**
	 * Index of the banner currently shown; advanceBanner raises it by one and subtracts
	 * dotImages.length once it passes the last dot, so it stays within 0 to dotImages.length - 1.
	 */
	AtomicInteger bannerCounter = new AtomicInteger(0);
	final Handler handler = new CarouselPageHandler(this);			// 轮播图handler
	boolean autoPlayEnabled = true;					// 是否播放广告轮播图
	private TextView userCountText;   //小区人气
	private Button telephoneButton;   //常用号码

	ArrayList<View> bannerViews;				// 广告界面list
	private CarouselPagerAdapter bannerPagerAdapter;// 广告栏pager适配器

	private LinearLayout meituanLayout;            //美团
	private LinearLayout neighborhoodRingLayout;  //邻里圈
	private LinearLayout supermarketLayout;    //超市专场
	private LinearLayout surpriseLayout;    //免费午餐
	private LinearLayout propertyServiceLayout;   //物业服务
	private LinearLayout moreLayout;    //更多
    private LinearLayout openDoorLayout;    //蓝牙开门
	private RelativeLayout communityInnLayout;  //小区驿站
	private RelativeLayout cellDynamicLayout;
	private ImageView serviceIcon;  //小区动态图标
	private TextView itemContentText; //小区动态内容
	private TextView itemTitleText; //小区动态标题
	private ColumnListViewAdapter columnAdapter;
	private ImageView badgeImage;//未认证
	ImageView messageBadge;   //消息红点
	private TextView listTitleText;//本周公告
	private HomePinnedHeaderListView homeListView;         //home列表

	private ImageView appointmentIcon;  //是否支持预约图标
	private TextView appointmentText; //是否支持预约文字

	/**
	 * Carousel entries from the last parseBlockBody; every entry but the final one becomes a
	 * banner page, and the final one carries the parameter list.
	 */
	List<JumpInfo> blockList;
	BlockData blockData;//图片底下的listview标题
	String userBuildingId;
	String userRole;    //用户身份认证
	/**
	 * Request code for the login screen started from the door tile; onActivityResult matches on
	 * it.
	 */
	private int openDoorRequestCode = 5;
	private String userId;
	private String communityId;
	private String cellItemId; //小区动态项id
	/**
	 * Replaced by parseOpenDoorSupport; only the value "0" makes the door tile visible.
	 */
	private String isSupportGate = "1";//是否支持物业提供开门密钥
	private String sessionToken;
    private List<AccountInfo> telephoneNumList;
	private CellDynamicData cellDynamicItem;
    private List<BannerItem> serviceTemplates;
	private String serviceImNumber; // 接收的管家的手机号码
	private String isSupportAppointment; // 是否支持预约
	
	/**
	 * One dot per banner page, rebuilt by parseBlockBody; its length is the wrap size
	 * advanceBanner uses.
	 */
	ImageView[] dotImages = null;					//点图片数组
	private ImageView dotImage = null;
	private int bannerIndex;
	/**
	 * Keyed by paramCode from the carousel's parameter entry; parseBlockBody adds to it without
	 * clearing, so a key missing from a later response keeps its earlier value. onClick reads
	 * partnerId and url from it.
	 */
	private Map<String,String> strategyParams = new HashMap<String, String>();// 缓存策略参数,如列表标题、partnerId和url
	String[] placeholderValues = new String[] { "" };
	
    @Override
    public int getContentViewId() {
        return R.layout.fragment_shouye;
    }
    
    @SuppressLint("NewApi")
	@Override
    public void initAllMembers(Bundle savedInstanceState) {
    	super.initAllMembers(savedInstanceState);

        // userId is filled from getCityId and is later passed as the user argument of the strategy
        // and advertisement requests.
        userId = AppUtils.getCityId(getActivity());
        communityId = AppUtils.getChoseCommunityId(getActivity());
		// Holds the user id or an empty string; it also forms part of the telephone-list cache
		// key.
		sessionToken = AppUtils.getUserIdOrEmpty(getActivity());
        // Account data is requested only when someone is logged in, which is signalled by a
        // non-empty id.
        if (!AppUtils.getUserIdOrEmpty(getActivity()).equals("")){
			launchRequest(RequestFactory.accountRequest(AppUtils.getUserIdOrEmpty(getActivity()), getActivity()));        //获取帐户中的账号
        }
		communityNameText = (TextView) mRootView.findViewById(R.id.shouyefragment_choose_community_title);
		communityNameText.setCompoundDrawablePadding(10);
        Drawable drawable=getResources().getDrawable(R.drawable.ic_arrow_down);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
		// its minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight()); //设置边界

		communityNameText.setCompoundDrawables(null, null,drawable, null );//画在右边
		if ("".equals(AppUtils.getChoseCommunityName(getActivity()))) {
			communityNameText.setText("选择小区");
		} else {
			communityNameText.setText(AppUtils.getChoseCommunityName(getActivity()));
		}
        communityNameText.setOnClickListener(new CommunityQueryClickListener(this));

		loadingAnimView = (ImageView) mRootView.findViewById(R.id.loadingAnim);
		loadingDotView = (ImageView) mRootView.findViewById(R.id.loadingIcon);
		loadingAnimView.setVisibility(View.VISIBLE);
		loadingDotView.setVisibility(View.VISIBLE);
		loadingAnimation = (AnimationDrawable) loadingAnimView.getDrawable();
		// This placeholder animation keeps running until parseBlockBody has built the banner pages
		// and stops it.
		loadingAnimation.start();
		telephoneButton = (Button) mRootView.findViewById(R.id.shouye_telephonenum);//常用号码
		telephoneButton.setOnClickListener(this);

        ((BackButton) mRootView.findViewById(R.id.headerbar_back_button)).setVisibility(View.GONE);
    	userCountText = (TextView)mRootView.findViewById(R.id.user_count_shouye);
		blockList = new ArrayList<JumpInfo>();
		homeListView = (HomePinnedHeaderListView) mRootView.findViewById(R.id.shouyefragment_list);
		homeListView.setEnabled(true);
		columnAdapter = new ColumnListViewAdapter(getActivity());
		homeListView.setAdapter(columnAdapter);
        layoutInflater = getActivity().getLayoutInflater();     //Activity的getLayoutInflater()获得类
		
		// 首页的轮播图
		bannerViews = new ArrayList<View>();
        // The adapter and dot container must exist before any parse call below, because
        // parseBlockBody fills bannerViews and dotsContainer and then notifies this adapter.
        bannerPagerAdapter = new CarouselPagerAdapter(this);
		bannerPager = (MyViewPager) mRootView.findViewById(R.id.shouyefragment_viewpager);  
		bannerPager.setAdapter(bannerPagerAdapter);
		dotsContainer = (ViewGroup) mRootView.findViewById(R.id.viewGroup);
		// 设置ViewPager的页面事件
		bannerPager.setOnPageChangeListener(new CarouselPageChangeListener(this));
		bannerPager.setOnTouchListener(new CarouselTouchListener(this));

		cellDynamicLayout = (RelativeLayout) mRootView.findViewById(R.id.shouye_celldynamic);  //小区动态
		meituanLayout = (LinearLayout) mRootView.findViewById(R.id.shouye_meituan);        //美团
		communityInnLayout = (RelativeLayout) mRootView.findViewById(R.id.shouye_communityInn);  //小区驿站
		moreLayout = (LinearLayout) mRootView.findViewById(R.id.shouye_life_service);  //生活服务：更多
		neighborhoodRingLayout = (LinearLayout) mRootView.findViewById(R.id.shouye_neighborhood_ring);  //邻里圈
		supermarketLayout = (LinearLayout) mRootView.findViewById(R.id.shouye_supermarket);   //超市专场
		surpriseLayout = (LinearLayout) mRootView.findViewById(R.id.sye_free_meal);   //免费午餐
		openDoorLayout = (LinearLayout) mRootView.findViewById(R.id.shouye_opendoor);   //蓝牙开门
		propertyServiceLayout =(LinearLayout) mRootView.findViewById(R.id.shouye_property_service);   //物业服务

		serviceIcon = (ImageView) mRootView.findViewById(R.id.community_service_item_icon);   //服务icon
		itemTitleText = (TextView) mRootView.findViewById(R.id.community_service_item_title);   //服务title
		itemContentText = (TextView) mRootView.findViewById(R.id.community_service_item_content); //服务内容
        listTitleText = (TextView) mRootView.findViewById(R.id.listTitle_shouye);//本周公告
        badgeImage = (ImageView) mRootView.findViewById(R.id.jinrijingxuan_badge);//未认证
		// 设置事件监听器
		cellDynamicLayout.setOnClickListener(this);
		meituanLayout.setOnClickListener(this);
		communityInnLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		neighborhoodRingLayout.setOnClickListener(this);
		supermarketLayout.setOnClickListener(this);
		surpriseLayout.setOnClickListener(this);
		openDoorLayout.setOnClickListener(this);
		propertyServiceLayout.setOnClickListener(this); //物业服务


		// 加载策略接口
		if(AppUtils.isNetworkAvailable(getActivity())){
			launchRequest(RequestFactory.cityCommunityRequest(AppUtils.getCityId(getActivity()), AppUtils.getChoseCommunityId(getActivity())));
			// 加载策略接口:列表1和首页轮播图
			launchRequest(RequestFactory.strategyRequest(userId, communityId));

			// 小区动态2.0
			launchRequest(RequestFactory.cellDynamicRequest(getActivity(), communityId));
			/*
			 * 蓝牙开门 查询小区是否支持物业提供开门密钥
			 */
			launchRequest(RequestFactory.openDoorSupportRequest(communityId));

			// The last advertisement time is stored per community under AdvertisementPage plus the
			// community id, and it is sent with the request.
			String adtime = AppUtils.getAdTime(getActivity(), "AdvertisementPage"+AppUtils.getChoseCommunityId(getActivity()));
			launchRequest(RequestFactory.advertisementRequest(communityId,userId, adtime));
			launchRequest(RequestFactory.userCommunityRequest(communityId,userId, sessionToken));


		}else{
			// These cache keys must match the ones written in onRequestSucess. All five reads
			// share one try, so an exception in any parse skips the ones after it.
			try {
				parseStrategyList(CacheFiles.readCache("shouyeFragment_strategy_list" + AppUtils.getChoseCommunityId(getActivity())));
				parseBlockBody(CacheFiles.readCache("shouyeFragment_blockBody" + AppUtils.getChoseCommunityId(getActivity())));
				parseCellDynamicData(CacheFiles.readCache("shouyeFragment_celldynamicdata_list" + AppUtils.getChoseCommunityId(getActivity())));
				parseOpenDoorSupport(CacheFiles.readCache("shouyeFragment_opendoor" +AppUtils.getChoseCommunityId(getActivity())));
				parseTelephoneNumList(CacheFiles.readCache("response_telephone_num_list" + communityId + sessionToken));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("首页");
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("首页");
		// Role, community, session token and building id are reloaded on every resume, so changes
		// made on other screens are picked up before any tap is handled.
		userRole = AppUtils.getRole(getActivity());
		communityId = AppUtils.getChoseCommunityId(getActivity());
		sessionToken = AppUtils.getUserIdOrEmpty(getActivity());
		String chosenCommunityId = AppUtils.getChoseCommunityId(getActivity());
		userBuildingId = AppUtils.getTelNumber(getActivity(), chosenCommunityId);
		AppLog.logDebug("onresume", "===============onresume====================");
			communityNameText.setText(AppUtils.getChoseCommunityName(getActivity()));

		if (AppUtils.isXqyzFlag(getActivity())) {
			badgeImage.setVisibility(View.VISIBLE);
		} else {
			badgeImage.setVisibility(View.GONE);
		}
		// Re-parsing the cached telephone list refreshes the common-numbers button; the cache key
		// is built from the communityId and sessionToken values just reloaded above.
		try {
			parseTelephoneNumList(CacheFiles.readCache("response_telephone_num_list"+communityId+sessionToken));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        // Replies are told apart first by marker keys in the result bundle and then by request
        // type. Each successful body is cached under a community-specific key before parsing, so
        // initAllMembers can rebuild the screen offline.
        super.onRequestSucess(request, resultData);
        if (resultData.containsKey("response_polling_figure")) {// 加载策略接口
        	String blockBody = resultData.getString("response_patro_body");
			CacheFiles.writeCache("shouyeFragment_blockBody" + AppUtils.getChoseCommunityId(getActivity()), blockBody);
        	parseBlockBody(blockBody);
        } else if (resultData.containsKey("bundle_extra_obtain_strategy")) {// 加载策略接口
        	// A status of 0 means success; any other value shows the server's error message and
        	// leaves the cache unchanged.
        	if(resultData.getInt("bundle_extra_obtain_strategy") == 0){
				String strategyList = resultData.getString("response_strategy_data");
				CacheFiles.writeCache("shouyeFragment_strategy_list"+ AppUtils.getChoseCommunityId(getActivity()), strategyList);
				parseStrategyList(strategyList);
			}else{
				// 加载策略接口
				String resultStr = resultData.getString("response_error_message");
				Toast.makeText(getActivity(), resultStr, Toast.LENGTH_LONG).show();
			}

        } else if (request.getRequestType() == 65329) {// 小区动态
			// Same pattern as the strategy branch: status 0 caches and parses the body, and any
			// other value shows the error text.
			if (resultData.getInt("bundle_extra_login") == 0) {
				String obtainCellDynamicData = resultData.getString("obtainCellDynamicData");
				CacheFiles.writeCache("shouyeFragment_celldynamicdata_list"+AppUtils.getChoseCommunityId(getActivity()), obtainCellDynamicData);
				parseCellDynamicData(obtainCellDynamicData);
			} else {
				String resultStr = resultData.getString("response_error_message");
				Toast.makeText(getActivity(), resultStr, Toast.LENGTH_SHORT).show();
			}
		} else if(request.getRequestType() == 65360){// 预约服务
			if (resultData.getInt("bundle_extra_login") == 0) {
				String appointmentService = resultData.getString("appointmentService");
				CacheFiles.writeCache("shouyeFragment_appointment_service_body"+AppUtils.getChoseCommunityId(getActivity()), appointmentService);
				parseAppointmentService(appointmentService);
			} else {
				String resultStr = resultData.getString("response_error_message");
				Toast.makeText(getActivity(), resultStr, Toast.LENGTH_SHORT).show();
			}
		}

		else if (request.getRequestType() == 65378) {// 蓝牙开门是否支持

			String openDoorSupport = resultData.getString("response_miaodou_key_is_support_data");
			CacheFiles.writeCache("shouyeFragment_opendoor"+AppUtils.getChoseCommunityId(getActivity()), openDoorSupport);
			parseOpenDoorSupport(openDoorSupport);
		} else if (request.getRequestType() == 65394) {// 常用号码

			// The raw string is cached for later parseTelephoneNumList calls, while this reply's
			// list arrives already parsed in the bundle, so no Gson step is needed here.
			String telephoneNumListBody = resultData.getString("response_telephone_num_string");
			CacheFiles.writeCache("response_telephone_num_list" + communityId + sessionToken, telephoneNumListBody);
			telephoneNumList= resultData.getParcelableArrayList("response_telephone_num_data");
			updateTelephoneButtonVisibility();
		}
    }

	/**
	 * The button is shown if any entry of class type "1" or "2" has at least one sub-item; other
	 * class types never count. Example: a type "1" entry with 0 sub-items and a type "2" entry
	 * with 3 give true, so the button is visible.
	 */
	private void updateTelephoneButtonVisibility() {
		boolean hasTelephoneNum = false;
		for(AccountInfo accountInfo : telephoneNumList){
			if(accountInfo.getSubData().getClassType().equals("1")){
				if(accountInfo.getSubList().size() > 0){
					hasTelephoneNum = true;
				}
			}else if(accountInfo.getSubData().getClassType().equals("2")){
				if(accountInfo.getSubList().size() > 0){
					hasTelephoneNum = true;
				}
			}
		}
		if(hasTelephoneNum){
			telephoneButton.setVisibility(View.VISIBLE);
		}else{
			telephoneButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads data.isSupport, an optional data.serviceImNumber and the list of service templates; a
	 * JSONException at any step is printed and leaves the later fields unchanged.
	 */
	public void parseAppointmentService(String  response){
		Gson gson = new Gson();
		try {
			JSONObject parseObject = new JSONObject(response);
			 String data = parseObject.getString("data");
			 String list = parseObject.getString("list");
			JSONObject mData=new JSONObject(data);
			// 是否支持预约
			isSupportAppointment = mData.getString("isSupport");
			if (mData.has("serviceImNumber")) {
				// 管家的电话号码
				serviceImNumber = mData.getString("serviceImNumber");
			}
			if("0".equals(isSupportAppointment)){
				appointmentIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_join_right));
				appointmentText.setText("预约");
				// The unread listener registered here is removed again in onDestroy.
				HXSDKHelper.getInstance().setUnreadListener(new LoadingCallback(this));
				// The message badge is only made visible here, when the stored flag reports unread
				// messages; this method never hides it.
				boolean unreadMsgCount = getActivity().getSharedPreferences("notifaction_massge", Context.MODE_PRIVATE).getBoolean("isHXMessage",false);
				if (unreadMsgCount){
					messageBadge.setVisibility(View.VISIBLE);
				}
			}
			// Templates are parsed whether or not booking is supported.
			serviceTemplates = gson.fromJson(list, new ServiceTemplateListTypeToken(this).getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	 /**
	  * Parses the JSON array into the telephone list and refreshes the button; the same list is
	  * later passed to the common-numbers screen in onClick.
	  */
	 public void parseTelephoneNumList(String response){
	 	Gson gson = new Gson();
	 	Type type = new AccountInfoListTypeToken(this).getType();
        telephoneNumList = gson.fromJson(response, type);
		 updateTelephoneButtonVisibility();
    }
    
	
	/**
	 * 解析蓝牙开门是否支持
	 */
	public void parseOpenDoorSupport(String response) {

		// The flag and the optional manager phone are saved to preferences, and commit writes them
		// synchronously before the tile is updated.
		SharedPreferences sp = getActivity().getSharedPreferences("shared_prefs_miaodou_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		JSONObject parseObject;
		try {
			parseObject = new JSONObject(response);
			isSupportGate = parseObject.getString("isSupportGate");
			edit.putString("is_support_gate", isSupportGate);
			if(parseObject.has("managerTel")){
				edit.putString("manager_Tel", parseObject.getString("managerTel"));
			}
			edit.commit();
			// The door tile is only ever made visible here, never hidden.
			if(isSupportGate.equals("0")) {
			openDoorLayout.setVisibility(View.VISIBLE);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 解析策略接口
	 */
	public void parseStrategyList(String response){
		Gson gson = new Gson();
		// A null or empty result leaves the adapter's current sections in place, so an empty reply
		// does not wipe the list.
		List sectionPojos = gson.fromJson(response, new LayoutTreeListCacheTypeToken(this).getType());
		if (sectionPojos != null && sectionPojos.size()>0) {
			columnAdapter.updateSections(sectionPojos);
		}
	}
	/**
	 * 解析小区动态
	 */
	public void parseCellDynamicData(String response){
		Gson gson = new Gson();
		List<CellDynamicData> cellDynamicList = gson.fromJson(response, new CellDynamicDataListTypeToken(this).getType());
		// Only the first item is shown, and its id is kept for the detail screen that onClick
		// opens.
		if(cellDynamicList!=null && !cellDynamicList.isEmpty() && cellDynamicList.get(0) != null){
			cellDynamicItem = cellDynamicList.get(0);
			cellItemId = cellDynamicItem.getItemId();
			itemTitleText.setText(""+cellDynamicItem.getItemTitle());
			itemContentText.setText(cellDynamicItem.getItemContent());
		}
	}

	/**
	 * 解析首页轮播图
	 */
	public void parseBlockBody(String response){
		Gson mGson=new Gson();
		try {
			// Expects list to hold at least one tree whose first sub-list carries blockList and
			// blockData, while data holds the community popularity.
			JSONObject parseObject = new JSONObject(response);
			String list = parseObject.getString("list");
			List<JumpParam> blockBody = new ArrayList<JumpParam>();
			List<LayoutTree> layoutTreeList = mGson.fromJson(list, new LayoutTreeListTypeToken(this).getType());
			if (layoutTreeList !=null){
				blockList = layoutTreeList.get(0).subList.get(0).blockList;
				blockData = layoutTreeList.get(0).subList.get(0).blockData;
				// The last entry's params become strategyParams, for example listTitle, partnerId
				// and url, which are used elsewhere.
				if (blockList.size()>0) {
					if(blockList.get(blockList.size()-1)!=null){
						blockBody = blockList.get(blockList.size()-1).getParamList();
						for(int i=0;i<blockBody.size();i++){
							strategyParams.put(blockBody.get(i).paramCode, blockBody.get(i).paramValue);
						}
					}
				}
				// Only a non-empty listTitle replaces the header text.
				String listTitle = strategyParams.get("listTitle");
				if(listTitle!=null && !"".equals(listTitle)){
					listTitleText.setText(listTitle);
				}

				// 最后一项是参数项,不作为轮播图
				bannerViews.clear();
				dotsContainer.removeAllViews();
				// Example: five entries give banner pages 0 to 3, because entry 4 is the parameter
				// item; a single entry builds no pages.
				for (bannerIndex = 0; bannerIndex < blockList.size() - 1; bannerIndex++) {
					AppLog.logError(TAG,"图片地址"+blockList.get(bannerIndex).paramData.scImg);
					// 设置每个广告页面的属性
					View advertisementView = layoutInflater.inflate(R.layout.item_home_carousel_picture, null);
					ImageView bannerItemImage = (ImageView) advertisementView.findViewById(R.id.shouyefragment_advertisement_image);
					ImageView loadingAnimView = (ImageView) advertisementView.findViewById(R.id.loadingAnim);
					ImageView loadingDotView = (ImageView) advertisementView.findViewById(R.id.loadingIcon);
					loadingAnimView.setVisibility(View.VISIBLE);
					loadingDotView.setVisibility(View.VISIBLE);
					AnimationDrawable animation = (AnimationDrawable) loadingAnimView.getDrawable();
					animation.start();
					// 设置广告页面图片tag
					bannerItemImage.setTag(String.valueOf(bannerIndex));
					// 网络异步加载数据
						Drawable bannerItemDrawable = new AsyncImageLoader().loadImageAsyncSlash(blockList.get(bannerIndex).paramData.scImg, new ImageLoadCallback(this, bannerItemImage, animation, loadingAnimView, loadingDotView));
					if (bannerItemDrawable != null) {
						bannerItemImage.setBackgroundDrawable(bannerItemDrawable);
						animation.stop();
						loadingAnimView.setVisibility(View.GONE);
						loadingDotView.setVisibility(View.GONE);
					}
					// 点击轮播图进入详情页
					bannerItemImage.setOnClickListener(new CarouselClickListener(this));
					bannerViews.add(advertisementView);
				}
				// The screen-level placeholder is stopped even when no page was built.
				loadingAnimation.stop();
				loadingAnimView.setVisibility(View.GONE);
				loadingDotView.setVisibility(View.GONE);


				// One dot per page: the first is lit, and each dot is followed by a 10 by 10
				// spacer, so the container holds two children per page.
				dotImages = new ImageView[bannerViews.size()];
				for (int i = 0; i < bannerViews.size(); i++) {
					dotImage = new ImageView(getActivity());
					ViewGroup.LayoutParams dotLC=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					dotImage.setLayoutParams(dotLC);
					dotImages[i] = dotImage;
					if (i == 0) {
						dotImages[i].setBackgroundResource(R.drawable.ic_dot_light_normal);
					} else {
						dotImages[i].setBackgroundResource(R.drawable.ic_dot_gray_normal);
					}
					ImageView imageView = new ImageView(getActivity());
					ViewGroup.LayoutParams ImageViewLC=new ViewGroup.LayoutParams(10,10);
					imageView.setLayoutParams(ImageViewLC);
					dotsContainer.addView(dotImages[i]);
					dotsContainer.addView(imageView);
				}
				// The adapter is notified only after bannerViews is complete; a new AutoScrollTask
				// is then submitted each time this method gets this far.
				bannerPagerAdapter.notifyDataSetChanged();
				BackgroundExecutor.execute(new AutoScrollTask(this));
				// Popularity is read after the carousel is built, so a missing data key only skips
				// this part.
				String popularity = parseObject.getString("data");
				CommPopularity commPopularity =mGson.fromJson(popularity, CommPopularity.class);
				int count = 0 ;
				if (commPopularity !=null ){

					// A null or empty userCount counts as 0, and a count of 10 or less hides the
					// label; for example, 12 shows it and 8 hides it.
					if (!"".equals(commPopularity.userCount) && commPopularity.userCount != null) {
						count = Integer.parseInt(commPopularity.userCount);
					}
					if(count>10){
						userCountText.setText("小区人气：" + count + " ");
					}else{
						userCountText.setVisibility(View.INVISIBLE);
					}
					// The popularity strings, including location and bound, are stored in
					// preferences exactly as received.
					SharedPreferences  sp;
					sp = getActivity().getSharedPreferences("comm_usercount",Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("userCount", commPopularity.userCount);
					edit.putString("longitude", commPopularity.longitude);
					edit.putString("latitude", commPopularity.latitude);
					edit.putString("bound", commPopularity.bound);
					edit.commit();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
    public void onStart() {
        super.onStart();
    }

	@Override
	public void onStop() {
        super.onStop();
	}

	/**
	 * 轮播图计数加一(超出后回到开头),然后等待两秒
	 */
	final void advanceBanner(){
		// Example with three dots: 2 goes to 3, which exceeds 2, so it is reduced to 0.
		bannerCounter.incrementAndGet();
		if (bannerCounter.get() > dotImages.length - 1){
			bannerCounter.getAndAdd(-dotImages.length);
		}
		try {
			// Sleeps the calling thread for two seconds, so this must not run on the main thread.
			Thread.sleep(2 * 1000);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * 意图跳转
	 */
	@Override
	public void onClick(View v) {
			Map<String, String> map;
			Intent intent;
			// Most branches log an analytics event before starting the target screen.
			switch (v.getId()) {
				case R.id.shouye_celldynamic: //跳转到小区动态的详情页
					// Nothing happens until a news item has been parsed.
					if (cellDynamicItem != null) {
						map = new HashMap<String, String>();
						map.put("type", "小区动态-详情-"+cellDynamicItem.getItemId());
						MobclickAgent.onEvent(getActivity(), "main", map);
						intent = new Intent(getActivity(), MessageHtmlDetail.class);
						intent.putExtra("id", cellDynamicItem.getItemId());
						startActivity(intent);
					}
					break;
				case R.id.shouye_meituan://美团
					map = new HashMap<String, String>();
					map.put("type", "美团");
					MobclickAgent.onEvent(getActivity(), "main", map);
					intent = new Intent(getActivity(), MeituanHtml.class);
					startActivity(intent);
					break;
				case R.id.shouye_communityInn://小区驿站
						map = new HashMap<String, String>();
						map.put("type", "小区驿站");
						MobclickAgent.onEvent(getActivity(), "main", map);
					// This tile also reports to AIClickAgent, using a separate map that carries
					// versionInfo.
					Map<String,String> clickMap = new HashMap<>();
					clickMap.put("type", "小区驿站");
					clickMap.put("versionInfo", "skycover");
					AIClickAgent.onEvent(getActivity(),"小区驿站-点击进入","2",clickMap);
					intent = new Intent(getActivity(), CommunityInnActivity.class);
					startActivity(intent);
					break;
				case R.id.shouye_life_service://更多
					map = new HashMap<String, String>();
					map.put("type", "更多");
					MobclickAgent.onEvent(getActivity(), "main", map);
					intent = new Intent(getActivity(), LifeServiceActivity.class);
					startActivity(intent);
					break;
				case R.id.shouye_neighborhood_ring://邻里圈
					map = new HashMap<String, String>();
					map.put("type", "邻里圈");
					MobclickAgent.onEvent(getActivity(), "main", map);
					intent = new Intent(getActivity(), NeighborhoodringActivity.class);
					startActivity(intent);
					break;
				case R.id.shouye_telephonenum://常用号码
					map = new HashMap<String, String>();
					map.put("type", "常用号码");
					MobclickAgent.onEvent(getActivity(), "main", map);
					// versionInfo is added after the Umeng event, so only the AIClickAgent event
					// carries it.
					map.put("versionInfo","skycover");
					AIClickAgent.onEvent(getActivity(),"首页-常用号码","2",map);
					intent = new Intent(getActivity(), TelephoneNumActivity.class);
					// The cast holds because both sources of this list, Gson and the result
					// bundle, produce an ArrayList.
					intent.putParcelableArrayListExtra("telephoneNum", (ArrayList<? extends Parcelable>) telephoneNumList);
					startActivity(intent);
					break;
				case R.id.shouye_supermarket://超市专场

					map = new HashMap<String, String>();
					map.put("type", "超市专场");
					MobclickAgent.onEvent(getActivity(), "main", map);
					intent = new Intent();
					intent.setClass(getActivity(), ShopHomePageActivity.class);
					String partnerId = strategyParams.get("partnerId");
					String url = strategyParams.get("url");
					// A url from the strategy parameters takes precedence and opens a web page;
					// otherwise the shop screen gets partnerId, which is null if no such parameter
					// was parsed.
					if(url != null){
							Intent webIntent = new Intent(getActivity(), LoadingWebViewURLActivity.class);
							webIntent.putExtra("url", url);
							getActivity().startActivity(webIntent);
						}else {
						intent.putExtra("partnerId", partnerId);
						getActivity().startActivity(intent);
					}
					break;
				case R.id.sye_free_meal:
					// Login is judged by a non-empty id; without one, the login screen opens
					// instead.
					if (!AppUtils.getUserIdOrEmpty(getActivity()).equals("")) {
						map = new HashMap<String, String>();
						map.put("type", "每日抽奖");
						MobclickAgent.onEvent(getActivity(), "main", map);
						intent = new Intent(getActivity(), SurpriseHtmlDetail.class);
						getActivity().startActivity(intent);
					}else{
						intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
					}
					break;
				case R.id.shouye_opendoor://蓝牙开门
					if (!"".equals(AppUtils.getUserId(getActivity()))) {
						AppLog.logVerbose(TAG, "role------>" + userRole);
						// Any of flags 5, 0, 2, 1 or 3 allows opening. Flag 6 is checked only when
						// the role string is longer than six characters, since && binds tighter
						// than ||.
						if (AppUtils.isFlagSet(userRole, 5) ||
								AppUtils.isFlagSet(userRole, 0) ||
								AppUtils.isFlagSet(userRole, 2) ||
								AppUtils.isFlagSet(userRole, 1) ||
								AppUtils.isFlagSet(userRole, 3) ||
								userRole.length() > 6 && AppUtils.isFlagSet(userRole, 6)) {



							intent = new Intent();
							intent.setClass(getActivity(), OpenDoorActivity.class);
							startActivity(intent);


						} else {
							Toast.makeText(getActivity(), "请联系物业管理处进行业主认证", Toast.LENGTH_SHORT).show();
						}
					}else{
						// The login screen is started for a result so that onActivityResult can
						// open the door screen right after login.
						intent = new Intent(getActivity(), LoginActivity.class);
						intent.putExtra("Source", "openDoor");
						startActivityForResult(intent, openDoorRequestCode);
					}
					break;
				case R.id.shouye_property_service:
					map = new HashMap<String, String>();
					map.put("type","物业服务");
					MobclickAgent.onEvent(getActivity(), "main", map);

					intent = new Intent(getActivity(), CommunityServiceActivity.class);
					startActivity(intent);
					break;

				default:
					break;
			}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// After login only flag 5 is checked, and the role is read fresh from AppUtils because
		// userRole was set before the login screen opened.
		if (requestCode == openDoorRequestCode) {

			if (!"".equals(AppUtils.getUserId(getActivity()))) {
				if (AppUtils.isFlagSet(AppUtils.getRole(getActivity()), 5)) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), OpenDoorActivity.class);
					startActivity(intent);
				}
			}
		}
	}
	// 解除注册监听
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the listener set in parseAppointmentService, so the helper singleton no longer
		// points at this fragment.
		HXSDKHelper.getInstance().setUnreadListener(null);
	}
}
