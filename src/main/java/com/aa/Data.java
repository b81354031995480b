/*
 * Gson fills results from the JSON results array of the response.
 */
package com.aa;

import java.util.List;

public class Data {

    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
