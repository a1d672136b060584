/*
 * Full-screen pager over an array of image URLs. start packs the position and URLs into the
 * intent. onCreate builds a PagerAdapter that creates one ImageView per page and loads it through
 * Universal Image Loader. A page-change listener keeps the "n/total" label in step with the
 * visible page.
 */
package com.jalnovia.skycover.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ImagePreviewClickListener;

/**
 * 图片预览：左右滑动查看一组图片（extra "urls"），从第position张开始，标题显示“当前/总数”
 */
public class ImagePreviewActivity extends Activity {

	/**
	 * Read from the intent in onCreate and must not be null, since getCount and showIndex both
	 * read its length.
	 */
	private String[] urls;
	private TextView indexView;

	public static void start(Activity activity, int position, String[] urls) {
		Intent intent = new Intent(activity, ImagePreviewActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("urls", urls);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_preview);
		urls = getIntent().getStringArrayExtra("urls");
		indexView = (TextView) findViewById(R.id.preview_index);
		findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ViewPager pager = (ViewPager) findViewById(R.id.preview_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its ImageView itself, so an identity comparison is
				// enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(ImagePreviewActivity.this);
				imageView.setOnClickListener(new ImagePreviewClickListener(ImagePreviewActivity.this));
				ImageLoader.getInstance().displayImage(urls[position], imageView);
				// The pager adds and removes page views through instantiateItem and destroyItem,
				// keeping attached only the pages near the current one.
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		// A missing position defaults to the first image. showIndex is called directly because
		// setting page 0 on a new pager is no page change, so onPageSelected would never fill the
		// label.
		int position = getIntent().getIntExtra("position", 0);
		pager.setCurrentItem(position);
		showIndex(position);
	}

	private void showIndex(int position) {
		// Turns the zero-based page into a one-based label: position 2 with 5 URLs shows "3/5".
		indexView.setText((position + 1) + "/" + urls.length);
	}
}
