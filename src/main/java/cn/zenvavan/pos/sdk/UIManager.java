/*
 * Declares per-package settings: querying a package's DPI setting and adding to, removing from or
 * listing a custom package list.
 */
package cn.zenvavan.pos.sdk;

import java.util.List;

public interface UIManager {
	boolean getAppDpiSet(String pkgName);

	boolean saveToCustomPkgList(String pkgName);

	boolean removeFromCustomPkgList(String pkgName);

	List<String> getFromPreference();

	void destory();
}
