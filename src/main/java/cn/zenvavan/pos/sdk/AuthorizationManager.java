/*
 * Declares authorization calls: requestAuthorize for a package, setting the package list an
 * authorizer covers, checking user or staff input, starting and querying staff entry, and getting
 * entry info as JSON. Results of requests arrive as an int through AuthorizeCallback.
 */
package cn.zenvavan.pos.sdk;

import android.graphics.Bitmap;

import java.util.List;

import org.json.JSONObject;

public interface AuthorizationManager {
	void requestAuthorize(String authorId, String packageName, String authorizationName);

	void setAuthorizeCallback(AuthorizeCallback callback);

	void setAuthorizeApplicationList(String authorId, Bitmap icon, int enable, List<String> packageNames);

	boolean checkUserInputStaffEnter(String userNumber, String userPassword);

	boolean checkUserInput(String userNumber, String userPassword);

	boolean checkStaffEnterStatus();

	boolean startStaffEnter(String authorizeId);

	JSONObject getEnterStaffInfo();

	void destory();

	interface AuthorizeCallback {
		void getAuthorizeResult(int result);
	}
}
