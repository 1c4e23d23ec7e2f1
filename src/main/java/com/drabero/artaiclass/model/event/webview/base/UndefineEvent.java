/*
 * Event whose execute ignores its parameters and returns null.
 */
package com.drabero.artaiclass.model.event.webview.base;

public class UndefineEvent extends Event {
    @Override
    public String execute(String params) {
        return null;
    }
}
