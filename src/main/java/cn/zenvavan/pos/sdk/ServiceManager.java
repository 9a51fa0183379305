/*
 * Declares service dispatch: invokeService names a service type, provider, string parameters and
 * activity class. getAllServiceProvider returns nothing; the providers of a type are delivered to
 * EventCallback, which also hears errors.
 */
package cn.zenvavan.pos.sdk;

import java.util.List;
import java.util.Map;

public interface ServiceManager {
	void invokeService(int serviceType, String providerId, Map<String, String> params, String activityClassName);

	void setEventCallback(EventCallback eventCallback);

	void getAllServiceProvider(int type);

	void destory();

	interface EventCallback {
		void onGetProviders(List<String> providers, int type);

		void onError(String err);
	}
}
