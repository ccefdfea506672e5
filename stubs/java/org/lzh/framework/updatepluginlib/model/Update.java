// Stand-in for the update plug-in's Update (org.lzh.framework.updatepluginlib.model): the newest
// version as the UpdateParser read it from the server's answer.
package org.lzh.framework.updatepluginlib.model;

public class Update {

    private int mVersionCode;
    private String mVersionName;
    private String mUpdateContent;
    private String mUpdateUrl;
    private boolean mForced;
    private boolean mIgnore;

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public void setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
    }

    /**
     * Where the apk is downloaded from.
     */
    public String getUpdateUrl() {
        return mUpdateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        mUpdateUrl = updateUrl;
    }

    public boolean isForced() {
        return mForced;
    }

    public void setForced(boolean forced) {
        mForced = forced;
    }

    public void setIgnore(boolean ignore) {
        mIgnore = ignore;
    }
}
