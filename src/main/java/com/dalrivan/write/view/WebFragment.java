/*
 * Stores the page url and title in the fragment arguments at creation and reads them back in
 * onCreate. Once the host activity is created, it loads the url by passing it to the base class's
 * loadPage through the loadUrl hook.
 */
package com.dalrivan.write.view;

import android.os.Bundle;

import com.miroto.xlog.Logger;

import org.jetbrains.annotations.Nullable;

/**
 * 描述：按参数中的 url 加载网页
 */
public class WebFragment extends BaseWebFragment {
	private String url;
	private String title;

	public static WebFragment newInstance(String url, String title) {
		WebFragment webFragment = new WebFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", title);
		webFragment.setArguments(bundle);
		return webFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getArguments().getString("url");
		title = getArguments().getString("title");
	}

	@Override
	public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.e("url:" + url);
		loadUrl();
	}

	@Override
	protected void loadUrl() {
		loadPage(url);
	}
}
