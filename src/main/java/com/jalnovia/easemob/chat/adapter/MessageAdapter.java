/*
 * Feeds a chat conversation's messages to a list view, choosing a row layout per message kind and
 * binding text, image, voice, call, service-guide and order rows. The displayed array `messages`
 * is not read from the conversation on each bind; `addBookServices` appends synthetic guide
 * messages to `addedMessages`, and `mergeMessages` interleaves them with the conversation's
 * messages by their `messagePosition` attribute. `getView` creates or recycles a row, fills a
 * `ViewHolder`, updates ack and delivery markers, and dispatches to a type-specific bind method.
 * Bind methods also start sends, downloads and progress timers for messages in a pending state.
 * Refresh requests go through the internal handler, and static accessors expose private state to
 * the listener and callback helpers.
 */
package com.jalnovia.easemob.chat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.easemob.chat.R;
import com.jalnovia.easemob.chat.utils.SmileUtils;
import com.jalnovia.easemob.chat.widget.photoview.IMServiceItemView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.EMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import unnamed.BannerItem;
import unnamed.MessageHandler;
import unnamed.SendCallback;
import unnamed.DownloadCallback;
import unnamed.UiRunnable;
import unnamed.ImageClickListener;
import unnamed.StatusClickListener;
import unnamed.TextLongClickListener;
import unnamed.TextMessageLongClickListener;
import unnamed.OrderClickListener;
import unnamed.ImageLongClickListener;
import unnamed.ProgressTimerTask;
import unnamed.VoiceLongClickListener;
import unnamed.MessageSendCallback;
import unnamed.ViewHolder;
import unnamed.VoicePlayer;
import unnamed.ServiceCategory;
import unnamed.ImageLoadTask;
import unnamed.PasswordEncoder;
import unnamed.BitmapCache;
import unnamed.ChatImageUtils;
import unnamed.ResendCallback;

/**
 * Row views are recycled by view type, so `getItemViewType` and `createView` must classify a
 * message the same way, or a recycled row could carry the wrong layout and holder fields.
 */
public class MessageAdapter extends BaseAdapter {

	private String conversationId;
	/**
	 * Rows actually shown. This stays null after construction, so `getCount` is 0 until
	 * `addGuideMessages` or `mergeMessages` assigns it.
	 */
	public EMMessage[] messages = null;
	private Context context;
	/**
	 * One repeating progress timer per message id. It is a `Hashtable` because entries are read
	 * from the UI thread while the timers themselves run on their own threads.
	 */
	private Map<String, Timer> timers = new Hashtable<String, Timer>();

	/**
	 * Set once in the constructor to the conversation's message count at that moment; it is not
	 * updated afterwards.
	 */
	private int messageCount = 0;
	private LayoutInflater inflater;
	private Activity activity;

	// reference to conversation object in chatsdk
	private EMConversation conversation;
	private Handler uiHandler;// 外部传入的Handler
	/**
	 * Services behind the guide rows, indexed by each guide message's `position` attribute.
	 */
	private List<ServiceCategory> bookServices;
	/**
	 * Synthetic guide messages waiting to be merged into `messages`. They are not added to the
	 * conversation.
	 */
	private List<EMMessage> addedMessages;

	// banner item的图片url
	private List<String> pictures = new ArrayList<String>();

	/**
	 * Shown only for sent messages; received rows keep whatever avatar their layout provides.
	 */
	private String avatarUrl;

	/**
	 * A null banner is ignored. Each service in the banner adds one copy of the banner's
	 * `noColorPicture`, which keeps `pictures` the same length as `bookServices`.
	 */
	public void addBookServices(BannerItem banner) {
		if (banner != null) {
			Log.v("msg", "bookServices.size---->" + banner.bookServices.size());
			for (int i = 0; i < banner.bookServices.size(); i++) {
				pictures.add(banner.noColorPicture);
			}

			// This must run before `addAll`. `addGuideMessages` numbers the new guide rows from
			// the current `bookServices.size()`, so services from earlier banners keep their
			// indices.
			addGuideMessages(banner.bookServices);
			Log.v("msg", "this.addEMMessages.size()---->" + addedMessages.size());
			bookServices.addAll(banner.bookServices);
		}

	}

	/**
	 * 为每个服务生成一条引导消息，放入addedMessages
	 * 
	 * @param list
	 */
	private void addGuideMessages(List<ServiceCategory> list) {
		// Snapshots only the conversation's own messages, replacing any merged array.
		// `messages.length` is therefore the plain message count used in the offsets below.
		messages = (EMMessage[]) conversation.getAllMessages().toArray(new EMMessage[conversation.getAllMessages().size()]);
		for (int i = 0; i < list.size(); i++) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			TextMessageBody txtBody = new TextMessageBody("guide/type");
			message.setAttribute("msg_type", "guide/type");
			// Example: with 2 services already present, the new list's entries get positions 2, 3,
			// 4…, each indexing `bookServices` after the `addAll` in the caller.
			message.setAttribute("position", bookServices.size() + i);
			// Places the guide rows after all existing messages and services. Example: 2 services
			// and 10 messages give the first new guide row slot 12 in the merged list.
			message.setAttribute("messagePosition", bookServices.size() + messages.length + i);
			message.addBody(txtBody);
			addedMessages.add(message);
		}
	}

	/**
	 * 按messagePosition把插入的消息与默认消息合并，结果写入messages
	 * 
	 * @param defalutMsgs
	 */
	private void mergeMessages(EMMessage[] defalutMsgs) {
		// The merged array holds every added and every default message. Placement assumes each
		// `messagePosition` is a distinct value in 0..length-1. A position outside that range
		// leaves the added message unplaced and the final slot empty.
		EMMessage[] allMessage = new EMMessage[this.addedMessages.size() + defalutMsgs.length];
		int i = 0;
		int k = 0;
		int t = 0;
		while (i < allMessage.length) {
			// `k` is the first added message not yet consumed. Every added message whose
			// `messagePosition` equals slot `i` is written there, and each match advances the next
			// scan start.
			int added = k;
			for (int y = k; y < this.addedMessages.size(); y++) {
				Log.v("msg", "this.addEMMessages.get(k).getIntAttribute(\"messagePosition\",0)----->" + this.addedMessages.get(y).getIntAttribute("messagePosition", 0) + ",i="
						+ i);
				if (this.addedMessages.get(y).getIntAttribute("messagePosition", 0) == i) {
					allMessage[i] = this.addedMessages.get(y);
					added++;
					Log.v("msg", "加一条add信息----》" + y + "----i----->" + i);
				}
			}
			// Fills slot `i` from the defaults only when no added message claimed it. Only the
			// first unused default is taken, so defaults keep their order. Example: 2 defaults
			// plus one added message with messagePosition 1 gives default0, added, default1.
			for (int j = t; j < defalutMsgs.length; j++) {
				if (allMessage[i] == null) {
					allMessage[i] = defalutMsgs[j];
					t++;
					Log.v("msg", "加一条default信息----》" + j + "----i----->" + i);
				}
			}
			i++;
			k = added;
		}
		this.messages = allMessage;
		Log.v("msg", "allMessage.length------>" + allMessage.length);
	}

	/**
	 * Every refresh request is posted here rather than redrawing directly, so callers on any
	 * thread can ask for a refresh.
	 */
	Handler handler = new MessageHandler(this);

	/**
	 * 
	 * @param context
	 * @param conversationId
	 *            聊天记录ID
	 * @param chatType
	 *            未使用
	 * @param handler
	 * @param avatarUrl
	 *            头像地址
	 */
	public MessageAdapter(Context context, String conversationId, int chatType, Handler handler, String avatarUrl) {

		this.conversationId = conversationId;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The context must be an `Activity`. It is used for `runOnUiThread`, and voice binding
		// further requires a `ChatActivity`.
		activity = (Activity) context;
		conversation = EMChatManager.getInstance().getConversation(conversationId);
		messageCount = ((EMMessage[]) conversation.getAllMessages().toArray(new EMMessage[conversation.getAllMessages().size()])).length;
		this.uiHandler = handler;
		this.avatarUrl = avatarUrl;
		// The fields have no initializer, so both lists are created here on construction.
		if (bookServices == null) {
			bookServices = new ArrayList<ServiceCategory>();
		}
		if (addedMessages == null) {
			addedMessages = new ArrayList<EMMessage>();
		}
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public int getCount() {
		// Returns 0 until a messages array has been assigned.
		return messages == null ? 0 : messages.length;
	}

	/**
	 * 刷新页面
	 */
	public void refresh() {
		// Posts `what` 0 only when none is already queued, so a burst of `refresh()` calls
		// produces a single pending refresh.
		if (!handler.hasMessages(0)) {
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}

	/**
	 * 刷新页面
	 */
	public void refreshAll() {
		// Unlike `refresh`, this always queues both `what` 0 and `what` 1, even if earlier ones
		// are still pending.
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(1));
	}

	/**
	 * 刷新页面并带上指定的参数
	 */
	public void notifyPosition(int id) {
		handler.sendMessage(handler.obtainMessage(0));
		// `what` 2 carries the given id in `arg1`, queued after a `what` 0 refresh.
		Message msg = handler.obtainMessage(2);
		msg.arg1 = id;
		handler.sendMessage(msg);

	}

	/**
	 * get instance of EMMessage by index
	 */
	public EMMessage getMessage(int position) {
		// Positions at or past the array end, or a null array, yield null rather than throwing.
		// Negative positions are not checked.
		if (messages != null && position < messages.length) {
			return messages[position];
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {

		// View type ids run from 0 to 18, so the count is 19. Any new type constant must stay
		// below this.
		return 19;
	}

	@Override
	public int getItemViewType(int position) {
		EMMessage message = getMessage(position);
		if (message == null) {
			// -1 is the adapter's ignore value, so such rows are never recycled into other
			// positions.
			return -1;
		}
		if (message.getType() == EMMessage.Type.TXT) {
			if (getMessageKind(message) == SERVER_TYPE) {
				// Guide, order and hidden rows each share one view type for both directions, since
				// their layouts do not depend on direction.
				return message.direct == EMMessage.Direct.RECEIVE ? SERVER : SERVER;
			} else if (getMessageKind(message) == ORDER_TYPE) {
				return message.direct == EMMessage.Direct.RECEIVE ? SEND_SUCCESS : SEND_SUCCESS;
			} else if (getMessageKind(message) == HIDDEN_TYPE) {
				return message.direct == EMMessage.Direct.RECEIVE ? HIDDEN_MESSAGE : HIDDEN_MESSAGE;
			} else if (message.getBooleanAttribute("is_voice_call", false)) {
				return message.direct == EMMessage.Direct.RECEIVE ? VOICE_CALL_RCV : VOICE_CALL_SEND;
			} else if (message.getBooleanAttribute("is_video_call", false)) {
				return message.direct == EMMessage.Direct.RECEIVE ? VIDEO_CALL_RCV : VIDEO_CALL_SEND;
			} else {
				return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
			}

		}
		if (message.getType() == EMMessage.Type.IMAGE) {
			return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_PICTURE : MESSAGE_TYPE_SENT_PICTURE;

		}
		if (message.getType() == EMMessage.Type.LOCATION) {
			return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_LOCATION : MESSAGE_TYPE_SENT_LOCATION;

		}
		if (message.getType() == EMMessage.Type.VOICE) {
			return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;

		}
		if (message.getType() == EMMessage.Type.VIDEO) {
			return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO : MESSAGE_TYPE_SENT_VIDEO;
		}
		if (message.getType() == EMMessage.Type.FILE) {
			return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_FILE : MESSAGE_TYPE_SENT_FILE;
		}

		return -1;// invalid
	}

	/**
	 * The body is cast to `TextMessageBody`, so this must only be called for TXT messages.
	 */
	private int getMessageKind(EMMessage message) {
		TextMessageBody txtBody = (TextMessageBody) message.getBody();
		// 获取文本内容
		Spannable span = SmileUtils.getSmiledText(context, txtBody.getMessage());
		// A `msg_type` of "guide/type" wins. Next, received text starting with "order" is an order
		// row; the length check keeps `substring(0,5)` in range, e.g. "order:12" qualifies. Then
		// sent text starting with "hidden" is a hidden row. Anything else is UNKNOWN_TYPE, meaning
		// an ordinary text bubble.
		return message.getStringAttribute("msg_type", "").equals("guide/type") ? SERVER_TYPE
				: (message.direct == EMMessage.Direct.RECEIVE && span.toString().length() > 4 && span.toString().substring(0, 5).equals("order") ? ORDER_TYPE
						: message.direct == EMMessage.Direct.SEND && span.toString().length() > 5 && span.toString().substring(0, 6).equals("hidden") ? HIDDEN_TYPE
								: UNKNOWN_TYPE);
	}

	/**
	 * Layouts are inflated without a parent; `ListView` sets the row's layout params when it adds
	 * the view.
	 */
	private View createView(EMMessage message, int position) {
		Log.v("msg", "creatViewbyMessage....................");
		View view = null;
		switch (message.getType()) {
		case IMAGE:
			if (message.direct == EMMessage.Direct.RECEIVE) {
				view = inflater.inflate(R.layout.row_received_picture, null);
			} else {
				view = inflater.inflate(R.layout.row_sent_picture, null);
			}
			break;
		case VOICE:
			if (message.direct == EMMessage.Direct.RECEIVE) {
				view = inflater.inflate(R.layout.row_received_voice, null);
			} else {
				view = inflater.inflate(R.layout.row_sent_voice, null);
			}
			break;
		case TXT:
			if (getMessageKind(message) == SERVER_TYPE) {
				Log.v("msg", "creat server\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300bposition-->" + position);
				view = inflater.inflate(R.layout.serve_info, null);
			} else if (getMessageKind(message) == ORDER_TYPE) {
				view = inflater.inflate(R.layout.order_success, null);
			} else if (getMessageKind(message) == HIDDEN_TYPE) {
				// An empty `LinearLayout` makes hidden messages occupy a row without showing
				// anything.
				view = new LinearLayout(context);
			} else {
				if (message.direct == EMMessage.Direct.RECEIVE) {
					view = inflater.inflate(R.layout.row_received_message, null);
				} else {
					view = inflater.inflate(R.layout.row_sent_message, null);
				}
			}
			break;
		// Covers LOCATION, VIDEO, FILE and any other type, falling back to the call or plain text
		// layouts.
		default:

			if (message.getBooleanAttribute("is_voice_call", false)) {
				view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_voice_call, null) : inflater.inflate(
						R.layout.row_sent_voice_call, null);
			} else {
				view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_message, null) : inflater.inflate(
						R.layout.row_sent_message, null);
			}
		}
		return view;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EMMessage message = getMessage(position);
		ViewHolder holder = null;
		// A null message here would throw. `getView` is only called for positions below
		// `getCount`, and every slot filled by `mergeMessages` is non-null.
		ChatType chatType = message.getChatType();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = createView(message, position);
			if (message.getType() == EMMessage.Type.IMAGE) {
				// Each block swallows lookup failures, leaving holder fields null when the layout
				// lacks a matching view of that class. Later binds dereference some of these
				// fields without checking.
				try {
					holder.icon = ((ImageView) convertView.findViewById(R.id.iv_sendPicture));
					holder.arrow = (ImageView) convertView.findViewById(R.id.iv_userhead);
					holder.name = (TextView) convertView.findViewById(R.id.percentage);
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
					holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
					holder.unitText = (TextView) convertView.findViewById(R.id.tv_userid);

				} catch (Exception e) {
				}

			} else if (message.getType() == EMMessage.Type.TXT) {
				switch (getMessageKind(message)) {
				case UNKNOWN_TYPE:// unknown type
					try {
						holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
						holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
						holder.arrow = (ImageView) convertView.findViewById(R.id.iv_userhead);
						holder.name = (TextView) convertView.findViewById(R.id.tv_chatcontent);
						holder.unitText = (TextView) convertView.findViewById(R.id.tv_userid);
					} catch (Exception e) {
					}
					// Call rows override the icon and reuse `tv_chatcontent` for the call text
					// shown by `bindCallText`.
					if (message.getBooleanAttribute("is_voice_call", false)
							|| message.getBooleanAttribute("is_video_call", false)) {
						holder.icon = ((ImageView) convertView.findViewById(R.id.iv_call_icon));
						holder.name = ((TextView) convertView.findViewById(R.id.tv_chatcontent));
					}

					break;
				case SERVER_TYPE:
					try {
						holder.serviceItemView = (IMServiceItemView) convertView.findViewById(R.id.imchat_server_type_listview);
						holder.rightArrow = (ImageView) convertView.findViewById(R.id.imchat_server_type_icon);
						holder.countText = (TextView) convertView.findViewById(R.id.imchat_server_type_name);
					} catch (Exception e) {
					}

					break;
				case ORDER_TYPE:
					try {
						holder.nameText = (TextView) convertView.findViewById(R.id.imchat_order_check_detail);
					} catch (Exception e) {
					}

					break;
				}

			} else if (message.getType() == EMMessage.Type.VOICE) {
				try {
					holder.icon = (ImageView) convertView.findViewById(R.id.iv_voice);
					holder.arrow = (ImageView) convertView.findViewById(R.id.iv_userhead);
					holder.name = (TextView) convertView.findViewById(R.id.tv_length);
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
					holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
					holder.unitText = (TextView) convertView.findViewById(R.id.tv_userid);
					holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
				} catch (Exception e) {
				}

			}

			// The holder is stored on the row so a recycled `convertView` skips the view lookups.
			// This relies on recycled rows coming from the same view type.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		if (chatType == ChatType.GroupChat && message.direct == EMMessage.Direct.RECEIVE) {

			// For group messages `tv_userid` shows the sender's id; other rows leave it as the
			// layout set it.
			holder.unitText.setText(message.getFrom());
		}

		// Single-chat sent messages show exactly one marker: "acked" if read, else "delivered" if
		// delivered, else neither. These views are looked up on every bind because they are
		// optional in the layouts.
		if (message.direct == EMMessage.Direct.SEND && chatType != ChatType.GroupChat) {
			holder.descText = (TextView) convertView.findViewById(R.id.tv_ack);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_delivered);
			if (holder.descText != null) {
				if (message.isAcked) {
					if (holder.priceText != null) {
						holder.priceText.setVisibility(View.INVISIBLE);
					}
					holder.descText.setVisibility(View.VISIBLE);
				} else {
					holder.descText.setVisibility(View.INVISIBLE);
					if (holder.priceText != null) {
						if (message.isDelivered) {
							holder.priceText.setVisibility(View.VISIBLE);
						} else {
							holder.priceText.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		} else {
			// Sends a read receipt for single-chat text or location messages. Setting `isAcked`
			// afterwards keeps later rebinds of the same message from sending it again. Voice-call
			// text is excluded.
			if ((message.getType() == EMMessage.Type.TXT || message.getType() == EMMessage.Type.LOCATION) && !message.isAcked && chatType != ChatType.GroupChat
					&& !message.getBooleanAttribute("is_voice_call", false)) {
				try {
					EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
					// 发送一个已读回执
					message.isAcked = true;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Only sent messages get the user's avatar; received rows keep their layout image.
		loadAvatar(message, holder.arrow);

		switch (message.getType()) {
		// 根据消息type显示item
		case IMAGE: // 图片
			bindImageMessage(message, holder, position, convertView);

			break;

		case LOCATION: // 位置消息
			break;

		case TXT: // 文本消息
			Log.v("msg", "getView--position---->" + position);
			if (message.getBooleanAttribute("is_voice_call", false) || message.getBooleanAttribute("is_video_call", false)) {
				// Call messages bypass `getMessageKind` routing and just show their text.
				bindCallText(message, holder, position);
			} else {
				bindTextMessage(message, holder, position);
			}
			break;

		case VOICE: // 语音消息
			bindVoiceMessage(message, holder, position, convertView);
			break;
		case FILE: // 一般文件消息

			break;
		default:
			// not supported
		}

		if (message.direct == EMMessage.Direct.SEND) {
			View statusView = convertView.findViewById(R.id.msg_status);
			// A sent row's failure icon resends the message on click.
			if (statusView != null) {
				// 重发消息到服务器
				statusView.setOnClickListener(new StatusClickListener(this, position, message));
			}
		} else {
			// Long-pressing a received message's avatar offers the "Into the blacklist" action
			// through the listener.
			String st = context.getResources().getString(R.string.Into_the_blacklist);
			if (holder.arrow != null) {
				holder.arrow.setOnLongClickListener(new TextLongClickListener(MessageAdapter.this, st, position));
			}
		}

		TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
		if (timestamp != null) {
			// The first row always shows its time. Later rows hide it when
			// `DateUtils.isCloseEnough` says the previous message is close in time, so times
			// appear only at gaps.
			if (position == 0) {
				timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
				timestamp.setVisibility(View.VISIBLE);
			} else {
				// 两条消息时间离得如果稍长，显示时间
				EMMessage prevMessage = getMessage(position - 1);
				if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
					timestamp.setVisibility(View.GONE);
				} else {
					timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
					timestamp.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}

	/**
	 * 头像加载
	 * 
	 * @param message
	 * @param imageView
	 */
	private void loadAvatar(EMMessage message, ImageView imageView) {
		if (message.direct == EMMessage.Direct.SEND && imageView != null) {
			ChatImageUtils.loadImageWithPlaceholder(context, imageView, avatarUrl, R.drawable.my_center_image);

		}
	}

	/**
	 * 文本消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 */
	private void bindTextMessage(EMMessage message, ViewHolder holder, final int position) {
		switch (getMessageKind(message)) {
		case UNKNOWN_TYPE:// 初始值
			TextMessageBody txtBody = (TextMessageBody) message.getBody();
			// 获取文本内容
			Spannable span = SmileUtils.getSmiledText(context, txtBody.getMessage());
			holder.name.setText(span, BufferType.SPANNABLE);
			// Applied after setting the span, so it sees the final text.
			PasswordEncoder.apply(holder.name, context);

			// 设置Text长按事件
			holder.name.setOnLongClickListener(new TextMessageLongClickListener(this, position));

			if (message.direct == EMMessage.Direct.SEND) {
				// A sent text in any status other than SUCCESS, FAIL or INPROGRESS (for example,
				// newly created) is sent the first time its row is bound.
				switch (message.status) {
				case SUCCESS:
					holder.progressBar.setVisibility(View.GONE);
					holder.statusIcon.setVisibility(View.GONE);
					break;
				case FAIL:
					holder.progressBar.setVisibility(View.GONE);
					holder.statusIcon.setVisibility(View.VISIBLE);
					break;
				case INPROGRESS:
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.statusIcon.setVisibility(View.GONE);
					break;
				default:
					sendMessage2(message, holder);
				}
			}
			break;
		case SERVER_TYPE:
			// The guard keeps a guide message whose index is past the current services from
			// throwing; its row is left unfilled.
			int position2 = message.getIntAttribute("position", 0);
			if (bookServices.size() > position2) {
				holder.serviceItemView.setDataList(bookServices.get(position2).bookServiceItems);
				holder.serviceItemView.setHandler(uiHandler);
				holder.serviceItemView.setServiceName(bookServices.get(position2).serviceName);
				holder.countText.setText(bookServices.get(position2).serviceName);
				// `pictures` is read at the same index. It is kept the same length as
				// `bookServices` by `addBookServices`.
				ChatImageUtils.loadImage(context, holder.rightArrow, pictures.get(position2));
			}

			break;

		case ORDER_TYPE:
			TextMessageBody txtBody2 = (TextMessageBody) message.getBody();
			// 获取文本内容
			Spannable span2 = SmileUtils.getSmiledText(context, txtBody2.getMessage());
			// The order text is split on ':' and all parts go to the click listener, e.g.
			// "order:42" becomes ["order", "42"].
			String[] str = span2.toString().split(":");
			holder.nameText.setOnClickListener(new OrderClickListener(this, str));
			break;

		case HIDDEN_TYPE:
			// Hidden messages show nothing. They are only sent when still unsent, and other
			// statuses need no UI change.
			if (message.direct == EMMessage.Direct.SEND) {
				switch (message.status) {
				case SUCCESS:

					break;
				case FAIL:
					break;
				case INPROGRESS:

					break;
				default:
					sendMessage2(message, holder);
				}
			}
			break;
		default:
			break;
		}

	}

	private void bindCallText(EMMessage message, ViewHolder holder, int position) {

		TextMessageBody txtBody = (TextMessageBody) message.getBody();
		holder.name.setText(txtBody.getMessage());
	}

	/**
	 * 图片消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 * @param convertView
	 */
	private void bindImageMessage(EMMessage message, ViewHolder holder, final int position, View convertView) {
		// Tagging the progress bar with the row position lets callbacks tell whether the recycled
		// row still shows this message.
		holder.progressBar.setTag(position);
		holder.icon.setOnLongClickListener(new ImageLongClickListener(this, position));

		if (message.direct == EMMessage.Direct.RECEIVE) {
			// A received image still downloading shows a placeholder, and the download callback
			// reports progress into this holder.
			if (message.status == EMMessage.Status.INPROGRESS) {
				holder.icon.setImageResource(R.drawable.default_image);
				downloadImage(message, holder);
			} else {
				holder.progressBar.setVisibility(View.GONE);
				holder.name.setVisibility(View.GONE);
				holder.icon.setImageResource(R.drawable.default_image);
				ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
				// The full-size path comes from the remote URL and the cache key from the
				// thumbnail URL. If there is no local URL, only the placeholder is shown.
				if (imgBody.getLocalUrl() != null) {
					String path = ChatImageUtils.getImageFilePath(imgBody.getRemoteUrl());

					String remoteUrl = ChatImageUtils.getThumbnailPath(imgBody.getThumbnailUrl());

					loadImage(remoteUrl, holder.icon, path, imgBody.getRemoteUrl(), message);

				}

			}
		} else {
			String filePath = ((ImageMessageBody) message.getBody()).getLocalUrl();

			// If the local file exists, a null remote dir tells the loader to use it. Otherwise
			// "chat/image/" is passed as the remote dir.
			if (filePath != null && new File(filePath).exists()) {
				// 显示本地图片
				// 给一个本地高清路径

				loadImage(ChatImageUtils.getThumbnailPath(filePath), holder.icon, filePath, null, message);
			} else {

				loadImage(ChatImageUtils.getThumbnailPath(filePath), holder.icon, filePath, "chat/image/", message);

			}

			switch (message.status) {
			case SUCCESS:
				holder.progressBar.setVisibility(View.GONE);
				holder.name.setVisibility(View.GONE);
				holder.statusIcon.setVisibility(View.GONE);

				break;
			case FAIL:
				holder.progressBar.setVisibility(View.GONE);
				holder.name.setVisibility(View.GONE);
				holder.statusIcon.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS:

				holder.statusIcon.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.name.setVisibility(View.VISIBLE);
				// Only one timer is started per message id, so rebinding an uploading row does not
				// stack timers. It fires immediately, then every 500 ms.
				if (!timers.containsKey(message.getMsgId())) {
					// set a timer
					final Timer timer = new Timer();
					timers.put(message.getMsgId(), timer);
					timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0L, 500L);
				}

				break;
			default:

				// Any status other than SUCCESS, FAIL or INPROGRESS starts the upload here.
				uploadFile(message, holder);

			}
		}
	}

	/**
	 * 语音消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 * @param convertView
	 */
	private void bindVoiceMessage(EMMessage message, ViewHolder holder, final int position, View convertView) {
		VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
		// Shows the length followed by a double quote, e.g. 5 becomes 5".
		holder.name.setText(voiceBody.getLength() + "\"");
		holder.icon.setOnClickListener(new VoicePlayer(message, holder.icon, holder.pictureView, this, activity, conversationId));
		holder.icon.setOnLongClickListener(new VoiceLongClickListener(MessageAdapter.this, position));
		// Animates only the row whose id matches the activity's `playingMessageId` while the
		// player reports playing. All other rows show the static icon, so a recycled row never
		// inherits an animation.
		if (((ChatActivity) activity).playingMessageId != null && ((ChatActivity) activity).playingMessageId.equals(message.getMsgId()) && VoicePlayer.playing) {
			if (message.direct == EMMessage.Direct.RECEIVE) {
				holder.icon.setImageResource(R.anim.voice_from_icon);
			} else {
				holder.icon.setImageResource(R.anim.voice_to_icon);
			}
			AnimationDrawable voiceAnimation = (AnimationDrawable) holder.icon.getDrawable();
			voiceAnimation.start();
		} else {
			if (message.direct == EMMessage.Direct.RECEIVE) {
				holder.icon.setImageResource(R.drawable.chatfrom_voice_playing);
			} else {
				holder.icon.setImageResource(R.drawable.chatto_voice_playing);

			}
		}

		if (message.direct == EMMessage.Direct.RECEIVE) {
			// The unread dot shows until the message is marked listened.
			if (message.isListened()) {
				// 隐藏语音未听标志
				holder.pictureView.setVisibility(View.INVISIBLE);
			} else {
				holder.pictureView.setVisibility(View.VISIBLE);

			}
			System.err.println("it is receive msg");
			if (message.status == EMMessage.Status.INPROGRESS) {
				holder.progressBar.setVisibility(View.VISIBLE);
				System.err.println("!!!! back receive");
				((FileMessageBody) message.getBody()).setDownloadCallback(new MessageSendCallback(this, holder));
			} else {
				holder.progressBar.setVisibility(View.INVISIBLE);
			}

			// Received voice messages stop here; the send-status handling below applies only to
			// sent ones.
			return;
		}

		// until here, deal with send voice msg
		switch (message.status) {
		case SUCCESS:
			holder.progressBar.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.GONE);

			break;
		case FAIL:
			holder.progressBar.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.statusIcon.setVisibility(View.GONE);
			break;
		default:
			// Like text, a sent voice message not yet in SUCCESS, FAIL or INPROGRESS is sent on
			// first bind.
			sendMessage2(message, holder);
		}
	}

	/**
	 * 上传数据
	 * 
	 * @param message
	 * @param holder
	 */
	public void sendMessage2(EMMessage message, ViewHolder holder) {
		// The holder fields are null-checked because hidden rows reach here with an empty layout.
		if (holder.statusIcon != null) {
			holder.statusIcon.setVisibility(View.GONE);
		}
		if (holder.progressBar != null) {
			holder.progressBar.setVisibility(View.VISIBLE);
		}
		long st = System.currentTimeMillis();
		// The send is asynchronous. `SendCallback` gets the holder so it can update this row's
		// status views when the send finishes.
		EMChatManager.getInstance().sendMessage(message, new SendCallback(this, message, holder));

	}

	/**
	 * load image into image view
	 * 
	 * @param thumbernailPath
	 * @param iv
	 * @return the image exists or not
	 */
	private boolean loadImage(String thumbernailPath, ImageView iv, String localFullSizePath, String remoteDir, EMMessage message) {
		EMLog.d("###", "local = " + localFullSizePath + " remote: " + remoteDir);
		// first check if the thumbnail image already loaded into cache
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(thumbernailPath);
		if (bitmap != null) {
			// thumbnail image is already loaded, reuse the drawable
			iv.setImageBitmap(bitmap);
			iv.setClickable(true);
			// The click listener is attached only on a cache hit. On a miss, the load task
			// receives the same values and the image view.
			iv.setOnClickListener(new ImageClickListener(this, localFullSizePath, message, remoteDir));
		} else {

			new ImageLoadTask().execute(thumbernailPath, localFullSizePath, remoteDir, message.getChatType(), iv, activity, message);

		}

		// The result is always true, whether the bitmap came from the cache or was handed to the
		// task.
		return true;
	}

	/**
	 * 显示图片下载进度
	 * 
	 * @param message
	 * @param holder
	 */
	private void downloadImage(EMMessage message, ViewHolder holder) {

		System.err.println("!!! show download image progress");

		FileMessageBody imgBody = (FileMessageBody) message.getBody();
		if (holder.progressBar != null)
			holder.progressBar.setVisibility(View.VISIBLE);
		if (holder.name != null)
			holder.name.setVisibility(View.VISIBLE);
		// Progress is reported through the callback. This method only makes the progress views
		// visible first.
		imgBody.setDownloadCallback(new DownloadCallback(this, message, holder));
	}

	/**
	 * 上传数据
	 * 
	 * @param message
	 * @param holder
	 */
	private void uploadFile(EMMessage message, ViewHolder holder) {

		try {
			String toChatUsername = message.getTo();
			// 更改界面样式

			holder.statusIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.name.setVisibility(View.VISIBLE);
			// Resets the percentage text before sending, so a resend starts from 0% rather than a
			// stale value.
			holder.name.setText("0%");
			long st = System.currentTimeMillis();
			// Any exception from starting the send is only printed; the row keeps showing
			// progress.
			EMChatManager.getInstance().sendMessage(message, new ResendCallback(this, holder));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 在UI线程中更新ui上的消息发送状态
	 * 
	 * @param message
	 * @param holder
	 */
	private void runOnUiThread(EMMessage message, ViewHolder holder) {
		// Posts the status update to the UI thread, since send and download callbacks may run
		// elsewhere.
		activity.runOnUiThread(new UiRunnable(this, message, holder));
	}

	/**
	 * Kinds returned by `getMessageKind`. They are distinct from the view type ids below.
	 */
	private static final int SERVER_TYPE = 1;
	private static final int ORDER_TYPE = 2;
	private static final int HIDDEN_TYPE = 3;
	private static final int UNKNOWN_TYPE = 0;

	// 各种item类型
	private static final int SERVER = 18;

	private static final int SEND_SUCCESS = 17;
	// 不显示
	private static final int HIDDEN_MESSAGE = 16;

	private static final int VOICE_CALL_SEND = 12;
	private static final int VOICE_CALL_RCV = 13;
	private static final int VIDEO_CALL_SEND = 14;
	private static final int VIDEO_CALL_RCV = 15;

	private static final int MESSAGE_TYPE_RECV_TXT = 0;
	private static final int MESSAGE_TYPE_SENT_TXT = 1;
	private static final int MESSAGE_TYPE_SENT_LOCATION = 3;
	private static final int MESSAGE_TYPE_RECV_LOCATION = 4;
	private static final int MESSAGE_TYPE_SENT_VOICE = 6;
	private static final int MESSAGE_TYPE_RECV_VOICE = 7;
	private static final int MESSAGE_TYPE_SENT_VIDEO = 8;
	private static final int MESSAGE_TYPE_RECV_VIDEO = 9;
	private static final int MESSAGE_TYPE_SENT_FILE = 10;
	private static final int MESSAGE_TYPE_RECV_FILE = 11;
	private static final int MESSAGE_TYPE_RECV_PICTURE = 5;
	private static final int MESSAGE_TYPE_SENT_PICTURE = 2;

	/**
	 * Static accessors let the helper classes in the `unnamed` package reach the adapter's private
	 * state and methods.
	 */
	public static EMConversation getConversation2(MessageAdapter adapter) {
		return adapter.conversation;
	}

	public static void runOnUi(MessageAdapter adapter, EMMessage message, ViewHolder holder) {
		adapter.runOnUiThread(message, holder);
	}

	/**
	 * Gives outside callers access to the private merge, which replaces `messages`. A refresh is
	 * still needed for the list to redraw.
	 */
	public static void mergeMessages(MessageAdapter adapter, EMMessage[] defalutMsgs) {
		adapter.mergeMessages(defalutMsgs);
	}

	/**
	 * Returns the live list, not a copy, so changes made through it affect the guide rows.
	 */
	public static List getBookServices(MessageAdapter adapter) {
		return adapter.bookServices;
	}

	public static Activity getActivity(MessageAdapter adapter) {
		return adapter.activity;
	}

	public static Handler getHandler(MessageAdapter adapter) {
		return adapter.uiHandler;
	}

	public static Context getContext(MessageAdapter adapter) {
		return adapter.context;
	}

}
