/*
 * Inflates the shared title bar, attaches a TitleBarBackListener built from this fragment to its
 * back view, and shows the host activity's title.
 */
package com.jalnovia.skycover.global;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import unnamed.TitleBarBackListener;

/**
 * 通用标题栏：返回按钮关闭所在界面，标题为界面的title
 */
public class GlobalTitleBarFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.global_title_bar, container, false);
		view.findViewById(R.id.title_back).setOnClickListener(new TitleBarBackListener(this));
		((TextView) view.findViewById(R.id.title_text)).setText(getActivity().getTitle());
		return view;
	}
}
