/*
 * Gson fills each field from the JSON key of the same name, such as appLovin; a missing key leaves
 * 0 or null.
 */
package com.aa;

// One ad-settings record of the settings server.
public class Result {

    private int chartboost;
    private int admob;
    private int appLovin;
    private String store;
    private int gameOverCount;

    public int getChartboost() {
        return chartboost;
    }

    public int getAdmob() {
        return admob;
    }

    public int getAppLovin() {
        return appLovin;
    }

    public String getStore() {
        return store;
    }

    public int getGameOverCount() {
        return gameOverCount;
    }
}
