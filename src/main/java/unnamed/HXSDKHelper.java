/*
 * A lazily created singleton that extends BaseHelper with this app's chat pieces. It wraps login
 * callbacks, registers a call broadcast receiver and a global HXEventListener, and supplies a
 * NotifierProvider, a NotificationSettings data model and a ChatInitCallback from its factory
 * methods. It also holds the activities list and the unread listener that HXEventListener reads
 * when a new message arrives. In the shown code, the event listener is registered inside
 * registerCallReceiver, so its timing follows whenever BaseHelper calls that method.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentFilter;

import com.jalnovia.easemob.chat.receiver.CallReceiver;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HXSDKHelper extends BaseHelper {
	/**
	 * EMEventListener
	 */
	protected EMEventListener eventListener = null;
	/**
	 * Newest first: addActivity inserts at index 0 and skips an activity already present, so it
	 * never adds a duplicate.
	 */
	List<Activity> activities = new ArrayList<Activity>();
	private CallReceiver callReceiver;
	/**
	 * 未读消息监听
	 */
	UnreadListener unreadListener;
	

    /**
     * The private constructor leaves getInstance as the way to obtain the helper.
     */
    private HXSDKHelper(){}
	/**
	 * singleton instance
	 */
	private static HXSDKHelper instance;

	private Map<String, Object> params;
	
	public void setParams(Map<String, Object> params){
		this.params =params;
	}
	
	/**
	 * 
	 * @return instance of HXSDKHelper
	 */
	public static HXSDKHelper getInstance() {
		// The first call creates the instance, and every later call returns that same object.
		if (instance == null) {
			instance = new HXSDKHelper();
		}
		return instance;
	}

	public void addActivity(Activity act) {
		if (!activities.contains(act)) {
			activities.add(0, act);
		}
	}

	public void removeActivity(Activity act) {
		activities.remove(act);
	}

	@Override
	protected void initialize() {
		super.initialize();

	}

	@Override
	public void login(EMCallBack callback) {
		// The caller's callback is wrapped in a LoginCallbackWrapper built with this helper before
		// BaseHelper's login receives it.
		super.login(new LoginCallbackWrapper(this,callback));
	}

	@Override
	public SessionModel getSessionData() {
		// Returns the same object as getModel, typed as SessionModel.
		return getModel();
	};

	@Override
	protected void registerCallReceiver() {
		super.registerCallReceiver();
		// 注册通话广播接收者
		IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance()
				.getIncomingCallBroadcastAction());
		// The receiver object is created once and reused, but registerReceiver runs on every call
		// to this method.
		if (callReceiver == null) {
			callReceiver = new CallReceiver();
		}

		//注册通话广播
		appContext.registerReceiver(callReceiver, callFilter);
		// The global event listener is registered after the call receiver.
		registerEventListener2();
	}
	/**
	 * 全局事件监听
	 */
	protected void registerEventListener2()
	{
		// Each call creates a new HXEventListener and stores it in the field before registering
		// it.
		eventListener = new HXEventListener(this);
		EMChatManager.getInstance().registerEventListener(eventListener);
	}

	@Override
	protected void onReset() {
		
	}

	@Override
	protected MessageNotifier createNotifier() {
		return new NotifierProvider(this);
	}

	@Override
	protected void onLogout() {
	}

	

	@Override
	protected SessionModel createDataHelper() {
		return new NotificationSettings(appContext);
	}

	@Override
	public InitCallback createInitCallback() {
		return new ChatInitCallback(this);
	}
	
	/**
	 * The cast holds because createDataHelper returns a NotificationSettings.
	 */
	public NotificationSettings getModel(){
		return (NotificationSettings) dataModel;
	}
	public void setUnreadListener(UnreadListener unreadListener){
		this.unreadListener=unreadListener;
	}
	
}
