/*
 * Base activity that runs DataDroid requests through the app's request manager and turns their
 * callbacks into loading and error UI. onCreate sets the layout and sets up members. It then
 * launches the subclass's initial request, or reports error code 10 when no network is available.
 * Each launched request is recorded in mRequestList, and each listener callback removes it again;
 * only a success for a still-recorded request reaches onRequestSucess. Failures go through
 * handleException, which hides the loading indicator and maps codes to text in the subclass's
 * error views. onStop and onResume track whether the app left the foreground, and on return a
 * start report is posted from a background thread.
 */
package com.jalnovia.skycover.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AppRequestManager;
import unnamed.AppUtils;
import unnamed.LoadingType;

/**
 * 默认继承该Activity,使用网络请求
 */
public abstract class RequestActivity extends FragmentActivity implements View.OnClickListener, RequestBaseUi {
	/**
	 * Simple name of the runtime subclass, so MyThread's log line shows which screen sent the
	 * report.
	 */
	public String TAG = getClass().getSimpleName();

	protected AppRequestManager mRequestManager = null;

	protected ArrayList<Request> mRequestList = null;

	protected static final String SAVED_STATE_REQUEST_LIST = "saved_state_request_list";

	/**
	 * Set in onDestroy; once it is true, onRequestFinished and handleException return early, so
	 * late callbacks touch no views.
	 */
	protected boolean mContextDestroyed = false;

	private FragmentManager mFragmentManager;

	private FragmentTransaction mFragmentTransaction;

	/**
	 * Created lazily by onLoadingIndicatorShow and reused for every later request; dismissed and
	 * cleared in onDestroy.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * The activity itself, used for the dialog and by MyThread, which runs off the main thread.
	 */
	Context context = this;

	/**
	 * True from onCreate; onStop clears it only when no foreground process of this package is
	 * found, so onResume can tell a return from the background.
	 */
	private boolean isActive;

	/**
	 * Last type passed to onLoadingIndicatorShow; launchRequest passes it on, so a subclass sets
	 * it before launching to choose the dialog message.
	 */
	public LoadingType statusEnum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout comes from the subclass and is set before initAllMembers, so overrides of
		// initAllMembers can look up views.
		setContentView(getContentViewId());
		
		isActive = true;

		initAllMembers(savedInstanceState);

		// 做网络请求
		if (AppUtils.isNetworkAvailable(this)) {
			Request initialRequest = getInitialRequest();
			if (initialRequest != null) {
				launchRequest(initialRequest);
				// launchRequest has already called onLoadingIndicatorShow, so this second call
				// reuses the same dialog with the same statusEnum.
				if (this.needShowLoadingIndicator()) {
					this.onLoadingIndicatorShow(statusEnum);
				}
			}
		} else {
			// onRequestError shows code 10 as no_connection_error.
			handleException(10);
		}
	}

	/**
	 * Subclasses override this to return their layout resource.
	 */
	@Override
	public int getContentViewId() {
		
		
		return 0;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		// 初始化ActivityStack; 之后就可以通过ActivityStack得到应用开启了那些Activity
		ActivityStack.addActivity(this);
		mContextDestroyed = false;
		mRequestManager = AppRequestManager.getInstance(this);
		mFragmentManager = getSupportFragmentManager();

		// On recreation, the requests that were pending at save time are restored. Otherwise, or
		// if the bundle held none, a new empty list is made, so the callbacks never see null.
		if (savedInstanceState != null) {
			mRequestList = savedInstanceState.getParcelableArrayList(SAVED_STATE_REQUEST_LIST);
		}

		if (mRequestList == null) {
			mRequestList = new ArrayList<Request>();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(SAVED_STATE_REQUEST_LIST, mRequestList);
	}

	@Override
	public void initLoader() {
	}

	@Override
	public Request getInitialRequest() {
		return null;
	}

	@Override
	public final void launchRequest(Request request) {

		// A null request is ignored. With no network nothing is sent or recorded, and code 10 is
		// reported instead.
		if (request != null) {
			if (AppUtils.isNetworkAvailable(this)) {
				mRequestManager.execute(request, this);
				// Recording the request is what lets onRequestFinished accept its result; a
				// success for an unrecorded request is dropped.
				mRequestList.add(request);
				onLoadingIndicatorShow(statusEnum);
			} else {
				handleException(10);
			}
		}
	}


	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		// A request that carries the update-version extra closes the screen on connection failure;
		// the cleanup and error display below still run.
		if (request.getString("update_version_operation_version") != null) {
			finish();
		}
		if (mRequestList.contains(request)) {
			mRequestList.remove(request);
		}
		Toast.makeText(this, R.string.server_connection_error, Toast.LENGTH_SHORT).show();
		// Status -1 is treated like having no network (code 10); any other status becomes code 40.
		if (statusCode == -1) {
			handleException(10);
		} else {
			handleException(40);
		}
	}

	@Override
	public final void onRequestCustomError(Request request, Bundle resultData) {
		if (mRequestList.contains(request)) {
			mRequestList.remove(request);
		}
		// 10000 matches no case in onRequestError, so this only hides the loading indicator.
		handleException(10000);
	}

	@Override
	public final void onRequestDataError(Request request) {
		if (mRequestList.contains(request)) {
			mRequestList.remove(request);
		}
		Toast.makeText(this, R.string.server_data_error, Toast.LENGTH_LONG).show();
		handleException(20);

	}

	@Override
	public final void onRequestFinished(Request request, Bundle resultData) {
		// Results that arrive after onDestroy are dropped without touching views or the list.
		if (mContextDestroyed) {
			return;
		}

		// The indicator is hidden and initLoader run before the subclass sees the data. The
		// request is removed only after onRequestSucess returns.
		if (mRequestList.contains(request)) {

			onLoadingIndicatorHide();

			initLoader();

			onRequestSucess(request, resultData);

			mRequestList.remove(request);
		}
	}

	/**
	 * Common path for every failure: it hides the indicator, then lets the overridable
	 * onRequestError show a message. It does nothing once the activity is destroyed.
	 */
	final public void handleException(int errorCode) {
		if (mContextDestroyed) {
			return;
		}

		onLoadingIndicatorHide();

		onRequestError(errorCode);

	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {

	}

	@Override
	public void onRequestError(int errorCode) {

		View index = getErrorIndicatorLayout();
		TextView view = getErrorMsgTextView();

		// The base getters return null, so nothing is shown until a subclass supplies both views.
		// Only then does the toast appear, for every code, including unmatched ones.
		if (index != null && view != null) {
			
			Toast.makeText(this, R.string.url_error, Toast.LENGTH_LONG).show();
			
			// Example: onRequestDataError passes 20, which sets the server_error text and makes
			// the error layout visible.
			switch (errorCode) {

			case 10:
				view.setText(R.string.no_connection_error);
				index.setVisibility(View.VISIBLE);
				break;

			case 20:
				view.setText(R.string.server_error);
				index.setVisibility(View.VISIBLE);
				break;

			case 40:
				view.setText(R.string.request_error);
				index.setVisibility(View.VISIBLE);
				break;

			case 50:
				view.setText(R.string.token_invalied);
				index.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public View getErrorIndicatorLayout() {
		return null;
	}

	@Override
	public TextView getErrorMsgTextView() {
		return null;
	}

	@Override
	public View getLoadingIndicatorView() {
		return null;
	}

	@Override
	public boolean needShowLoadingIndicator() {
		// Defaults to true, so onCreate shows the indicator for the initial request unless a
		// subclass returns false.
		return true;
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType statusEnum) {
		// Stored so that later launchRequest calls reuse the same message type.
		this.statusEnum = statusEnum;
		View indicator = getLoadingIndicatorView();
		if (indicator != null) {
			indicator.setVisibility(View.VISIBLE);
		}

		// Built once per activity; touches outside are ignored, and a cancel only dismisses the
		// dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					progressDialog.dismiss();
				}
			});
		}

		// With a null type only the indicator view is shown; each listed type picks a message
		// string and shows the dialog.
		if (statusEnum != null) {

			switch (statusEnum) {

			case REGIST:
				progressDialog.setMessage(this.getString(R.string.activity_request_regist_account));
				progressDialog.show();
				break;

			case LOGIN:
				progressDialog.setMessage(this.getString(R.string.activity_request_login));
				progressDialog.show();
				break;

			case LOGOUT:
				progressDialog.setMessage(this.getString(R.string.activity_request_logout));
				progressDialog.show();
				break;

			case INIT_DATA:
				progressDialog.setMessage(this.getString(R.string.activity_request_init_data));
				progressDialog.show();
				break;

			case COMMIT_FORM_DATA:
				progressDialog.setMessage(this.getString(R.string.activity_request_commit_data));
				progressDialog.show();
				break;

			case GET_FORM_DATA:
				progressDialog.setMessage(this.getString(R.string.activity_request_get_data));
				progressDialog.show();
				break;

			case LOADING_DATA:
				progressDialog.setMessage(this.getString(R.string.activity_request_loading_data));
				progressDialog.show();
				break;

			case SEARCH_COMMUNITY:
				progressDialog.setMessage(this.getString(R.string.activity_request_search_house));
				progressDialog.show();
				break;

			case UPDATE_VERSION:
				progressDialog.setMessage(this.getString(R.string.activity_request_update_version));
				progressDialog.show();
				break;

			case UPDATE_NOTICE:
				progressDialog.setMessage(this.getString(R.string.activity_request_update_notice));
				progressDialog.show();
				break;
			case IDENTIFY:
				progressDialog.setMessage(this.getString(R.string.activity_request_identify_account));
				progressDialog.show();
				break;
			case GROUDDETAIL:
				progressDialog.setMessage(this.getString(R.string.activity_request_group_detail));
				progressDialog.show();
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a return after onStop cleared isActive sends the start report; the first resume
		// after onCreate does not.
		if (!isActive) {
			isActive = true;
			new MyThread("2").start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// When another of this app's activities is in front, isActive stays true, so switching
		// screens does not count as leaving.
		if (!isAppOnForeground()) {
			isActive = false;
		}
	}
	
	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// getRunningAppProcesses can return null, which counts as background.
		if (appProcesses == null)
			return false;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
	
	// 应用回到前台时向服务器上报启动
	public class MyThread extends Thread {
		/**
		 * Passed to AppUtils.buildRequestHeaderWithEnter, which builds the header part of the
		 * posted body.
		 */
		String mType;
		public MyThread(String serial) {
			this.mType = serial;
		}
		/**
		 * NetworkConnection.execute blocks, hence its own thread. The body has a fixed startApk
		 * head, empty data and the header built from mType. The response is only logged, and a
		 * ConnectionException is printed and dropped.
		 */
		public void run() {
			NetworkConnection httpConnection = new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
			String json = "{\"head\":{\"action\":\"startApk\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
					+ "\"body\":{\"data\":{}," + AppUtils.buildRequestHeaderWithEnter(context, mType) + "}}";
			httpConnection.setPostText(json);

			try {
				String result = httpConnection.execute().body;
				Log.e(TAG, "start_result:" + result);
			} catch (ConnectionException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Works without a prior show, because both the view and the dialog are null-checked.
	 */
	@Override
	public final void onLoadingIndicatorHide() {
		View indicator = getLoadingIndicatorView();
		if (indicator != null) {
			indicator.setVisibility(View.GONE);
		}

		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		// Set first so that callbacks arriving during teardown return early.
		mContextDestroyed = true;
		ActivityStack.removeActivity(this);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
		super.onDestroy();
	}
}
