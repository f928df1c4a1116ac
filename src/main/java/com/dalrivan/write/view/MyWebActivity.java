/*
 * Hosts a WebFragment in frameContainer that loads the "url" intent extra, shows the "title" extra
 * in the title bar, and sends back presses to the fragment first so it can consume them before the
 * activity closes.
 */
package com.dalrivan.write.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.zenlenix.widgets.BaseTitleActivity;
import com.dalrivan.write.R;

/**
 * 描述：这个界面的功能为显示网页
 *
 */
public class MyWebActivity extends BaseTitleActivity {
	private WebFragment webFragment;
	private ImageView backButton;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		setTitleText(getIntent().getStringExtra("title"));
		setNoBack();
		hideNavigateBar();
		setFitSystemWindow(true);
		// After recreation the fragment manager has already restored the fragment, so it is looked
		// up here instead of adding a second copy.
		if (savedInstanceState != null) {
			webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.frameContainer);
		}
		if (webFragment == null) {
			webFragment = WebFragment.newInstance(getIntent().getStringExtra("url"), "");
			getSupportFragmentManager().beginTransaction().add(R.id.frameContainer, webFragment).commitAllowingStateLoss();
		}
		backButton = findViewById(R.id.back);
		if (null != backButton) {
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}

		// 0 is RESULT_CANCELED, the result any caller sees unless something later changes it.
		setResult(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		hideNavigateBar();
	}

	@Override
	public void onBackPressed() {
		if (webFragment == null) {
			super.onBackPressed();
			return;
		}
		// 网页自己处理了返回时不关闭界面
		if (!webFragment.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
