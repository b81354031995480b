// Stand-in for the Chartboost ad SDK's error types.
package com.chartboost.sdk.Model;

public class CBError {

    public enum CBImpressionError {
    }
}
