/*
 * Renders comments (ReviewInfo) for a detail screen. A row is inflated and wired once, and its
 * UserInfoViewHolder is kept as the view's tag. On each bind, getView fills the floor number,
 * time, and emoji-converted formatted text. It then chooses avatar, name, quoted-user and
 * verified-badge views depending on whether the comment has a user and a quoted user name. The
 * more button's clicks go to the hosting activity when it is one of two known detail activities.
 * The tapped comment travels in the button's tag.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ConvenientDetailInfoActivity;
import com.jalnovia.skycover.activity.LinliquanDetailActivity;
import com.jalnovia.skycover.utils.view.CircularImage;

import java.util.List;

import unnamed.ContentFormatter;
import unnamed.EmojiHelper;
import unnamed.ImageUtils;
import unnamed.ReviewInfo;
import unnamed.StringHelper;
import unnamed.UserInfo;
import unnamed.UserInfoViewHolder;

public class ConvenienceCommentListAdapter extends BaseAdapter<ReviewInfo> {

	private static final String TAG = "ConvenienceCommentListAdapter";

	
	public ConvenienceCommentListAdapter(Context context, List<ReviewInfo> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserInfoViewHolder holder = null;
		if (convertView == null) {
			holder = new UserInfoViewHolder();
			convertView = inflateView(R.layout.comment_list_items);
			holder.avatarView = (CircularImage) convertView
					.findViewById(R.id.commentChildHeadImg);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.commentChildName);
			holder.commentCountView = (TextView) convertView
					.findViewById(R.id.commentChildReply);
			holder.shareCountView = (TextView) convertView
					.findViewById(R.id.commentChildShare);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.commentChildTime);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.commentChildContent);
			holder.likeCountView = (TextView) convertView
					.findViewById(R.id.commentChildPraiseNumber);
			holder.moreButton = (ImageButton) convertView
					.findViewById(R.id.ibtnPraiseComment);
			holder.imageView  = (ImageView) convertView.findViewById(R.id.CommentChildRZicon);
			//屏蔽评论数与分享数
			holder.commentCountView.setVisibility(View.GONE);
			holder.shareCountView.setVisibility(View.GONE);
			//从便民页面点击过来的
			if(context instanceof ConvenientDetailInfoActivity){
				// The activity must implement View.OnClickListener. The comment it acts on is the
				// ReviewInfo placed in the button's tag on every bind. Any other context leaves
				// the button without a listener.
				holder.moreButton.setOnClickListener((ConvenientDetailInfoActivity)context);
			}
			//从邻里圈那边过来的
			else if(context instanceof LinliquanDetailActivity){
				holder.moreButton.setOnClickListener((LinliquanDetailActivity)context);
			}
			convertView.setTag(holder);
		} else {
			holder = (UserInfoViewHolder) convertView.getTag();
		}
		
		ReviewInfo commentInfo = this.getItems().get(position);
		
		// The view names are crossed here: contentView gets the review time, and timeView, further
		// down, gets the formatted review text.
		holder.contentView.setText(commentInfo.getReviewTime());
		// Shows a one-based floor label. Position 2 gives "3" followed by the R.string.lou text.
		// Evaluation runs left to right, so position + 1 is added as an int before the string is
		// joined.
		holder.likeCountView.setText(position + 1 + context.getString(R.string.lou));
		// Rebound each time, so a recycled button always reports the comment currently shown in
		// its row.
		holder.moreButton.setTag(commentInfo);
		
		Log.v(TAG, "reviewInfo.getReview()------>"+commentInfo.getReview());
		// Emoji codes are converted first, and ContentFormatter then builds the spannable from the
		// converted text. This order lets the formatting see the final characters.
		String content = EmojiHelper.getInstance(context).convert(commentInfo.getReview());
		SpannableString str = ContentFormatter.format(context, content);
		holder.timeView.setText(str);
		
		
		UserInfo user = commentInfo.getUser();
		// Hidden first because a recycled row may still show the badge from an earlier comment.
		// The user branch below turns it back on when needed.
		holder.imageView.setVisibility(View.GONE);
		// Four cases follow. A user with a quoted name shows both reply views and the quoted name.
		// A user without one hides them. With no user, the name falls back to
		// R.string.about_uranium_user. The fixed fallback avatar is set only when there is also no
		// quoted name.
		if (user != null) {
			ImageUtils.displayImageWithStub(holder.avatarView, user.getNewHeading(),
					2130838202, true, true);
			if (StringHelper.isNotEmpty(commentInfo.getQuoteUserName())) {
				holder.commentCountView.setVisibility(View.VISIBLE);
				holder.shareCountView.setVisibility(View.VISIBLE);
				holder.nameView.setText(user.getUserName());
				holder.shareCountView.setText(commentInfo.getQuoteUserName());
			} else {
				holder.shareCountView.setVisibility(View.GONE);
				holder.commentCountView.setVisibility(View.GONE);
				ImageUtils.displayImageWithStub(holder.avatarView, user.getNewHeading(),
						2130838202, true, true);
				holder.nameView.setText(user.getUserName());
			}
			
			//判断是否是认证用户
			if("1".equals(user.getIsOfficial())){
				holder.imageView.setVisibility(View.VISIBLE);
			}else{
				holder.imageView.setVisibility(View.GONE);
			}
		} else if (StringHelper.isNotEmpty(commentInfo.getQuoteUserName())) {
			holder.commentCountView.setVisibility(View.VISIBLE);
			holder.shareCountView.setVisibility(View.VISIBLE);
			holder.nameView.setText(context.getString(R.string.about_uranium_user));
			holder.shareCountView.setText(commentInfo.getQuoteUserName());
		} else {
			holder.shareCountView.setVisibility(View.GONE);
			holder.commentCountView.setVisibility(View.GONE);
			holder.nameView.setText(context.getString(R.string.about_uranium_user));
			holder.avatarView.setImageResource(2130838152);
		}
		return convertView;
	}
}
