/*
 * Extends the error-display contract with message display, in three title/message forms, and a way
 * to close the view.
 */
package com.welvemex.sass.base.newbase.ui;

public interface BaseNewView extends LoadDataView {

	public void showMessage(int titleResId, int messageResId);

	public void showMessage(String title, String msg);

	public void showMessage(int titleResId, String msg);

	public void finishView();

}
