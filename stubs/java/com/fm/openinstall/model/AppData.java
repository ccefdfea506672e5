// Stand-in for the OpenInstall SDK's AppData (com.fm.openinstall.model): the custom data an install
// was attributed with.
package com.fm.openinstall.model;

public class AppData {

    private final String mData;

    public AppData(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }
}
