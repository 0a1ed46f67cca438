package com.selnenia.dario.model;

/**
 * Plain holder for one HTTP proxy: its host, port and Basic credentials.
 */
public class Proxy {
    private String mURL;
    private int mPort;
    private String mUserName;
    private String mPassword;

    /**
     * @return the proxy host
     */
    public String getmURL() {
        return mURL;
    }

    public void setmURL(String mURL) {
        this.mURL = mURL;
    }

    public int getmPort() {
        return mPort;
    }

    public void setmPort(int mPort) {
        this.mPort = mPort;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmPassword() {
        return mPassword;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }
}
