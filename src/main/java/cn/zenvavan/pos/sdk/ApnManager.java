/*
 * Declares the calls that set an access point from an ApnConfig and delete one by its name.
 */
package cn.zenvavan.pos.sdk;

import cn.zenvavan.service.apn.ApnConfig;

public interface ApnManager {
	void setApn(ApnConfig apnConfig);

	void deleteApn(String apnName);
}
