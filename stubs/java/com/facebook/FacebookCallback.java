/* Stand-in for the Facebook SDK: how a Facebook screen reports its outcome. */
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
