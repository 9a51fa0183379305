/*
 * Shared constants: int codes for image and video file types, plus string keys naming a file's
 * path, name and type.
 */
package com.welvemex.sass.tmp;

public class TmpConstant {

    /** 文件类型：图片、视频 */
    public static final int TMP_TYPE_IMAGE = 100;
    public static final int TMP_TYPE_VIDEO = 101;

    /** 文件路径 */
    public static final String TMP_FILE_PATH = "tmp_file_path";
    /** 文件名称 */
    public static final String TMP_FILE_NAME = "tmp_file_name";
    /** 文件类型 */
    public static final String TMP_FILE_TYPE = "tmp_file_type";
}
