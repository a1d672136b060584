/*
 * Shows one gift auction: bid records in a list under a header that holds the gift picture, the
 * price labels and a minus/plus/bid control, along with a countdown that decides whether bidding
 * is open. Resume, pull-to-refresh, a bid reply and a comment reply all launch the same detail
 * request. That reply refills the adapter, restarts the countdown and rebinds the header through
 * bindGiftDetail. The phase is kept in auctionEnded and auctionRunning, which startCountDown sets.
 * The offered price exists only as the text of priceView and is parsed back on every step or bid.
 */
package com.jalnovia.skycover.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.jalnovia.skycover.ui.widget.FloatingActionButton;
import com.jalnovia.skycover.utils.view.SubmitCommentDialog;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

import unnamed.AuctionTouchListener;
import unnamed.CallRecordAdapter;
import unnamed.DateTimeUtils;
import unnamed.DetailCommentSubmitListener;
import unnamed.DetailCountdownTimer;
import unnamed.ExchangeRecord;
import unnamed.ImageUtils;
import unnamed.IntegralActivity;
import unnamed.AppUtils;
import unnamed.LoadingType;
import unnamed.RequestFactory;

/**
 * 礼品拍卖详情-Activity
 */
public class IntegralAuctionDetailActivity extends RequestActivity implements
		OnClickListener, IXListViewListener {

	private TextView titleView;
	private Button commentButton;
	private XListView listView;
	private CallRecordAdapter adapter;
	private LayoutInflater inflater;
	private TextView bottomLeftText;
	private TextView bottomRightText;
	private FloatingActionButton commentFab;
	/**
	 * Like the other public static accessors here, this one gives other classes the live view
	 * itself, not a copy.
	 */
	public static FloatingActionButton getCommentFab(IntegralAuctionDetailActivity a) { return a.commentFab; }
	private SubmitCommentDialog commentDialog;
	/**
	 * Read once in initHeaderView; the comment dialog copies its username and head image into its
	 * info bundle.
	 */
	private LoginResultData loginData;
	// HeaderView
	private ImageView giftImage;
	private TextView giftTitleView;
	private TextView integralView;
	public static TextView getIntegralView(IntegralAuctionDetailActivity a) { return a.integralView; }
	// 起拍价/成交价格/当前价
	private TextView startPriceView;
	// 底部减少价格按钮
	private TextView minusView;
	// 底部增加价格按钮
	private TextView plusView;
	// 底部价格
	private TextView priceView;
	// 底部确认出价/活动结束/活动未开始
	private TextView bidButtonText;
	// 出价记录计数
	private TextView recordCountView;
	// 当前出价人
	private String currentUserId;

	private String activityId;
	public static String getActivityId(IntegralAuctionDetailActivity a) { return a.activityId; }
	private String giftId;
	public static String getGiftId(IntegralAuctionDetailActivity a) { return a.giftId; }
	private String availableIntegral;
	// 每次加减递增价格
	private int plusIntegral;
	// 当前出价
	private int currentBidIntegral;
	// 商品名称
	private String giftName;

	// 活动未开始/进行中/已结束
	private boolean auctionEnded = false;
	public static boolean isAuctionEnded(IntegralAuctionDetailActivity a) { return a.auctionEnded; }
	public static void setAuctionEnded(IntegralAuctionDetailActivity a, boolean v) { a.auctionEnded = v; }
	/**
	 * Together with auctionEnded this gives three phases: not started (both false), running and
	 * ended. startCountDown never sets both flags true, and updateButtonState checks auctionEnded
	 * first.
	 */
	private boolean auctionRunning = false;
	public static boolean isAuctionRunning(IntegralAuctionDetailActivity a) { return a.auctionRunning; }
	public static void setAuctionRunning(IntegralAuctionDetailActivity a, boolean v) { a.auctionRunning = v; }
	/**
	 * These let other classes cancel the timer and redraw the bid controls from the current phase
	 * flags.
	 */
	public static void stopCountDown(IntegralAuctionDetailActivity a) { a.cancelCountDown(); }
	public static void refreshButtonState(IntegralAuctionDetailActivity a) { a.updateButtonState(); }
	/**
	 * All three are milliseconds, converted from the seconds in the detail data; they stay 0 until
	 * a parse succeeds.
	 */
	private long systemTime;
	private long startTime;
	private long endTime;
	/**
	 * Time handed to the countdown timer: the time until start before the auction, the time until
	 * end while it runs, and 0 after it.
	 */
	private long remainingTime;
	private CountDownTimer countDownTimer;
	/**
	 * Size of the last non-empty record list; bindGiftDetail writes it into the header's record
	 * label.
	 */
	private int recordCount;

	@Override
	public int getContentViewId() {
		return R.layout.layout_intergralauction_detail;
	}

	/**
	 * TargetApi covers View.setBackground, which needs API 16, used below to strip the title
	 * button's background.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView) findViewById(R.id.tv_title_middle);
		titleView.setText("礼品拍卖");
		// The shared title bar's right button becomes a plain text button: its size shrinks to its
		// text and its background is removed.
		commentButton = (Button) findViewById(R.id.title_bar_right_button);
		commentButton.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentButton
				.getLayoutParams();
		params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		commentButton.setBackground(null);
		commentButton.setText("评论");
		commentButton.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.xListView);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Only pull-to-refresh is on; onLoadMore stays empty because each detail reply replaces
		// the whole record list.
		listView.setPullLoadEnable(false);

		listView.setOnTouchListener(new AuctionTouchListener(this));

		adapter = new CallRecordAdapter(this, this);

		bottomLeftText = (TextView) findViewById(R.id.bottom_left_text);
		bottomRightText = (TextView) findViewById(R.id.bottom_right_text);
		commentFab = (FloatingActionButton) findViewById(R.id.comment_fab);
		commentFab.setOnClickListener(this);

		inflater = LayoutInflater.from(this);
		// The header is added before setAdapter below because ListView on older Android releases
		// rejects addHeaderView once an adapter is set.
		initHeaderView();

		listView.setAdapter(adapter);

		// Every detail, bid and comment request uses these ids; a missing extra comes back from
		// getStringExtra as null and is passed on unchanged.
		Intent intent = getIntent();
		activityId = intent.getStringExtra("activityId");
		giftId = intent.getStringExtra("giftId");
		availableIntegral = intent.getStringExtra("availableIntegral");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume also refreshes the page after returning from the comment
		// activity opened by the title button.
		launchRequest(RequestFactory.auctionDetailRequest(activityId, giftId));
		onLoadingIndicatorShow(LoadingType.INIT_DATA);
	}

	private void initHeaderView() {
		View headerView = inflater
				.inflate(R.layout.item_intergralauction, null);
		listView.addHeaderView(headerView);
		// 商品图片
		giftImage = (ImageView) headerView.findViewById(R.id.iv_gift_image);
		// 商品名称
		giftTitleView = (TextView) headerView.findViewById(R.id.tv_gift_title);
		// Unlike the other header fields, this view is looked up on the activity layout, not on
		// the header view.
		integralView = (TextView) findViewById(R.id.integral);
		// 起拍价
		startPriceView = (TextView) headerView
				.findViewById(R.id.tv_gift_price);
		// 底部出价区域
		minusView = (TextView) headerView
				.findViewById(R.id.tv_minus_integration);
		plusView = (TextView) headerView.findViewById(R.id.tv_plus_integration);
		priceView = (TextView) headerView.findViewById(R.id.tv_cur_integration);
		bidButtonText = (TextView) headerView.findViewById(R.id.bid_button);

		recordCountView = (TextView) headerView
				.findViewById(R.id.tv_record_count);

		// All three bid controls start unselected; updateButtonState sets their real state once a
		// detail arrives.
		minusView.setOnClickListener(this);
		minusView.setSelected(false);

		plusView.setOnClickListener(this);
		plusView.setSelected(false);

		bidButtonText.setOnClickListener(this);
		bidButtonText.setSelected(false);

		bottomLeftText.setOnClickListener(this);
		bottomRightText.setOnClickListener(this);

		loginData = AppUtils.loadLoginData(this);
	}

	/**
	 * Fills the header from one detail object and recomputes the phase. Each state branch sets the
	 * price label, the proposed price in priceView and the floor currentBidIntegral that the minus
	 * step respects. Example for state "2" with current 500 and step 50: the label shows 500,
	 * currentBidIntegral is 500 and priceView proposes 550. A numeric field that is not an integer
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	private void bindGiftDetail(IntegralActivity data) {
		ImageUtils.displayImage2(giftImage, data.getGiftPicture(), true, true);
		giftTitleView.setText(data.getGiftTitle());
		startPriceView
				.setText(Html.fromHtml("起拍价： <font color=#fe6582>"
						+ data.getStartIntegral() + "积分</font>"));
		plusIntegral = Integer.parseInt(data.getPlusIntegral());
		minusView.setText("-" + data.getPlusIntegral());
		plusView.setText("+" + data.getPlusIntegral());
		// State "3" labels the price "成交价" when a current bid exists; a null, empty or "0" current
		// bid falls back to the start price.
		if ("3".equals(data.getActivityState())) {
			if (data.getCurrentIntegral() == null
					|| "".equals(data.getCurrentIntegral())
					|| "0".equals(data.getCurrentIntegral())) {
				startPriceView
						.setText(Html.fromHtml("起拍价： <font color=#fe6582>"
								+ data.getStartIntegral() + "积分</font>"));
				priceView.setText(String.valueOf(Integer.parseInt(data
						.getStartIntegral())));
			} else {
				startPriceView.setText(Html.fromHtml("成交价： <font color=#fe6582>"
						+ data.getCurrentIntegral() + "积分</font>"));
				currentBidIntegral = Integer.parseInt(data
						.getCurrentIntegral());
				priceView.setText(String.valueOf(Integer.parseInt(data
						.getCurrentIntegral())));
			}
		} else if ("2".equals(data.getActivityState())) {
			// State "2" with a bid proposes one step above it, so an untouched bid already
			// outbids: 500 + 50 gives 550.
			if (data.getCurrentIntegral() == null
					|| "".equals(data.getCurrentIntegral())
					|| "0".equals(data.getCurrentIntegral())) {
				startPriceView
						.setText(Html.fromHtml("当前价： <font color=#fe6582>"
								+ data.getStartIntegral() + "积分</font>"));
				// With no bid yet, the start price itself is proposed and taken as the current bid.
				currentBidIntegral = Integer.parseInt(data.getStartIntegral());
				priceView.setText(String.valueOf(Integer.parseInt(data
						.getStartIntegral())));
			} else {
				startPriceView.setText(Html.fromHtml("当前价： <font color=#fe6582>"
						+ data.getCurrentIntegral() + "积分</font>"));
				currentBidIntegral = Integer.parseInt(data
						.getCurrentIntegral());
				priceView.setText(String.valueOf(Integer.parseInt(data
						.getCurrentIntegral()) + plusIntegral));
			}
		} else {
			// Any other state shows the start price as both the label and the proposal, and makes
			// it the floor.
			startPriceView
					.setText(Html.fromHtml("起拍价： <font color=#fe6582>"
							+ data.getStartIntegral() + "积分</font>"));
			priceView
					.setText(String.valueOf(Integer.parseInt(data.getStartIntegral())));
			currentBidIntegral = Integer.parseInt(data.getStartIntegral());
		}

		// recordCount must already hold the new list size; onRequestSucess sets it before calling
		// here.
		recordCountView.setText(Html.fromHtml("拍卖纪录  (<font color=#b4b4b4>"
				+ recordCount + "</font>)"));
		// Null becomes "", so after a bind the bid button only compares ids. Before any bind
		// currentUserId is still null, and a tap only shows the highest-bidder toast.
		currentUserId = (data.getCurrentUserId() == null) ? "" : data
				.getCurrentUserId();
		giftName = data.getGiftTitle();

		// Seconds are multiplied by 1000 to get the milliseconds CountDownTimer works in. If one
		// field fails to parse, the trace is printed. The fields parsed before it keep their new
		// values, and the rest keep their old ones.
		try {
			systemTime = Long.parseLong(data.getSystemTime()) * 1000;
			startTime = Long.parseLong(data.getStartTime()) * 1000;
			endTime = Long.parseLong(data.getEndTime()) * 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The timer starts before the buttons are drawn because startCountDown sets the flags that
		// updateButtonState reads.
		startCountDown();
		updateButtonState();
	}

	/**
	 * Draws the controls from the phase flags. When ended or not yet started they are grey and
	 * disabled. While running they are blue and enabled, and the bid button reads "确认出价".
	 */
	private void updateButtonState() {
		if (auctionEnded) {
			minusView.setSelected(false);
			minusView.setEnabled(false);
			minusView.setTextColor(Color.parseColor("#c8c8c8"));
			priceView.setSelected(false);
			priceView.setEnabled(false);
			priceView.setTextColor(Color.parseColor("#c8c8c8"));
			plusView.setSelected(false);
			plusView.setEnabled(false);
			plusView.setTextColor(Color.parseColor("#c8c8c8"));
			bidButtonText.setSelected(false);
			bidButtonText.setEnabled(false);
			bidButtonText.setText("活动结束");
		} else if (auctionRunning) {
			minusView.setSelected(true);
			minusView.setEnabled(true);
			minusView.setTextColor(Color.parseColor("#0081cb"));
			priceView.setSelected(true);
			priceView.setEnabled(true);
			priceView.setTextColor(getResources().getColor(R.color.text3_color));
			plusView.setSelected(true);
			plusView.setEnabled(true);
			plusView.setTextColor(Color.parseColor("#0081cb"));
			bidButtonText.setSelected(true);
			bidButtonText.setEnabled(true);
			bidButtonText.setText("确认出价");
		} else if (!auctionRunning) {
			minusView.setSelected(false);
			minusView.setEnabled(false);
			minusView.setTextColor(Color.parseColor("#c8c8c8"));
			priceView.setSelected(false);
			priceView.setEnabled(false);
			priceView.setTextColor(Color.parseColor("#c8c8c8"));
			plusView.setSelected(false);
			plusView.setEnabled(false);
			plusView.setTextColor(Color.parseColor("#c8c8c8"));
			bidButtonText.setSelected(false);
			bidButtonText.setEnabled(false);
			bidButtonText.setText("活动未开始");
		}
	}

	/**
	 * 开始倒计时
	 */
	private void startCountDown() {
		// Phase from the detail's system time. Before start is not started, and strictly between
		// start and end is running. Exactly at start counts as running only when both times are
		// non-zero. Anything else is ended, including the end instant and times still at 0.
		// Example: system 100 s, start 90 s, end 190 s gives running with 90000 ms left.
		if (systemTime < startTime) {
			// 未开始
			auctionRunning = false;
			auctionEnded = false;
			remainingTime = startTime - systemTime;
		} else if ((systemTime > startTime && systemTime < endTime)
				|| (systemTime == startTime && systemTime != 0 && startTime != 0)) {
			// 进行中
			auctionRunning = true;
			auctionEnded = false;
			remainingTime = endTime - systemTime;
		} else {
			// 已结束
			remainingTime = 0;
			auctionRunning = false;
			auctionEnded = true;
		}
		// One-second ticks. This method does not cancel an earlier timer, so callers cancel first,
		// as onRequestSucess does.
		countDownTimer = new DetailCountdownTimer(this, remainingTime, 1000);
		countDownTimer.start();
	}

	/**
	 * 取消倒计时
	 */
	private void cancelCountDown() {
		// Nulling the field makes a second call do nothing, so onDestroy and the reply handler can
		// both call it.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		// giftName comes from the last bind, so it is null if this is tapped before the first
		// detail reply.
		case R.id.title_bar_right_button:
			intent = new Intent(this, IntegralAuctionCommentActivity.class);
			intent.putExtra("activityId", activityId);
			intent.putExtra("commentType", "1");
			intent.putExtra("giftName", giftName);
			startActivity(intent);
			break;
		case R.id.comment_fab:
			// The dialog is built once and reused; its info bundle, giftName included, is fixed at
			// the first tap, so later binds do not change it.
			if (commentDialog == null) {
				commentDialog = new SubmitCommentDialog(this);
				commentDialog
						.setDialogSubmitListener(new DetailCommentSubmitListener(this));
				Bundle bundle = new Bundle();
				bundle.putString("userName", loginData.username);
				bundle.putString("toObject", giftName);
				bundle.putString("imgUrl", loginData.newHeadimg);
				bundle.putString("reviewPersonId", "");

				commentDialog.setDialogInfo(bundle);
			}
			commentDialog.show();
			break;
		// Lowers the proposal by one step unless the result would fall below currentBidIntegral;
		// reaching it exactly is allowed. With floor 500 and step 50, 550 becomes 500, and then
		// 450 is refused with a toast.
		case R.id.tv_minus_integration:
			int remainIntegral = Integer.parseInt(priceView.getText()
					.toString());
			if ((remainIntegral - plusIntegral) <= currentBidIntegral
					&& (remainIntegral - plusIntegral) != currentBidIntegral) {
				Toast.makeText(this, "不能低于当前出价！", Toast.LENGTH_SHORT).show();
			} else {
				priceView.setText(String.valueOf(remainIntegral
						- plusIntegral));
			}
			break;
		// Raising has no upper limit; the value is parsed back from the view text each time.
		case R.id.tv_plus_integration:
			priceView.setText(String.valueOf(Integer.parseInt(priceView
					.getText().toString())
					+ plusIntegral));
			break;
		case R.id.bid_button:
			// A bid is sent only when another user, or nobody ("" from bindGiftDetail), holds the
			// current bid; the amount sent is the text in priceView.
			if (currentUserId != null && !currentUserId.equals(AppUtils.getUserId(this))) {
				launchRequest(RequestFactory.auctionBidRequest(activityId,
						AppUtils.getUserId(this), priceView.getText()
								.toString()));
				onLoadingIndicatorShow(LoadingType.INIT_DATA);
			} else {
				Toast.makeText(this, "您当前最高价！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so it does not keep ticking after the activity is gone.
		cancelCountDown();
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		// Every reply first hides the loading indicator and stops the list's refresh header, then
		// branches by request type.
		onLoadingIndicatorHide();
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateTimeUtils
				.formatNow(DateTimeUtils.dateTimeFormat));
		super.onRequestSucess(request, resultData);
		// Detail reply, handled only when bundle_extra_login is 0. The record list is replaced
		// only when non-empty, so an empty list keeps the old rows and count.
		if (request.getRequestType() == 2058) {
			if (resultData.getInt("bundle_extra_login") == 0) {
				List detailList = resultData
						.getParcelableArrayList("intergralauction_detail_list_data");
				if (detailList != null && detailList.size() > 0) {
					adapter.clear();
					adapter.addItems(detailList);
					recordCount = detailList.size();
				}
				IntegralActivity detail = resultData
						.getParcelable("intergralauction_detail_data");
				if (detail != null) {
					// The old timer is cancelled first because bindGiftDetail starts a new one;
					// without this, the earlier timer would keep running alongside it.
					cancelCountDown();
					bindGiftDetail(detail);
				}
			}
		} else if (request.getRequestType() == 2059) {
			// Bid reply: whatever the result flag says, its message is toasted and the detail is
			// reloaded so prices and records show the outcome.
			if (resultData.getInt("bundle_extra_login") == 0) {
				ExchangeRecord result = resultData
						.getParcelable("intergralauction_submit_data");
				if (result.getResultFlag() != null
						&& "0".equals(result.getResultFlag())) {
					// 成功
				}
				// 提示
				Toast.makeText(this, result.getResultMess(), Toast.LENGTH_SHORT)
						.show();
				// 刷新数据
				launchRequest(RequestFactory.auctionDetailRequest(activityId, giftId));
				onLoadingIndicatorShow(LoadingType.INIT_DATA);
			}
		} else if (request.getRequestType() == 2060) {
			// Comment reply: the detail is reloaded only when the dialog was still showing and is
			// dismissed here.
			if (resultData.getInt("bundle_extra_login") == 0) {
				Toast.makeText(this, "评论成功！", Toast.LENGTH_SHORT).show();
				if (commentDialog != null && commentDialog.isShowing()) {
					commentDialog.dismiss();
					launchRequest(RequestFactory.auctionDetailRequest(activityId, giftId));
					onLoadingIndicatorShow(LoadingType.INIT_DATA);
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// Same request as in onResume; the reply also stops the pull header.
		launchRequest(RequestFactory.auctionDetailRequest(activityId, giftId));
		onLoadingIndicatorShow(LoadingType.INIT_DATA);
	}

	@Override
	public void onLoadMore() {
	}
}
