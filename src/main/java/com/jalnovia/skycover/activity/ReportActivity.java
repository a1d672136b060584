/*
 * Lets the user tick one or more fixed reasons and report the content item given by the contentId
 * extra. initAllMembers fills a vertical RecyclerView through ReportAdapter with the six labels
 * from getReasonList. The submit button joins the ticked labels with getSelectedReasons and
 * launches reportContent. onRequestSucess handles type 2067: on code 0 it returns result code 100
 * with result=true and finishes, and on any other code it shows the server's error message.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FlaggedText;
import unnamed.ReportAdapter;
import unnamed.RequestFactory;

public class ReportActivity extends RequestActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ReportAdapter adapter;
    private Button submitButton;
    private String contentId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_report_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        contentId = this.getIntent().getStringExtra("contentId");
        submitButton = (Button) this.findViewById(R.id.actionbar_submit);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(this);
        TextView titleView = (TextView) this.findViewById(R.id.actionbar_title);
        titleView.setText("举报");
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReportAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItems(getReasonList());

    }

    /**
     * Each reason is a new FlaggedText with only its label set; the adapter's items track which
     * ones are selected.
     */
    public List<FlaggedText> getReasonList(){
        List<FlaggedText> reasonList = new ArrayList<FlaggedText>();
        FlaggedText flaggedText = new FlaggedText();
        flaggedText.label = "淫秽色情";
        reasonList.add(flaggedText);
        flaggedText = new FlaggedText();
        flaggedText.label = "涉及国家安全";
        reasonList.add(flaggedText);
        flaggedText = new FlaggedText();
        flaggedText.label = "垃圾广告";
        reasonList.add(flaggedText);
        flaggedText = new FlaggedText();
        flaggedText.label = "政治敏感";
        reasonList.add(flaggedText);
        flaggedText = new FlaggedText();
        flaggedText.label = "人身攻击";
        reasonList.add(flaggedText);
        flaggedText = new FlaggedText();
        flaggedText.label = "虚假信息";
        reasonList.add(flaggedText);
        return reasonList;
    }

    @Override
    public void onClick(View v) {
        // The parent's click handling runs before the submit case is checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.actionbar_submit:
                // An empty string means no reason is ticked. getSelectedReasons runs twice here,
                // once for the check and once for the request argument.
                if(!getSelectedReasons().equals("")){
                    launchRequest(RequestFactory.reportContent(AppUtils.getChoseCommunityId(this),
                            AppUtils.getUserIdOrEmpty(this),getSelectedReasons(),contentId,this));
                }else {
                    Toast.makeText(this,"举报内容为空",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Walks the adapter's items in order and appends each selected label followed by a comma,
     * including after the last one. For example, ticking the first and third reasons gives
     * "淫秽色情,垃圾广告,".
     */
    public String getSelectedReasons(){
        StringBuilder sb = new StringBuilder();
        for (FlaggedText flaggedText : adapter.getItems()) {
            if(flaggedText.selected){
                sb.append(flaggedText.label+",");
            }
        }
        return sb.toString();
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        int requestType = request.getRequestType();
        if(requestType==2067){
            int code = resultData.getInt("response_report_selection");
            // Only code 0 counts as success; any other code shows the server's error message and
            // keeps the screen open.
            if(code==0){
                Intent intent = new Intent();
                intent.putExtra("result",true);
                // The result code is 100 rather than RESULT_OK, so the caller has to compare
                // against 100.
                setResult(100,intent);
                finish();
                Toast.makeText(this,"举报成功",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this,resultData.getString("response_error_message"),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
