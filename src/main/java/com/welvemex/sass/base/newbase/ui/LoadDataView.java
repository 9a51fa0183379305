/*
 * Contract for showing an error by resource IDs, by strings, or by a mix of both.
 */
package com.welvemex.sass.base.newbase.ui;

public interface LoadDataView {

	public void showError(int titleResId, int messageResId);

	public void showError(int titleResId, String msg);

	public void showError(String title, String msg);
}
