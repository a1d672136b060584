/*
 * Shows one product's basic information: it binds its views and reads the goodsId, publishId and
 * shopLogoUrl extras in initAllMembers, builds the goods-detail request from goodsId in
 * getInitialRequest, and fills the screen when onRequestSucess receives the result.
 * onRequestSucess tells results apart by bundle key or request type: goods detail, cart update,
 * cart count, and collection. A successful detail response also builds the image carousel, whose
 * pageIndicators, pageIndex and autoPlay state are exposed through static accessors and driven by
 * a polling thread and a Handler. goodsDetail is only set by that response, and the add-to-cart,
 * shop-entry and collect actions read it afterwards.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.MyViewPager;
import com.jalnovia.skycover.utils.view.ReboundScrollView;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.BounceInAnimationListener;
import unnamed.GoodBasicClickListener;
import unnamed.GoodBasicPageChangeListener;
import unnamed.GoodBasicPageHandler;
import unnamed.GoodBasicPollingTask;
import unnamed.GoodBasicTouchListener;
import unnamed.GoodBasicViewPagerAdapter;
import unnamed.GoodImageLoadCallback;
import unnamed.GoodsDetail;
import unnamed.GoodsInfo;
import unnamed.AsyncImageLoader;
import unnamed.ImageUtils;
import unnamed.LoadStateCallback;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.ResultHolder;
import unnamed.ZoomOutAnimationListener;

/**
 * 商品基本信息界面；
 */
public class GoodBasicInfoActivity extends RequestActivity {
	private LayoutInflater headerInflater;
	private LayoutInflater pageInflater;
	private TextView cartCountView;
	private String goodsId;
	private String publishId;
	private String shopLogoUrl;
	private Context context = this;
	/** 装点点的ImageView数组 */
	private ImageView[] pageIndicators = null;
	/**
	 * Static accessor for the dot array; it stays null until showGoodsImages has built the
	 * carousel.
	 */
	public static ImageView[] getPageIndicators(GoodBasicInfoActivity a) { return a.pageIndicators; }
	/** 存放轮播的ImageView的list */
	private ArrayList<View> pageViews;
	private ImageView currentIndicator = null;

	private MyViewPager imagePager = null;
	public static MyViewPager getImagePager(GoodBasicInfoActivity a) { return a.imagePager; }
	private GoodBasicViewPagerAdapter imagePagerAdapter;
	/** 是否自动播放 */
	private boolean autoPlay = true;
	public static boolean isAutoPlay(GoodBasicInfoActivity a) { return a.autoPlay; }
	public static void setAutoPlay(GoodBasicInfoActivity a, boolean v) { a.autoPlay = v; }
	/** 当前指针开始位置 */
	private AtomicInteger pageIndex = new AtomicInteger(0);
	public static AtomicInteger getPageIndex(GoodBasicInfoActivity a) { return a.pageIndex; }
	public static void scrollPage(GoodBasicInfoActivity a) { a.advancePage(); }
	private FrameLayout headerContainer;
	private TextView originalPriceView;
	private TextView priceView;
	private TextView titleView;
	private TextView subTitleView;
	private TextView carriageView;
	private TextView partnerNameView;
	private TextView stockView;
	private TextView descriptionView;
	private TextView publishTimeView;
	private TextView saleCountView;
	private TextView originalPriceLabel;
	private List<GoodsInfo> goodsList;
	private ImageView cartIcon;
	private RelativeLayout errorLayout;
	/** 商品详情对象 */
	private GoodsDetail goodsDetail;
	/** 请求结果码，0 为成功 */
	private int responseCode = -1;
	/** 商品信息主体，起内容滚动功能 */
	private ReboundScrollView contentScrollView;
	public static String goodsContent;
	private Button addToCartButton;
	/** 小店入口 */
	private LinearLayout shopEntryLayout;
	private ImageView shopLogoView;
	private TextView shopNameView;
	private Button shopButton;

	/** 定时轮播图片，需要和下面的Handler配合使用 */
	private void advancePage() {
		// Moves to the next page and wraps past the last one. With 3 indicators, index 2 becomes
		// 3, which is greater than 2, so 3 is subtracted to give 0. It reads
		// pageIndicators.length, so showGoodsImages must have run first.
		pageIndex.incrementAndGet();
		if (pageIndex.get() > pageIndicators.length - 1) {
			pageIndex.getAndAdd(-pageIndicators.length);
		}
		try {
			// Blocks the calling thread for 2 seconds, which sets the carousel interval; calling
			// this on the main thread would freeze the UI for that time.
			Thread.sleep(2000);
		} catch (InterruptedException e) {

		}
	}

	/**
	 * 轮播图片效果的Handler
	 */
	private final Handler pageHandler = new GoodBasicPageHandler(this);
	public static Handler getPageHandler(GoodBasicInfoActivity a) { return a.pageHandler; }

	/**
	 * A value of exactly "0" gives the free-shipping text. Any other value is read as hundredths
	 * and divided by 100, so "1250" gives "12.5". The method is also used for prices, so a price
	 * of "0" shows the same text. A null or non-numeric value throws from Float.parseFloat.
	 */
	public String formatPrice(String price) {
		if ("0".equals(price)) {
			return "免运费";
		}
		return String.valueOf(Float.parseFloat(price) / 100);
	}

	/**
	 * Builds one pager page per GoodsInfo, then one dot per page, and starts the polling thread.
	 * Each call adds more dots to indicator_group without clearing it and starts another thread.
	 */
	public void showGoodsImages(List<GoodsInfo> list) {
		pageInflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		for (GoodsInfo goodsInfo : list) {
			AppLog.logError("LoginOfRphoneActivity", "图片地址"
					+ goodsInfo.subData.goodsBigPic);
			View myGoodsInfoView = pageInflater.inflate(
					R.layout.adapter_viewpager_layout, null);
			ImageView goodsInfoImage = (ImageView) myGoodsInfoView
					.findViewById(R.id.photoViewid);
			Drawable loadImage = new AsyncImageLoader().loadImageAsyncSlash(
					goodsInfo.subData.goodsBigPic, new GoodImageLoadCallback(
							this, goodsInfoImage));
			// A drawable returned at once is shown straight away; otherwise the image view is left
			// to GoodImageLoadCallback.
			if (loadImage != null) {
				goodsInfoImage.setBackgroundDrawable(loadImage);
			}
			myGoodsInfoView.setOnClickListener(new GoodBasicClickListener(this));
			pageViews.add(myGoodsInfoView);
		}
		imagePagerAdapter = new GoodBasicViewPagerAdapter(this, pageViews);
		imagePager = (MyViewPager) findViewById(R.id.myViewpager);
		imagePager.setAdapter(imagePagerAdapter);
		ViewGroup indicatorGroup = (ViewGroup) findViewById(R.id.indicator_group);
		// The dot array is sized to the page count, so an empty list gives a zero-length array.
		pageIndicators = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			currentIndicator = new ImageView(this);
			// Dots are 19x19 pixels with a 10x10 spacer after each one. The first dot starts white
			// to match page 0, and the others start gray.
			currentIndicator.setLayoutParams(new ViewGroup.LayoutParams(19, 19));
			pageIndicators[i] = currentIndicator;

			if (i == 0) {
				pageIndicators[i].setBackgroundResource(R.drawable.white);
			} else {
				pageIndicators[i].setBackgroundResource(R.drawable.gray);
			}
			ImageView whiteView = new ImageView(this);
			whiteView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			indicatorGroup.addView(pageIndicators[i]);
			indicatorGroup.addView(whiteView);
		}
		imagePager.setOnPageChangeListener(new GoodBasicPageChangeListener(this, null));
		imagePager.setOnTouchListener(new GoodBasicTouchListener(this));
		// Starts the background task that, together with pageHandler, drives auto-play.
		new Thread(new GoodBasicPollingTask(this)).start();

	}

	@Override
	public void onClick(View v) {
		// Handles the cart icon, the add-to-cart button and the shop entry. shopButton also
		// registers this listener, but its id has no case here.
		switch (v.getId()) {
		case R.id.cart_button:
			// An empty user id means not logged in, so the user is sent to login instead of the
			// cart.
			if (AppUtils.getUserIdOrEmpty(this).equals("")) {
				startActivity(new Intent(context, LoginActivity.class));
			} else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("versionInfo", "skycover");
				AIClickAgent.onEvent(this, "省钱-商品基本信息-点击进入购物车",
						"2", map);
				startActivity(new Intent(context, ShoppingCartActivity.class));
			}
			break;
		case R.id.local_addbtn:// 加入购物车
			if (AppUtils.getUserId(this) == null
					|| "".equals(AppUtils.getUserId(this))) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				// The request reads goodsDetail.partnerId, and the non-empty price text is the
				// gate for sending it.
				if (!"".equals(priceView.getText().toString())) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("商品ID", goodsId);
					map.put("versionInfo", "skycover");
					AIClickAgent.onEvent(this, "省钱-商品基本信息-加入购物车",
							"2", map);
					// The animation starts before the add-to-cart request is launched and does not
					// wait for its result.
					playAddToCartAnimation();
					launchRequest(RequestFactory.addToCart(
							AppUtils.getUserIdOrEmpty(this), "3",
							goodsDetail.partnerId, publishId, "1"));
				}
			}
			break;
		case R.id.shop_entrance_layout:
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("动作", "进店逛逛");
			map.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "商品信息 - 点击进店逛逛",
					"2", map);
			// Needs goodsDetail to be loaded, because partnerId is passed on to the shop page.
			Intent intent = new Intent(GoodBasicInfoActivity.this, ShopHomePageActivity.class);
			intent.putExtra("partnerId", goodsDetail.partnerId);
			startActivity(intent);
			overridePendingTransition(R.anim.in_translate_right,
					R.anim.in_translate_left);
			break;
		}
	}

	/**
	 * 加入购物车动画
	 */
	private void playAddToCartAnimation() {
		// Plays two stages on car_imgView. First it bounces in from 30% to full size over 500 ms.
		// The second AnimationSet, which shrinks to 30%, moves by 40% and 43% of the parent and
		// fades to 0.4 alpha over 500 ms, is only handed to BounceInAnimationListener and is not
		// started here.
		final View cartView = findViewById(R.id.car_imgView);
		cartView.setVisibility(View.VISIBLE);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f,
				0.3f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT,
				0.4f, Animation.ABSOLUTE, 0,
				Animation.RELATIVE_TO_PARENT, 0.43f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.4f);
		// false lets each child animation keep its own interpolator.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(500);
		animationSet
				.setAnimationListener(new ZoomOutAnimationListener(this, cartView));
		ScaleAnimation animation = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new BounceInterpolator());
		animation.setDuration(500);
		animation.setAnimationListener(new BounceInAnimationListener(this,
				cartView, animationSet));
		cartView.startAnimation(animation);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The pager height is set to 60% of the screen width; for example, a width of 1080 gives
		// 648.
		int height = (int) (displayMetrics.widthPixels * 0.6);
		imagePager = (MyViewPager) findViewById(R.id.myViewpager);
		ViewGroup.LayoutParams params1 = imagePager.getLayoutParams();
		params1.height = height;
		headerContainer = (FrameLayout) findViewById(R.id.header_container);
		// The header layout is inflated into header_container, and cartCountView comes from that
		// header rather than from the content view.
		headerInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headerView = headerInflater.inflate(
				R.layout.adapter_good_select_header, null);
		cartCountView = (TextView) headerView
				.findViewById(R.id.cart_count_label);
		headerContainer.addView(headerView);
		Intent intent = getIntent();
		goodsId = intent.getStringExtra("goodsId");
		publishId = intent.getStringExtra("publishId");
		shopLogoUrl = intent.getStringExtra("shopLogoUrl");
		AppLog.logVerbose("LoginOfRphoneActivity", "shopLogoUrl----------->"
				+ shopLogoUrl);
		originalPriceView = (TextView) findViewById(R.id.localPrice);
		// setFlags replaces all paint flags, so only strike-through and anti-aliasing stay set.
		originalPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		TextView priceZoomView = (TextView) findViewById(R.id.intelligence_lab);
		priceZoomView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		priceView = (TextView) findViewById(R.id.city_name);
		titleView = (TextView) findViewById(R.id.goods_title);
		subTitleView = (TextView) findViewById(R.id.subTitle);
		carriageView = (TextView) findViewById(R.id.carriage);
		partnerNameView = (TextView) findViewById(R.id.partnerName);
		stockView = (TextView) findViewById(R.id.stock);
		saleCountView = (TextView) findViewById(R.id.saleCount);
		descriptionView = (TextView) findViewById(R.id.goods_description);
		publishTimeView = (TextView) findViewById(R.id.publish_date);
		cartIcon = (ImageView) findViewById(R.id.cart_button);
		cartIcon.setOnClickListener(this);
		addToCartButton = (Button) findViewById(R.id.local_addbtn);
		addToCartButton.setOnClickListener(this);
		// This is the same view as priceZoomView above; both references point to intelligence_lab.
		originalPriceLabel = (TextView) findViewById(R.id.intelligence_lab);
		shopLogoView = (ImageView) findViewById(R.id.imageView1);
		shopNameView = (TextView) findViewById(R.id.partner_name);
		shopButton = (Button) findViewById(R.id.good_good);
		shopButton.setOnClickListener(this);
		shopEntryLayout = (LinearLayout) findViewById(R.id.shop_entrance_layout);
		shopEntryLayout.setOnClickListener(this);
		contentScrollView = (ReboundScrollView) findViewById(R.id.scrollView1);
		errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A logged-in user sees the cart count stored by TCApplication.getCityName. "0" hides the
		// badge, and null launches a cart-count request whose reply is handled in the 65319
		// branch. A logged-out user never sees the badge.
		if (!AppUtils.getUserIdOrEmpty(this).equals("")) {
			String count = ((TCApplication) getApplicationContext())
					.getCityName();
			if (count != null) {
				if (!count.equals("0")) {
					cartCountView.setVisibility(View.VISIBLE);
					cartCountView.setText(count);
				}else{
					cartCountView.setVisibility(View.GONE);				
				}

			} else {
				launchRequest(RequestFactory.createCartCountRequest(
						AppUtils.getUserId(this), GoodBasicInfoActivity.this));
			}
		}else{
			cartCountView.setVisibility(View.GONE);
		}
		MobclickAgent.onPageStart("商品基本信息");
		MobclickAgent.onResume(this);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("商品ID", "" + goodsId);
		map.put("versionInfo", "skycover");
		AIClickAgent.onPageStart(
				"O2O-商品基本信息页",
				"1", map);
		AIClickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("商品基本信息");
		MobclickAgent.onPause(this);
		AIClickAgent.onPageEnd("O2O-商品基本信息页");
		AIClickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_goodbasic_layout;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// Always passes COMMIT_FORM_DATA, whatever loading type is requested.
		super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
	}

	private boolean collected;

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		if (resultData.containsKey("bundle_extra_goodsdetail")) {
			responseCode = resultData.getInt("bundle_extra_goodsdetail");
			// Code 0 fills the screen, 99 swaps the content for errorLayout, and any other code
			// only shows the server message.
			if (responseCode == 0) {
				contentScrollView.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
				/** 获取商品详情 */
				goodsDetail = resultData
						.getParcelable("response_goodsdetail_data");
				// When isDown is "0" the button is restyled and relabelled, but its click listener
				// stays in place.
				if ("0".equals(goodsDetail.isDown)) {
					addToCartButton
							.setBackgroundResource(R.drawable.selector_good_down);
					addToCartButton.setText("商品已下架");
				}

				// When the list price equals the current price, both the struck-through price and
				// its label are hidden.
				if (goodsDetail.price.equals(goodsDetail.nowPrice)) {
					originalPriceView.setVisibility(View.INVISIBLE);
					originalPriceLabel.setVisibility(View.INVISIBLE);
				} else {
					originalPriceView.setText(formatPrice(goodsDetail.price));
				}

				priceView.setText(formatPrice(goodsDetail.nowPrice));
				titleView.setText(goodsDetail.title);
				subTitleView.setText(goodsDetail.subTitle);
				carriageView.setText(formatPrice(goodsDetail.carriage));
				partnerNameView.setText(goodsDetail.partnerName);
				stockView.setText(goodsDetail.stock);
				descriptionView.setText(goodsDetail.description);
				publishTimeView.setText(goodsDetail.publishTime);
				// The two statements after this one write into the parent activity, which must be
				// a GoodIntroduceActivity or the cast throws.
				saleCountView.setText(goodsDetail.saleCount);
				((GoodIntroduceActivity) getParent()).shareUrl = goodsDetail.partnerName;
				((GoodIntroduceActivity) getParent()).dealId = goodsDetail.publishId;
				shopNameView.setText(goodsDetail.partnerName);
				ImageUtils.displayImageWithStub(shopLogoView, goodsDetail.logo,
						R.drawable.ic_wodedianpu, true, true);

				AppLog.logVerbose("LoginOfRphoneActivity",
						"goodsdetail.collectFlag--------->"
								+ goodsDetail.collectFlag);
				AppLog.logVerbose("LoginOfRphoneActivity",
						"goodsdetail.logo------------>" + goodsDetail.logo);
				// collectListener must be set through setCollectListener before this response
				// arrives; it is given true when collectFlag is "0".
				collectListener.setLoading(goodsDetail.collectFlag.equals("0"));
				// Stored in a static field, so the content is shared across instances and outlives
				// this activity.
				goodsContent = goodsDetail.content;
				goodsList = resultData
						.getParcelableArrayList("response_goodsdetail_list");
				showGoodsImages(goodsList);
			}
			else if (responseCode == 99) {
				contentScrollView.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			} else {
				String error = resultData
						.getString("response_error_message");
				Toast.makeText(context, error, Toast.LENGTH_LONG).show();
			}
		} else if (request.getRequestType() == 2009) {
			int result = resultData.getInt("response_shoppingupdate");
			if (result == 0) {
				List<ResultHolder> shoppingListcount = (List<ResultHolder>) resultData
						.getSerializable("shoppingListcount");
				if (shoppingListcount != null) {
					// Uses only the first entry, so a non-null list must not be empty; "error" is
					// removed from the message before it is shown.
					String string = shoppingListcount.get(0).getSubData()
							.getUpdateResult();
					Toast.makeText(GoodBasicInfoActivity.this,
							string.replace("error", ""), 500).show();
				}
				
				String count = ((TCApplication) getApplicationContext()).getCityName();
				
				cartCountView.setVisibility(View.VISIBLE);
				cartCountView.setText(count);
			} else {
				String errorMessage = resultData
						.getString("response_error_message");
				Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			}
		} else if (request.getRequestType() == 65319) {
			int loginCode = resultData
					.getInt("bundle_extra_login");
			String errorMessage = null;
			if (loginCode == 0) {
				String shoppingCount = resultData.getString("shoppingListcount");
				// The badge is only shown here, never hidden, so a null or "0" count leaves it as
				// it was.
				if (shoppingCount != null && !shoppingCount.equals("0")) {
					cartCountView.setVisibility(View.VISIBLE);
					cartCountView.setText(shoppingCount);
				}
			} else {
				errorMessage = resultData
						.getString("response_error_message");
			}
		} else {
			if (resultData
					.containsKey("response_add_goods_collection")) {
				// Passes the opposite of the collected value set by the last toggleCollect call:
				// collected true gives false.
				collectListener.setLoading(collected ? false : true);
			}
		}
	}

	@Override
	public Request getInitialRequest() {
		// Uses goodsId from the intent, so it depends on initAllMembers having read the extras.
		return RequestFactory.createGoodsDetailRequest(goodsId,
				AppUtils.getUserIdOrEmpty(this));
	}

	/**
	 * Stores the requested state for onRequestSucess, then sends logged-out users to login.
	 * Otherwise it logs events and sends the collect request, which reads goodsDetail.publishId,
	 * so the detail must already be loaded. The cancel event is logged only when collect is true.
	 */
	public void toggleCollect(boolean collect) {
		this.collected = collect;
		String userId = AppUtils.getUserIdOrEmpty(this);
		if (userId.equals("")) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "收藏帖子");
			MobclickAgent.onEvent(this, "click_collect", map);
			if (collect) {
				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("动作", "取消");
				map1.put("versionInfo", "skycover");
				AIClickAgent.onEvent(this, "商品详情 - 取消收藏",
						"2", map1);
			}
			AppUtils.getDeviceId(this);
			launchRequest(RequestFactory.createCollectRequest(userId, goodsId,
					collect, goodsDetail.publishId));
		}
	}

	private LoadStateCallback collectListener;

	/**
	 * Must be called before a detail or collection response arrives, since onRequestSucess calls
	 * the listener without a null check.
	 */
	public void setCollectListener(LoadStateCallback listener) {
		collectListener = listener;
	}

}
