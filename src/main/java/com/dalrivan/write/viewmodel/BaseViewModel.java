/*
 * Base for view models that hold a network model. Errors become either a logoutEvent (code 20004)
 * or a FailInfo posted on failInfo, and the model's requests are cancelled when the view model is
 * cleared.
 */
package com.dalrivan.write.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.zenlenix.SingleLiveEvent;
import com.zenlenix.net.model.BaseModel;
import com.miroto.xlog.Logger;

/**
 * <p>
 * ViewModel基类
 */

public abstract class BaseViewModel<T extends BaseModel> extends AndroidViewModel {

	protected T model;
	public SingleLiveEvent<Void> logoutEvent = new SingleLiveEvent<>();
	public SingleLiveEvent<FailInfo> failInfo = new SingleLiveEvent<>();

	public BaseViewModel(@NonNull Application application) {
		super(application);
	}

	protected void handleError(int errorCode, String errMsg) {
		if (errorCode == 20004) {
			onTokenExpired();
		} else {
			// 可统一处理业务错误码
			postFailure(0, errorCode, errMsg);
		}
	}

	/**
	 * Lets callers handle other codes themselves; it returns true only after routing 20004 to
	 * onTokenExpired.
	 */
	protected boolean handleCommonError(int errorCode) {
		if (errorCode == 20004) {
			onTokenExpired();
			return true;
		}
		return false;
	}

	protected void onTokenExpired() {
		logoutEvent.emitNull();
	}

	/**
	 * Both helpers funnel into postFailure with type 0, and postErrorMessage also uses code 0.
	 */
	protected void postErrorMessage(String errMsg) {
		postErrorCode(0, errMsg);
	}

	protected void postErrorCode(int errorCode, String errMsg) {
		postFailure(0, errorCode, errMsg);
	}

	protected void postFailure(int type, int code, String errMsg) {
		failInfo.setValue(new FailInfo(type, code, errMsg));
	}

	public void cancelRequest() {
		if (model != null) {
			model.cancel();
		}
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		Logger.e();
		cancelRequest();
	}
}
