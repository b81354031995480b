/*
 * Mutable copy of the full-screen ad settings: a number for each of three ad networks, the store
 * and the game-over count.
 */
package com.aa;

// The full-screen ad settings from the server.
public class InterstitialControl {

    private int chartboost;
    private int admob;
    private int applovin;
    private String store;
    /**
     * The test host waits until this is above zero to know the settings took effect.
     */
    private int gameOverCount;

    public int getChartboost() {
        return chartboost;
    }

    public void setChartboost(int chartboost) {
        this.chartboost = chartboost;
    }

    public int getAdmob() {
        return admob;
    }

    public void setAdmob(int admob) {
        this.admob = admob;
    }

    public int getApplovin() {
        return applovin;
    }

    public void setApplovin(int applovin) {
        this.applovin = applovin;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public int getGameOverCount() {
        return gameOverCount;
    }

    public void setGameOverCount(int gameOverCount) {
        this.gameOverCount = gameOverCount;
    }
}
