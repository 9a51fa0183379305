/*
 * Marker interface for the large-picture presenter; it declares no operations.
 */
package com.welvemex.sass.tmp.largepic;

public interface LargePicPresenter {
}
