/*
 * Lists the user's door keys in a pull-to-refresh list and opens the chosen door through AppState
 * and the SDK's virtual keys. Keys are cached per user and community. loadKeys fetches from the
 * server when the stored day differs from today or the cache is empty, and otherwise parses the
 * cache. Each open outcome is added to a cached record string, which syncRecords uploads and which
 * is emptied after a successful upload. The busy flag lets only one open attempt run at a time:
 * onKeySelected sets it and the result callbacks clear it.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.KeyAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.CacheFiles;
import unnamed.DoorEventListener;
import unnamed.DoorLockInfo;
import unnamed.KeySelectCallback;
import unnamed.OpenDoorHandler;
import unnamed.OpenDoorTypeToken;
import unnamed.RequestFactory;
import unnamed.ToastUtil;

/**
 * 开门主界面.
 */

public class OpenDoorActivity extends RequestActivity implements KeySelectCallback, DoorEventListener,IXListViewListener{

    protected String tag = getClass().getSimpleName();
    private TextView titleView;
    private Context context=this;
    /**
     * The title of the door being opened, used as the prefix of the error toast.
     */
    protected String doorTitle;
    private XListView listView;
    private KeyAdapter adapter;
    private List<DoorLockInfo> keys;
    /**
     * The key that saveRecord writes a record for. saveRecord sets it to null afterwards, so a
     * later callback for the same attempt records nothing unless updateKeyStatus sets it again.
     */
    private DoorLockInfo selectedKey;
    protected boolean busy;
    private SoundPool soundPool;
    private SharedPreferences prefs;

    Handler handler  = new OpenDoorHandler(this);

    public static Context getActivityContext (OpenDoorActivity openDoorActivity){
        return openDoorActivity.context;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_opendoor;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        busy = false;
        AppState.init((Context) this);
        AppState.setActivity((Activity) this);
        AppState.setEnabled(true);
        listView = (XListView) findViewById(R.id.listView);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(formatRefreshTime());
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new KeyAdapter(this, this);
        listView.setAdapter(adapter);
        keys = new ArrayList<DoorLockInfo>();
        loadKeys();
        initTitle();
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // playSound plays sound ID 1, so it relies on this being the pool's first load.
        soundPool.load(this, R.raw.success, 1);
    }

    private void initTitle() {
        titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText("手机开门");
    }

    /**
     * Works on whole days using today's "yyyy-MM-dd" string. Today is stored before the request is
     * sent, so while the cache is not empty the server is asked at most once per day, whether or
     * not the request succeeds.
     */
    private void loadKeys(){
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = format.format(date);

        prefs= this.getSharedPreferences( "shared_prefs_miaodou_file", MODE_PRIVATE);
        String udate_data = prefs.getString("udate_data","");
        try {
            String json = CacheFiles.readFreshCache("OpenDoorActivity"+AppUtils.getUserId(this)+ AppUtils.getChoseCommunityId(this));

            if(!udate_data.equals(currentDate) || "".equals(json) || json == null){
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("udate_data",currentDate);
                edit.commit();
                //密钥请求、后台请求时确定是否有更新
                launchRequest(RequestFactory.getMiaodouKeys(AppUtils.getUserId(this),AppUtils.getChoseCommunityId(this)));
                //同步开门记录
                syncRecords();
            }else{
                loadKeysFromJson(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从缓存中加载钥匙列表.
     * @param json
     */
    public void loadKeysFromJson(String json) {
        // A null or empty argument re-reads the cache file. Gson parses the JSON into a
        // DoorLockInfo list with the type token, and the list, adapter and virtual keys are all
        // replaced. Any exception is only logged, leaving the previous keys in place.
        try {
            if(json == null || "".equals(json))
                json = CacheFiles.readFreshCache("OpenDoorActivity"+AppUtils.getUserId(this)+ AppUtils.getChoseCommunityId(this));
            List<DoorLockInfo> keysFromFile =
                    new Gson().fromJson(json, new OpenDoorTypeToken(this).getType());
            keys = keysFromFile;
            adapter.clear();
            adapter.updateItems(keysFromFile);
            setVirtualKeys(keysFromFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步开门记录
     */
    public void syncRecords(){
        try {
            // Uploads the cached comma-joined record string as it is. The cache is emptied only
            // when the upload response arrives.
            String recordJson = CacheFiles.readCache("OpenDoorRecord"+AppUtils.getUserId(this)+ AppUtils.getChoseCommunityId(this));
            launchRequest(RequestFactory.uploadOpenDoorRecords(recordJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        // Every response stops the refresh and load-more indicators and updates the shown refresh
        // time.
        super.onRequestSucess(request, resultData);
        //下拉刷新停止、显示刷新时间
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(formatRefreshTime());
        if(request.getRequestType() == 65376){
            // In the branch that carries the key list, needUpdate "0" means the server JSON is
            // cached and its parcelable list is shown. Any other value reloads the keys from the
            // cache.
            String needUpdate = resultData.getString("needUpdate");
            if(needUpdate.equals("0")){
                String json = resultData.getString("response_miaodou_key_json");
                CacheFiles.writeCache("OpenDoorActivity"+AppUtils.getUserId(this)+AppUtils.getChoseCommunityId(this),json);
                List<DoorLockInfo> keysFromFile = resultData
                        .getParcelableArrayList("response_miaodou_key_list");
                keys = keysFromFile;
                adapter.clear();
                adapter.updateItems(keysFromFile);
                setVirtualKeys(keysFromFile);
            }else{
                loadKeysFromJson("");
            }
        } else if(request.getRequestType() == 65379){
            //同步成功清空记录
            CacheFiles.writeCache("OpenDoorRecord"+AppUtils.getUserId(this)+AppUtils.getChoseCommunityId(this),"");
        }
    }

    /**
     * Builds one SDK virtual key per DoorLockInfo and replaces AppState.virtualKeys as a whole.
     */
    private void setVirtualKeys(List<DoorLockInfo> keys){
        List<MDVirtualKey> _keys = new ArrayList<MDVirtualKey>();
        for (DoorLockInfo keyinfo : keys){
            MDVirtualKey vkey = AppState.makeVirtualKey(this, keyinfo.userId, keyinfo.lockName, keyinfo.community, keyinfo.keyCode);
            _keys.add(vkey);
        }

        AppState.virtualKeys = _keys;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered again on each resume, so the door callbacks reach this
        // activity.
        AppState.setListener((DoorEventListener) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.release();
    }

    private void handleOpenSuccess() {
    	showOpenSuccess();
    	busy = false;
    }

    /**
     * Shows the failure toast only when failed is true, and clears busy in both cases.
     */
    public void handleResult(boolean failed){
        if (failed){
        	showOpenFailed();
        }
        busy = false;
    }

    private void handleOpenError(){
        showOpenError();
        busy = false;
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onKeyAdded(MDVirtualKey mdVirtualKey) {
        AppState.addKey(mdVirtualKey);
    }

    @Override
    public void onKeyStatusChanged(int status, MDVirtualKey mdVirtualKey) {
        // Only status 1008 is acted on. The key is found by its lock name, a record with status
        // "0" is saved, and success is shown.
        if(status == 1008){
            updateKeyStatus(mdVirtualKey.name,"0");
            handleOpenSuccess();
    	}
    }

    @Override
    public void onStatusChanged(int status, int code) {
        // Most listed codes go to handleResult(true). -2003 shows the error toast with the door
        // title, and -2002 shows its own toast. A code not listed leaves busy set. Every call then
        // saves a record with status "1" and the code as text, but only if selectedKey is still
        // set.
        switch (code) {
            case -2008:
            case -2009:
            case -3001:
            case -3002:
            case -1000:
            	handleResult(true);
                break;
            case -2007:
            case -2006:
            case 0:
            	handleResult(true);
                break;
            case -2005:
            case -2004:
            case -2001:
            	handleResult(true);
                break;
            case -2003:
                handleOpenError();
                break;
            case -2002:
              ToastUtil.showResource(this, R.string.the_device_open_failed);
              busy = false;
              break;
        }
        saveRecord("1", code+"");
    }

    protected void playSound() {
        // Plays sound ID 1 at full volume on both channels, with no loop and at normal rate.
        soundPool.play(1, 1, 1, 0, 0, 1);
    }

    protected void showOpenSuccess() {
    	ToastUtil.showResource(this, R.string.opendoor_success);
        playSound();
    }

    protected void showOpenFailed() {
    	ToastUtil.showResource(this, R.string.open_failed);
    }

    protected void showOpenError() {
    	// A null door title becomes an empty prefix, so the toast still shows the failure text.
    	String msg = null;
    	if (doorTitle == null)
    		msg = "";
    	else
    		msg = doorTitle;
    	
    	msg = msg + getString(R.string.please_making_make_door_failed);
    	ToastUtil.showMessage(this, msg);
    }

    @Override
    public void onKeySelected(DoorLockInfo keyInfo) {
        // Taps are ignored while an attempt is running. The key and its title are kept so that
        // later callbacks can record and report the outcome.
        if (busy)
            return;
        busy = true;
        selectedKey = keyInfo;
        doorTitle = keyInfo.doorTitle;
        AppState.openDoor(this,keyInfo.userId,keyInfo.lockName, keyInfo.community,keyInfo.keyCode);
    }

	@Override
	public void onRefresh() {
		// Refresh and load-more both send message 1 to the handler. Load-more is disabled in
		// initAllMembers.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onLoadMore() {
		handler.sendEmptyMessage(1);
	}

	private String formatRefreshTime()
    {
    	// Gives the refresh label in month-day hour:minute form.
    	SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    	return sdf.format(new Date());
    }

    private void updateKeyStatus(String key_code,String status) {
        // The SDK key name is matched against lockName and the first match wins. With no match,
        // nothing is recorded.
        for(DoorLockInfo k:keys){
            if (key_code.equals(k.lockName)){
                selectedKey = k;
                doorTitle = k.doorTitle;
                saveRecord(status, "");
                break;
            }
        }
    }

    /* 缓存开门记录，待同步 */
    private void saveRecord(String status,String code) {
        // Builds one JSON object by string concatenation and adds it to the cached string with a
        // comma. The cache therefore holds "{...},{...}" with no surrounding brackets. The first
        // record is stored alone, with no leading comma.
        if (selectedKey != null){
            String record = "{\"deviceId\":\""+selectedKey.deviceId+
                    "\",\"userId\":\""+AppUtils.getUserId(context)+
                    "\",\"operateTime\":\""+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())+
                    "\",\"errorCode\":\""+code+
                    "\",\"deviceType\":\"0\",\"operateStatus\":\""+status+
                    "\"}";

            String oldRecord ="";
            try {
                oldRecord = CacheFiles.readCache("OpenDoorRecord"+AppUtils.getUserId(this)+ AppUtils.getChoseCommunityId(this));
                if(oldRecord!=null && !oldRecord.equals(""))
                    oldRecord = oldRecord+","+record;
                else
                    oldRecord = record;
                CacheFiles.writeCache("OpenDoorRecord"+AppUtils.getUserId(this)+AppUtils.getChoseCommunityId(this),oldRecord);
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectedKey = null;
        }
    }

}
