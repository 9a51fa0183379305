/*
 * Carries a version-check reply: an outer object wrapping a nested AppInfo that holds the version
 * number, update notes, download address and a must-update flag. Both classes implement
 * Serializable, so the outer object can be serialized along with its AppInfo.
 */
package com.welvemex.sass.model.entity;

import java.io.Serializable;

public class CheckVersionEntity implements Serializable {

    /**
     * Null until set, so code calling getProperties() has to handle a missing AppInfo.
     */
    private AppInfo properties;

    public AppInfo getProperties() {
        return properties;
    }

    public void setProperties(AppInfo properties) {
        this.properties = properties;
    }


    public static class AppInfo implements Serializable {

        /**
         * Kept as text, so this class offers no ordering or comparison of versions.
         */
        private String versionNo;
        private String updateRemark;
        private String downloadUrl;
        /**
         * An int rather than a boolean; this class gives no meaning to any particular value.
         */
        private int isMustUpdate;


        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getUpdateRemark() {
            return updateRemark;
        }

        public void setUpdateRemark(String updateRemark) {
            this.updateRemark = updateRemark;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public int getIsMustUpdate() {
            return isMustUpdate;
        }

        public void setIsMustUpdate(int isMustUpdate) {
            this.isMustUpdate = isMustUpdate;
        }
    }
}
