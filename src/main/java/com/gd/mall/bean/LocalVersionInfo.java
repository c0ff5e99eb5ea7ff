/*
 * Pairs the installed app's version name with its numeric code; the constructor fixes both.
 */
package com.gd.mall.bean;

/**
 * 本机安装的版本：versionName 版本名，versionCode 版本号
 */
public class LocalVersionInfo {
    private String versionName;
    /**
     * Compare this int, not versionName, to order versions: 10 is greater than 9 as a number,
     * while "10" sorts before "9" as text.
     */
    private int versionCode;

    public LocalVersionInfo(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
