/*
 * Declares the pause, resume and destroy hooks that presenters implement.
 */
package com.welvemex.sass.base.newbase.presenter;

public interface Presenter {

	void pause();

	void resume();

	void destroy();
}
