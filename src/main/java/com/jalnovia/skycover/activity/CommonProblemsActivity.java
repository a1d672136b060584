/*
 * Lists common questions grouped by sort code in an expandable list with pull-to-refresh and
 * load-more. RequestActivity supplies the layout through getContentViewId and calls
 * initAllMembers, which fires the first request for page 1 with an empty keyword. The search icon
 * requests page 1 again with the typed text. The refresh listener changes the mode flags and reads
 * pageNum through static accessors. onRequestSucess either replaces or extends the grouped data
 * and updates the next page number.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XExpandListView;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonProblemsRefreshListener;
import unnamed.QuestionExpandableAdapter;
import unnamed.QuestionInfo;
import unnamed.RequestFactory;

public class CommonProblemsActivity extends RequestActivity implements View.OnClickListener {
	
	private TextView titleView;
	private EditText searchEdit;
	private ImageView searchButton;
	private XExpandListView listView;

	private QuestionExpandableAdapter adapter;
	/**
	 * sortCodes holds group order by first appearance, and problemsBySort holds each group's
	 * questions; the adapter is given these same two instances each time.
	 */
	private List<String> sortCodes = new ArrayList<String>();
	private Map<String, List<QuestionInfo>> problemsBySort = new HashMap<String, List<QuestionInfo>>();
	
	/**
	 * This is the next page for load-more to request. Page 1 always comes from the initial or
	 * search request, so it starts at 2.
	 */
	private int pageNum = 2; // 默认为2，不是0，也不是1

	/**
	 * A response replaces the data only when isRefresh is true and isLoadMore is false; any other
	 * combination appends to it.
	 */
	private boolean isRefresh = true;
	private boolean isLoadMore = false;

	@Override
	public int getContentViewId() {
		return R.layout.activity_commonproblems_content;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		titleView = (TextView) findViewById(R.id.tv_title);

		titleView.setText("常见问题");

		Button confirmButton = (Button) findViewById(R.id.btn_action);
		confirmButton.setVisibility(View.GONE);

		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEdit.setHint("请输入问题标题");

		searchButton = (ImageView) findViewById(R.id.iv_search);
		searchButton.setOnClickListener(this);

		listView = (XExpandListView) findViewById(R.id.lv);
		listView.setPullLoadEnable(true);
		// A null indicator hides the default expand arrow on groups.
		listView.setGroupIndicator(null);

		adapter = new QuestionExpandableAdapter(this);
		listView.setAdapter(adapter);

		listView.setXListViewListener(new CommonProblemsRefreshListener(this));

		launchRequest(RequestFactory.createQuestionListRequest("1", ""));
	}

	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {

		case R.id.iv_search:
			// A search is treated as a refresh, so its results replace the current list rather
			// than being added to it.
			isRefresh = true;
			isLoadMore = false;
			launchRequest(RequestFactory.createQuestionListRequest(
					String.valueOf(1), searchEdit.getText().toString()));

			break;
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);

		// Both indicators are stopped whichever one was running, because the response does not say
		// which action started it.
		listView.stopRefresh();
		listView.stopLoadMore();
		
		if (resultData.containsKey("response_commonproblem_list")) {
			Log.v("CommonProblemsActivity", "response_commonproblem_list_data");

			// A refresh clears the groups and resets pageNum to 2. Anything else increments it;
			// for example, a successful load-more of page 2 leaves pageNum at 3.
			if (isRefresh && !isLoadMore) {
				sortCodes.clear();
				problemsBySort.clear();

				pageNum = 2;
			} else {
				pageNum++;
			}

			List<QuestionInfo> questions = new ArrayList<QuestionInfo>();
			ArrayList<QuestionInfo> results = resultData.getParcelableArrayList("response_commonproblem_list_data");
			
			if (results != null) {
				// The first question with a new sort code creates its group and appends the code
				// to sortCodes, so groups keep first-seen order. For example, codes A, B, A give
				// groups [A, B], with two questions in A. On load-more, questions join groups that
				// already exist.
				for (QuestionInfo question : results) {
					String sortCode = question.sortCode;
					if (problemsBySort.containsKey(sortCode)) {
						problemsBySort.get(sortCode).add(question);
					} else {
						List<QuestionInfo> list = new ArrayList<QuestionInfo>();
						list.add(question);

						problemsBySort.put(sortCode, list);
						sortCodes.add(sortCode);
					}
				}
			}

			adapter.setData(sortCodes, problemsBySort);
		}
	}
	
	public static int getPageNum(CommonProblemsActivity activity) {
		return activity.pageNum;
	}
	
	public static boolean setRefreshing(CommonProblemsActivity activity, boolean value) {
		activity.isRefresh = value;
		
		return activity.isRefresh;
	}
	
	public static boolean setLoadingMore(CommonProblemsActivity activity, boolean value) {
		activity.isLoadMore = value;
		
		return activity.isLoadMore;
	}
	
	public static EditText getSearchEdit(CommonProblemsActivity activity) {
		return activity.searchEdit;
	}

}
