package com.drabero.commonlib.expandlayout;

/**
 * Callbacks of an ExpandableLinearLayout, called as an animated open or close begins; override
 * the ones needed.
 */
public abstract class ExpandableLayoutListenerAdapter {

    public void onPreOpen() {
    }

    public void onPreClose() {
    }
}
