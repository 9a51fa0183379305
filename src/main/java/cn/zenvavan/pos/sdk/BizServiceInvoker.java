/*
 * Declares calls into business services: request turns a RequestInvoke into a RequestResult, and
 * subscriptions are checked and made by service code and bpId. Responses and the end of
 * subscribing arrive through OnResponseListener.
 */
package cn.zenvavan.pos.sdk;

import cn.zenvavan.service.bizInvoke.RequestInvoke;
import cn.zenvavan.service.bizInvoke.RequestResult;

public interface BizServiceInvoker {
	RequestResult request(RequestInvoke req);

	void setOnResponseListener(OnResponseListener listener);

	boolean isSubscribeService(String sdCode, String bpId);

	void subscribeService(String sdCode, String bpId);

	void destory();

	interface OnResponseListener {
		void onResponse(String sdCode, String token, byte[] data);

		void onFinishSubscribeService(boolean result, String err);
	}
}
