/*
 * Declares one call that sends the picture at a file path and returns an int.
 */
package cn.zenvavan.pos.sdk;

public interface DockPictureManager {
	int sendPicture(String imgPath);
}
