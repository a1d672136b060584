/*
 * Loads the home page's rotating-image layout for a cell and city, keeping the last response for
 * each cell in a local SQLite notice table. When online, it posts an obtainPolling envelope and
 * then inserts or updates that cell's cached row. When offline, it reads the cached text instead.
 * Either text is then parsed: on result code 0, body.list becomes LayoutTree objects via
 * HomePollingPatroListToken, body.data becomes a CommPopularity, and the raw body string is kept
 * as well. The database is opened after copyDataBase and closed once parsing is done.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页图片
 */
public class HomePollingFigureOperation implements RequestService.Operation {
	private static final String TAG = HomePollingFigureOperation.class.getSimpleName();
	
	@Override
	public Bundle execute(Context context, Request request) {
		
		String cellid = request.getString("shouyeimageoperation_cellid");
		String city = request.getString("shouyeimageoperation_city");
		NetworkConnection networkConnection1 = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		
		String postData="{" +
				"\"head\":{" +
					"\"action\":\"obtainPolling\"," +
					"\"resultCode\":\"0\"," +
					"\"errorMsg\":\"OK!\"" +
				"}," +
				"\"body\":{" +
					"\"data\":{\"cellId\":\""+cellid+"\",\"city\":\""+city+"\"},"+ AppUtils.buildRequestHeader(context)+
				"}" +
			"}";
		networkConnection1.setPostText(postData);
		AppLog.logVerbose(TAG, "HomePollingFigureOperation request>>>"+postData);
		networkConnection1.setSslValidationEnabled(true);
		boolean online = AppUtils.isNetworkAvailable(context);
		// Offline, response stays null here and is replaced from the cache below.
		String response = online ? networkConnection1.execute().body : null;
		AppLog.logVerbose(TAG, "HomePollingFigureOperation response>>>"+response);
		
		// cache the response per cell, and fall back to the cached copy when offline
		CityDatabaseHelper noticeDatabaseHelper=new CityDatabaseHelper(context);
		
		try {
			// Runs before the database is opened; an IOException is only printed, and opening
			// still goes ahead.
			noticeDatabaseHelper.copyDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SQLiteDatabase noticeOperation = noticeDatabaseHelper
				.getWritableDatabase();
		if(online){
			AppLog.logVerbose(TAG, "有网络!");
		  // Works as an upsert keyed by cell id: an existing row is overwritten, otherwise a new
		  // one is added, so this method adds at most one row per cell.
		  if (hasNotice(noticeOperation, cellid)) {
			updateNotice(noticeOperation, cellid, response);
		  } else {
			insertNotice(noticeOperation, cellid, response);
		  }
		  
		}else{
		  AppLog.logVerbose(TAG, "无网络!");
			// With no cached row this yields an empty string, which new JSONObject rejects; the
			// JSONException is caught and an empty Bundle is returned.
			response = getNoticeContent(noticeOperation, cellid);
		}	
		
		List<LayoutTree> shouyelistdatas = null;
	    		Bundle bundle = new Bundle();
		
		try {
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject.has("head")) {
				String strhead = jsonObject.getString("head");
			
				Gson gson = new Gson();
				ResponseHead dym = gson.fromJson(strhead, ResponseHead.class);
				int resultcode = dym.getResultcode();
				String strErrormsg = dym.getErrormsg();
				if(resultcode==0) {
					String strbody = jsonObject.getString("body");
					AppLog.logDebug("轮训图body", strbody);
					JSONObject jsonbody = new JSONObject(strbody);
					String strdata = jsonbody.getString("list");
					
					shouyelistdatas = gson.fromJson(strdata,
							new HomePollingPatroListToken(this).getType());
					bundle.putParcelableArrayList(
							"response_patro_list",
							(ArrayList<LayoutTree>) shouyelistdatas);
					bundle.putString("response_patro_body", strbody);
				
					// If body has no data member, getString throws here: the list already stored
					// stays in the Bundle, but the result code is never written.
					CommPopularity popularity=gson.fromJson(jsonbody.getString("data"),CommPopularity.class);
					bundle.putParcelable("response_comm_popularity", popularity);
				}else {
					shouyelistdatas = new ArrayList<LayoutTree>();
				}
				
				// The code and the head's error message are both stored for every parsed head,
				// whether it reports success or not.
				bundle.putInt("response_polling_figure",
						resultcode);
				bundle.putString("response_error_message",
						strErrormsg);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
		noticeOperation.close();
		return bundle;
	}
	
	/**
	 * Returns the cached shouyecontent text for the cell id, or an empty string when no row
	 * matches.
	 */
	private String getNoticeContent(SQLiteDatabase helper, String id) {
		String result = "";
		Cursor cursor = helper.rawQuery(
				"SELECT * from notice where id=?",
				new String[] { id });
		if (cursor.moveToFirst()) {
			result = cursor.getString(cursor.getColumnIndex("shouyecontent"));
		}
		return result;
	}

	/**
	 * True when moveToFirst finds a row for this cell id; an empty cursor gives false.
	 */
	private boolean hasNotice(SQLiteDatabase helper, String id) {
		boolean result = false;
		Cursor cursor = helper.rawQuery("SELECT * from notice where id=?",
				new String[] { id });
		if (cursor.moveToFirst()) {
			result = true;
		}
		return result;
	}
	
	private void insertNotice(SQLiteDatabase helper, String id, String content) {
		helper.execSQL("INSERT INTO notice(id,shouyecontent) values(?,?)",
				new Object[] { id, content });
	}

	private void updateNotice(SQLiteDatabase helper, String id, String content) {
		helper.execSQL("update notice set shouyecontent=? where id=?",
				new Object[] { content, id });
	}

}
