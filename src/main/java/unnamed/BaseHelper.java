/*
 * Holds one chat helper for the app. The subclass constructor registers itself as the instance;
 * init then stores the context, the SessionModel from createDataHelper and a Notifier around
 * createNotifier, and runs the initialize and registerCallReceiver hooks. login reads the user
 * from that model and the password from default preferences, and Notifier reads the model's silent
 * flag and the same context, so init must run before either. Subclasses supply the model, the
 * notification texts and the reset, logout and init callbacks.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * Base of the chat (Easemob) helper: one instance, set up once by init with its settings model
 * and notification texts; logs in with the saved user and shows new-message notifications.
 */
public abstract class BaseHelper {

	private static BaseHelper instance;

	protected Context appContext;
	protected SessionModel dataModel;
	private Notifier notifier;
	private String currentUser;
	private boolean initialized;

	protected BaseHelper() {
		// The last helper built replaces any earlier one, and getInstance gives null until some
		// subclass has been constructed.
		instance = this;
	}

	public static BaseHelper getInstance() {
		return instance;
	}

	/** Sets the helper up on the first call; later calls do nothing. */
	public synchronized void init(Context context) {
		if (initialized) {
			return;
		}
		// The application context is kept where there is one, so the helper does not hold the
		// given, possibly short-lived, context. If getApplicationContext gives null, the given
		// context is kept instead.
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		dataModel = createDataHelper();
		notifier = new Notifier(createNotifier());
		initialize();
		registerCallReceiver();
		// The flag is set only after the hooks return, so an exception in one leaves the helper
		// uninitialized and a later init runs everything again.
		initialized = true;
	}

	protected void initialize() {
	}

	protected void registerCallReceiver() {
	}

	protected abstract SessionModel createDataHelper();

	protected abstract MessageNotifier createNotifier();

	public abstract InitCallback createInitCallback();

	protected abstract void onReset();

	protected abstract void onLogout();

	public SessionModel getSessionData() {
		return dataModel;
	}

	public SessionModel getModel() {
		return dataModel;
	}

	/**
	 * Logs in to the chat server with the saved username and the password saved by
	 * SessionModel.setPassword.
	 */
	public void login(EMCallBack callback) {
		// currentUser changes before the call whether or not the login succeeds; the result goes
		// only to the callback.
		currentUser = dataModel.getUsername();
		String password = PreferenceManager.getDefaultSharedPreferences(appContext).getString("pwd", null);
		EMChatManager.getInstance().login(currentUser, password, callback);
	}

	/** Logged in once the chat SDK has a user (the chat login or ChatActivity logs in there). */
	public boolean isLoggedIn() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public Notifier getNotifier() {
		return notifier;
	}

	/**
	 * Shows a chat message as a notification, with the texts, icon and screen the provider gives
	 * (the app's name and icon where it gives none); nothing when the model is silent.
	 */
	public class Notifier {

		/**
		 * With one fixed id, each new message replaces the previous notification rather than
		 * adding another; the id is also the pending intent's request code.
		 */
		private static final int NOTIFY_ID = 341;
		private final MessageNotifier provider;

		Notifier(MessageNotifier provider) {
			this.provider = provider;
		}

		public void onNewMessage(EMMessage message) {
			if (dataModel.isSilent()) {
				return;
			}
			String title = provider.getTitle(message);
			if (title == null) {
				title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
			}
			int icon = provider.getSmallIcon(message);
			if (icon == 0) {
				icon = appContext.getApplicationInfo().icon;
			}
			Intent intent = provider.createIntent(message);
			// Because the request code is always the same, FLAG_UPDATE_CURRENT makes the reused
			// pending intent carry the newest message's extras.
			PendingIntent pending = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new Notification.Builder(appContext).setSmallIcon(icon)
					.setContentTitle(title).setContentText(provider.getContent(message))
					.setContentIntent(pending).setAutoCancel(true).build();
			((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID,
					notification);
		}
	}
}
