/*
 * Two callbacks, onPause and onResume, for implementers to follow pause and resume.
 */
package com.drabero.artaiclass.impl;

public interface ILifeCycle {

    void onPause();

    void onResume();
}
