/*
 * Renders a list of comments. Each row shows an avatar, the user name, a relative comment time and
 * the content, prefixed with an @mention when the comment names a reviewed person. The content
 * passes through emoji replacement and then ContentFormatter before display. The constructor takes
 * the caller's Handler. Each row's comment icon gets a click listener built from this adapter and
 * the row position, and the static accessors expose the handler and the live list to such code.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.CircularImage;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntegralExchangeClickListener;
import unnamed.CommentItem;
import unnamed.AsyncImageLoader;
import unnamed.DateTimeUtils;
import unnamed.ViewFinder;
import unnamed.EmojiHelper;
import unnamed.ContentFormatter;

/**
 * 评论列表适配器
 * 
 */
public class IntegralExchangeAdapter extends android.widget.BaseAdapter {

	private LayoutInflater mInflater;

	private List<CommentItem> mData;// 列表data

	private Handler mHandler;

	private Context mContext;

	public static Handler getHandler(IntegralExchangeAdapter adapter) {
		return adapter.mHandler;
	}

	/**
	 * Returns the backing list itself with a raw type, not a copy.
	 */
	public static List getData(IntegralExchangeAdapter adapter) {
		return adapter.mData;
	}

	public IntegralExchangeAdapter(Context context, Handler handler) {
		mHandler = handler;
		mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mData = new ArrayList<CommentItem>();
	}

	@Override
	public int getCount() {
		int count = mData.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentItem commentTarget = mData.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_comment, null);
		}
		// Views are found through findViewCached on every bind instead of a holder stored in the
		// tag.
		CircularImage user_img = ViewFinder.findViewCached(convertView,
				R.id.user_img);
		TextView user_name = ViewFinder.findViewCached(convertView,
				R.id.user_name);
		TextView comment_time = ViewFinder.findViewCached(convertView,
				R.id.comment_time);
		TextView comment_content = ViewFinder.findViewCached(convertView,
				R.id.comment_content);
		ImageView user_comment_icon = ViewFinder.findViewCached(convertView,
				R.id.user_comment_icon);

		// 显示头像
		AsyncImageLoader.displayImageWithStub(user_img,
				commentTarget.getUserHeading(), R.drawable.default_heading,
				true, true);
		// 显示用户名
		user_name.setText(commentTarget.getUserName() == null ? ""
				: commentTarget.getUserName());
		// 显示评论时间
		comment_time.setText(DateTimeUtils.friendlyTime(commentTarget
				.getCommentTime() == null ? "" : commentTarget.getCommentTime()));
		// 处理表情标签
		Spanned con;
		String commentContent = commentTarget.getCommentContent();

		// With a reviewed person named abc and content hi, the text becomes "@abc hi". Without
		// one, the content gets a single leading space instead.
		if (commentTarget.getReviewPersonName() != null) {
			con = Html.fromHtml("<font color=#DBDBDB>@"
					+ commentTarget.getReviewPersonName() + "</font>");
			commentContent = con + " " + commentContent;
		} else {
			commentContent = " " + commentContent;
		}
		// Emoji replacement runs on the assembled string before ContentFormatter formats it for
		// display.
		commentContent = EmojiHelper.getInstance(mContext).replaceEmoji(
				commentContent);
		// 设置内容文字
		comment_content.setText(ContentFormatter.format(mContext,
				commentContent));
		// A new listener on each bind keeps a reused row's icon tied to its current position.
		user_comment_icon
				.setOnClickListener(new IntegralExchangeClickListener(this,
						position));
		return convertView;
	}

	/**
	 * Appends to the current list; call clear first to replace it.
	 */
	public void addData(List<CommentItem> data) {
		mData.addAll(data);
		notifyDataSetChanged();
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}
}
