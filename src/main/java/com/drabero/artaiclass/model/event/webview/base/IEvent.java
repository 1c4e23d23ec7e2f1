/*
 * Contract for events that run on a parameter string, optionally with an extra string array.
 */
package com.drabero.artaiclass.model.event.webview.base;

public interface IEvent {

     String execute (String params) ;

     String execute(String params, String[] exM) ;
}
