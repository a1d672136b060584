/*
 * Shows the problems recorded for one room as a list and lets the user add a problem or confirm
 * the whole room. initAllMembers reads the room values from the launching Intent, wires the
 * buttons and launches the list query. onRequestSucess fills problemList from the JSON result and
 * refreshes MyAdapter, which renders straight from that shared list. Adding a problem starts
 * RoomProblemOperActivity with request code 1, and a RESULT_OK from request codes 1 to 3 re-runs
 * the query with the roomNum it returns. The back key, the back button and a successful confirm
 * all set RESULT_OK before finishing.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.ui.widget.ConfirmDialog;
import com.jalnovia.skycover.utils.view.BackButton;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.RoomProblemDetail;
import unnamed.RoomProblemListDismissListener;
import unnamed.RoomProblemListItemClickListener;
import unnamed.RoomProblemListRequestListener;
import unnamed.RoomProblemListTypeToken;

/*
 * 客户端-房间问题列表页
 */
public class RoomProblemListActivity extends RequestActivity {
    /**
     * These five strings come from Intent extras of the same names. The three names only build the
     * title, roomNum keys every query, and roomState decides whether the action buttons are shown.
     */
    private String roomName;
    private String roomNum;
    private String unitName;
    private String houseName;
    private String roomState;
    /**
     * Made visible only when the list result is blank or "[]", and hidden again by any non-empty
     * result.
     */
    private ImageView emptyView;
    private TextView titleView;
    /**
     * Rebuilt on each confirmRoomPass call that gets past the state check, and exposed through
     * getConfirmDialog.
     */
    private ConfirmDialog confirmDialog;
    private ListView problemListView;
    private Button confirmButton, addProblemButton;
    private MyAdapter adapter;
    /**
     * The field is never reassigned. Refreshes clear and refill this same list, so MyAdapter,
     * confirmRoomPass and getProblemList always see the current rows.
     */
    private List<RoomProblemDetail> problemList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.room_problem_list_layout;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        Intent intent = getIntent();
        roomName = intent.getStringExtra("roomName");
        roomNum = intent.getStringExtra("roomNum");
        unitName = intent.getStringExtra("unitName");
        houseName = intent.getStringExtra("houseName");
        roomState = intent.getStringExtra("roomState");
        titleView = (TextView) findViewById(R.id.tv_recheck);
        // String concatenation turns a missing extra into the text "null" in the title.
        titleView.setText(houseName + unitName + roomName);
        emptyView = (ImageView) findViewById(R.id.iv_noData);
        Button btn_do = (Button) findViewById(R.id.btn_do);
        btn_do.setVisibility(View.GONE);

        BackButton backButton = (BackButton) findViewById(R.id.btn_left);
        backButton.setOnClickListener(this);

        problemListView = (ListView) findViewById(R.id.lv_problem_list);
        problemListView.setOnItemClickListener(new RoomProblemListItemClickListener(this));
        // The adapter is not attached here; it is attached on the first successful list result, in
        // either the empty branch or the non-empty branch.
        adapter = new MyAdapter(this);

        // When roomState is "4", the two buttons keep their layout visibility and get no click
        // listener, so confirmButton and addProblemButton stay null.
        if (!"4".equals(roomState)) {
            confirmButton = (Button) findViewById(R.id.btn_qrtg);
            addProblemButton = (Button) findViewById(R.id.btn_add_problem);
            confirmButton.setOnClickListener(this);
            addProblemButton.setOnClickListener(this);
            confirmButton.setVisibility(View.VISIBLE);
            addProblemButton.setVisibility(View.VISIBLE);
        }

        // The list is queried once during setup. Later refreshes come from onActivityResult.
        launchRequest(RequestFactory.queryRoomProblemList(roomNum));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before the event is passed on, so the caller receives RESULT_OK even
        // when the back key finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // 查询房间问题列表
        if (request.getRequestType() == 2073) {
            // A result without the response_bundle_code key is ignored. Code 0 is success, and any
            // other code toasts response_error_message.
            if (resultData.containsKey("response_bundle_code")) {
                int code = resultData.getInt("response_bundle_code");
                if (code == 0) {
                    String jsonData = resultData.getString("hi_bundle_room_problem_info");
                    // Both a blank string and the literal "[]" count as empty. The list is cleared
                    // so stale rows from an earlier query disappear.
                    if (StringUtils.isBlank(jsonData) || "[]".equals(jsonData)) {
                        Toast.makeText(this, "没有符合的数据！", Toast.LENGTH_SHORT).show();
                        problemList.clear();
                        if (problemListView.getAdapter() == null) {
                            problemListView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setBackgroundResource(R.drawable.iv_no_data);
                    } else {
                        List<RoomProblemDetail> problems;
                        Gson gson = new Gson();
                        // Gson parses the JSON array into RoomProblemDetail objects using the
                        // generic type supplied by the type token.
                        problems = gson.fromJson(jsonData, new RoomProblemListTypeToken(this).getType());
                        problemList.clear();
                        problemList.addAll(problems);
                        emptyView.setVisibility(View.GONE);
                        // Attaching only while getAdapter() is null keeps a single adapter across
                        // repeated refreshes; notifyDataSetChanged then redraws from problemList.
                        if (problemListView.getAdapter() == null) {
                            problemListView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
                }
            }
        // 确认房间通过
        } else if (request.getRequestType() == 2076) {
            // A successful confirm returns RESULT_OK to the caller and closes this screen.
            if (resultData.containsKey("response_bundle_code")) {
                int code = resultData.getInt("response_bundle_code");
                if (code == 0) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                } else {
                    Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // This file starts only request code 1, but codes 2 and 3 are handled the same way. On
        // RESULT_OK, the returned Intent's roomNum replaces the field before the list is queried
        // again.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // 刷新房间
                    roomNum = intent.getStringExtra("roomNum");
                    launchRequest(RequestFactory.queryRoomProblemList(roomNum));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_left:
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            case R.id.btn_qrtg:
                confirmRoomPass();
                break;
            case R.id.btn_add_problem:
                if ("4".equals(roomState)) {
                    Toast.makeText(this, "房间为验收已通过，不能再新添加问题！", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent();
                    intent.setClass(this, RoomProblemOperActivity.class);
                    intent.putExtra("roomNum", String.valueOf(roomNum));
                    // Request code 1 brings the result back to onActivityResult, which re-queries
                    // the list when the result is RESULT_OK.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * Every problem must have state "4". The first one that does not stops the method with a toast
     * and no dialog. An empty list passes the loop, so the dialog appears for a room with no
     * problems. The two listeners are given this activity, and the static getters below expose the
     * dialog and roomNum.
     */
    private void confirmRoomPass() {
        for (RoomProblemDetail problem : problemList) {
            if (!"4".equals(problem.getState())) {
                Toast.makeText(this, "房间不全是已通过的问题！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        confirmDialog = new ConfirmDialog(this);
        TextView textView = (TextView) confirmDialog.getViewText();
        textView.setText("确认整个房间都通过吗？");
        confirmDialog.setOnPositiveListener(new RoomProblemListDismissListener(this));
        confirmDialog.setOnNegativeListener(new RoomProblemListRequestListener(this));
        confirmDialog.show();
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        super.onRequestConnectionError(request, statusCode);
        Log.v(TAG, "服务器连接失败................");
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType loadingType) {
        // The argument is ignored, and INIT_DATA is always passed up.
        super.onLoadingIndicatorShow(LoadingType.INIT_DATA);
    }

    /**
     * Reads the outer problemList directly instead of holding its own copy. Item ids are simply
     * row positions.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return problemList.size();
        }

        @Override
        public Object getItem(int position) {
            return problemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row view is reused as is; a new one is inflated only when none is
                // offered.
                convertView = inflater.inflate(R.layout.room_problem_item_layout, null);
            }

            if (problemList.size() > 0) {
                RoomProblemDetail problem = (RoomProblemDetail) getItem(position);
                TextView positionView = (TextView) convertView.findViewById(R.id.tv_fjwz);
                TextView stateView = (TextView) convertView.findViewById(R.id.tv_duty_des);
                TextView describeView = (TextView) convertView.findViewById(R.id.tv_describe);
                TextView checkView = (TextView) convertView.findViewById(R.id.tv_check_item);
                ImageView stateImg = (ImageView) convertView.findViewById(R.id.iv_state);
                String state = problem.getState();
                String stateDes = problem.getStateDes();
                // States "1" to "5" each select their own drawable. Any other state leaves 0, and
                // setBackgroundResource(0) removes the row's state background.
                int imgState = 0;
                switch (state) {
                    case "5":
                        imgState = R.drawable.wjv;
                        break;
                    case "1":
                        imgState = R.drawable.bjh;
                        break;
                    case "2":
                        imgState = R.drawable.gzh;
                        break;
                    case "4":
                        imgState = R.drawable.yjzg;
                        break;
                    case "3":
                        imgState = R.drawable.yjs;
                        break;
                }
                positionView.setText(problem.getPositionDes());
                stateView.setText(stateDes);
                stateImg.setBackgroundResource(imgState);
                // The description text and the remark are joined with no separator.
                describeView.setText(problem.getDescriptionDes() + problem.getRemark());
                checkView.setText(problem.getCheckItemDes());
            }
            return convertView;
        }
    }

    /**
     * These static accessors let classes in other packages, such as the listeners above, reach
     * private state. They return the fields themselves, not copies.
     */
    public static List getProblemList(RoomProblemListActivity activity) {
        return activity.problemList;
    }

    public static String getRoomNum(RoomProblemListActivity activity) {
        return activity.roomNum;
    }

    public static ConfirmDialog getConfirmDialog(RoomProblemListActivity activity) {
        return activity.confirmDialog;
    }
}
