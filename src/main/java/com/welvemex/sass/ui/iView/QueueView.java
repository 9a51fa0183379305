/*
 * Screen contract that keeps only the inherited base callbacks and adds nothing.
 */
package com.welvemex.sass.ui.iView;

public interface QueueView extends BaseView {
}
