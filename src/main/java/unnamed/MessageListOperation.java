/*
 * Fetches the notice list for a cell page by page, and keeps the raw reply to the request with an
 * empty minId in a local SQLite notice table keyed by the chosen community id, so the list can
 * still be shown offline. With a network it posts a "notice" action and caches the reply by
 * update-or-insert. Without one it reads the cached text back instead. In both cases the text goes
 * through the same parsing: on result code 0 the body's list becomes Notice objects via
 * MessageListTypeToken. The code is stored under bundle_extra_order_list whenever the reply has a
 * head.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取公告列表网络请求管理类 （Operation）
 * 
 */

public class MessageListOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		String cellId = request.getString("message_operation_cellid");
		String minId = request.getString("message_operation_minid");
		String pageNum = request.getString("message_operation_pagenum");
		String versonFlag = request.getString("message_operation_versionflag");
		
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.community.example/pmcs/masterController/ctrl.json");
		networkConnection.setSslValidationEnabled(true);
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		String header = "\"head\":{\"action\":\""
				+ "notice"
				+ "\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"}";
		sb.append(header);
		sb.append(",");
		// The AppUtils request header is appended inside body, as a sibling of the data object,
		// not inside data.
		String body = "\"body\":{\"data\":{\"cellid\":\""
				+ cellId+"\",\"pagenum\":\""
				+pageNum+"\",\"minid\":\""
				+ minId+"\",\"versionFlag\":\""
				+ versonFlag+"\" },"
				+ AppUtils.buildRequestHeader(context) + "}";
		sb.append(body);
		sb.append("}");
		networkConnection.setPostText(sb.toString());
		
		System.out.println("MessageListOperation  request"+sb.toString());
		// The cache key is the chosen community id from AppUtils, not the cellId sent to the
		// server, so one cached reply is kept per community.
		String comunityId = AppUtils.getChoseCommunityId(context);
		String resString=null;
		CityDatabaseHelper sqLiteHelper = new CityDatabaseHelper(context);
		// createDataBase runs before getWritableDatabase. An IOException from it is only printed,
		// and opening the database still goes ahead.
		try {
			sqLiteHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SQLiteDatabase dx = sqLiteHelper.getWritableDatabase();
		
		if (AppUtils.isNetworkAvailable(context)) {
			NetworkConnection.ConnectionResult result = networkConnection.execute();
			resString = result.body;
			// Only a request whose minId is the empty string is cached. Replies for a nonempty
			// minId are parsed and returned but never stored. minId must be non-null here, or
			// equals throws.
			if (minId.equals("")) {
				if (hasNotice(dx,comunityId)) {
					updateNotice(dx,comunityId,resString);
				}else {
					insertNotice(dx,comunityId,resString);
				}
				hasNotice(dx,comunityId);
			}
			
		}else {
			// Offline, queryContent returns the stored reply or "" when no row exists. An empty
			// string fails JSON parsing below, so the Bundle comes back empty.
			resString = queryContent(dx,comunityId);
		}

		Bundle resultBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(resString);
			if (jsonObject.has("head")) {
				String head = jsonObject.getString("head");
				Gson gson = new Gson();
				int loginres = gson.fromJson(head, ResponseHead.class)
						.getResultcode();
				// Only result code 0 puts the parsed Notice list. Any other code leaves just the
				// code in the Bundle.
				if (loginres == 0) {
					String responseBody = jsonObject.getString("body");
					JSONObject bodyObj = new JSONObject(responseBody);
					String bodyListStr = bodyObj.getString("list");
					Type type = new MessageListTypeToken(this).getType();
					ArrayList<Notice> arrayList = gson.fromJson(
							bodyListStr, type);

					resultBundle
							.putParcelableArrayList(
									"response_patro_list",
									arrayList);
				} else {
					ArrayList<Notice> arrayList = new ArrayList<Notice>();
				}
				resultBundle.putInt("bundle_extra_order_list",
						loginres);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The database is closed only after parsing, so one handle serves every cache read and
		// write in this call.
		dx.close();
		return resultBundle;
	}
	
	/**
	 * Returns whether a notice row exists for the id. It reads the content column of the first
	 * match, but only the boolean reaches the caller.
	 */
	private boolean hasNotice(SQLiteDatabase dx ,String id) {
		Cursor  cursor=dx.rawQuery("SELECT * from notice where id=?", new String[]{id});
		String s="";
		if (cursor.moveToFirst() == true) {
			int nameColumn2 = cursor.getColumnIndex("content");
			s = cursor.getString(nameColumn2);
			return true;
		}
		return false;
	}
	
	/**
	 * Adds the first cached reply for a community. The caller runs it only after hasNotice
	 * returned false.
	 */
	private void insertNotice(SQLiteDatabase dx ,String id ,String content) {
		dx.execSQL("INSERT INTO notice(id,content) values(?,?)", new Object[]{id,content});
	}
	
	/**
	 * Overwrites the cached reply text for an existing community row.
	 */
	private void updateNotice(SQLiteDatabase dx ,String id ,String content) {
		dx.execSQL("update notice set content=? where id=?", new Object[]{content,id});
	}
	
	/**
	 * Returns the content column of the first row matching the id, or "" when there is no such
	 * row.
	 */
	private String queryContent(SQLiteDatabase dx ,String id) {
		String s ="";
		Cursor  cursor=dx.rawQuery("SELECT * from notice where id=?", new String[]{id});
		if (cursor.moveToFirst() == true) {
			int nameColumn2 = cursor.getColumnIndex("content");
			s = cursor.getString(nameColumn2);
			return s;
		}else {
			return s;
		}
		
	}
}
