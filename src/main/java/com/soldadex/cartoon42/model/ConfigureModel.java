/*
 * Holds three layout numbers that Gson fills by field name from the configure JSON; a key absent
 * from the JSON leaves its getter returning 0.
 */
package com.soldadex.cartoon42.model;

/**
 * Layout settings read from res/raw/configure.json.
 */
public class ConfigureModel {
    private int uiTab1, uiTab3, uiTab4;

    public int getUiTab1() {
        return uiTab1;
    }

    public int getUiTab3() {
        return uiTab3;
    }

    public int getUiTab4() {
        return uiTab4;
    }
}
