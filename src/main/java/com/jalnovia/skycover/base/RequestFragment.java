/*
 * Fragment counterpart of RequestActivity. onCreateView inflates the view and sets up members,
 * then onActivityCreated launches the initial request, or reports code 10 without a network.
 * Launched requests are tracked in mRequestList and removed by each listener callback. Only a
 * still-tracked success reaches onRequestSucess, after the loading indicator is hidden. Failures
 * go through handleException to onRequestError, which fills the subclass's error views. Unlike the
 * activity, connection and data errors show no toast, the loading type is not stored, and the flag
 * that blocks late callbacks is set when the view is destroyed.
 */
package com.jalnovia.skycover.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;

import unnamed.AppRequestManager;
import unnamed.AppUtils;
import unnamed.LoadingType;

// 联网操作的基类Fragment

public abstract class RequestFragment extends Fragment implements RequestBaseUi {

	protected AppRequestManager mRequestManager = null;

	protected ArrayList<Request> mRequestList = null;

	protected static final String SAVED_STATE_REQUEST_LIST = "savedStateRequestList";

	/**
	 * True from onDestroyView until the next initAllMembers; while it is set, results and errors
	 * are ignored.
	 */
	protected boolean mContextDestroyed = false;

	/**
	 * Dismissed and set to null in onDestroyView.
	 */
	ProgressDialog progressDialog;

	public LoadingType statusEnum;

	/**
	 * Set before initAllMembers runs, so overrides can find widgets in it.
	 */
	public View mRootView = null;

	// 获取需要展示的布局界面
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mRootView = inflater.inflate(getContentViewId(), container, false);

		initAllMembers(savedInstanceState);

		return mRootView;
	}

	// 先回调Activity的创建，然后回调Fragment的创建
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 进行联网查询
		if (AppUtils.isNetworkAvailable(getActivity())) {
			Request initialRequest = getInitialRequest();
			// launchRequest ignores a null request, so the base getInitialRequest sends nothing.
			launchRequest(initialRequest);
			if (this.needShowLoadingIndicator()) {
				this.onLoadingIndicatorShow(statusEnum);
			}
		} else {
			handleException(10);
		}
	}

	@Override
	public void onDestroyView() {
		// Set before the dialog is dismissed, so a callback from a request still running returns
		// early.
		mContextDestroyed = true;
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back by initAllMembers when the view is recreated from saved state.
		outState.putParcelableArrayList(SAVED_STATE_REQUEST_LIST, mRequestList);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		mContextDestroyed = false;
		mRequestManager = AppRequestManager.getInstance(getActivity());
		// With no saved state the existing list is kept, so requests still tracked when the view
		// was destroyed stay tracked after it is rebuilt.
		if (savedInstanceState != null) {
			mRequestList = savedInstanceState.getParcelableArrayList(SAVED_STATE_REQUEST_LIST);
		}

		if (mRequestList == null) {
			mRequestList = new ArrayList<Request>();
		}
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

		// A null request is ignored, and no network reports code 10. Otherwise the request is
		// sent, recorded and the indicator shown with the current statusEnum, which this class
		// never sets itself.
		if (request != null) {
			if (AppUtils.isNetworkAvailable(getActivity())) {
				mRequestManager.execute(request, this);
				mRequestList.add(request);
				onLoadingIndicatorShow(statusEnum);
			} else {
				handleException(10);
			}
		}
	}

	@Override
	public final void onRequestConnectionError(Request request, int statusCode) {
		if (mRequestList.contains(request)) {
			mRequestList.remove(request);
		}

		// -1 maps to code 10 and any other status to 40; unlike the activity, there is no toast or
		// finish here.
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
		// 10000 falls to the default case of onRequestError, so only the indicator is hidden.
		handleException(10000);
	}

	@Override
	public final void onRequestDataError(Request request) {
		if (mRequestList.contains(request)) {
			mRequestList.remove(request);
		}

		handleException(20);
	}

	@Override
	public final void onRequestFinished(Request request, Bundle resultData) {
		if (mContextDestroyed) {
			return;
		}

		// Untracked requests are ignored. Removal comes after onRequestSucess, so the request
		// still counts as pending during that call.
		if (mRequestList.contains(request)) {

			onLoadingIndicatorHide();

			initLoader();

			onRequestSucess(request, resultData);

			mRequestList.remove(request);
		}

	}

	/**
	 * Skipped after onDestroyView, so no view or dialog is touched once the view is gone.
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

		// Nothing is shown unless a subclass returns both views; for example, code 40 sets the
		// request_error text and makes the layout visible.
		if (index != null && view != null) {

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
		return true;
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType statusEnum) {

		// statusEnum is only the argument here; it is not saved to the field as the activity does.
		View indicator = getLoadingIndicatorView();
		if (indicator != null) {
			indicator.setVisibility(View.VISIBLE);
		}

		if (progressDialog == null) {
			// Built on the host activity once per view and reused by later requests.
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					progressDialog.dismiss();
				}
			});
		}

		// Null, and any type without a case here, shows only the indicator view, not the dialog.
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
			}
		}
	}

	@Override
	public final void onLoadingIndicatorHide() {
		View indicator = getLoadingIndicatorView();
		if (indicator != null) {
			indicator.setVisibility(View.GONE);
		}

		// The dialog is null until the first show, so the check is needed.
		if (progressDialog != null)
			progressDialog.dismiss();
	}
}
