/*
 * Lists the two thread choices, MAIN and ASYNC, used as ExecuteOn's value.
 */
package com.telbelix.plugin.dependent.thread;

public enum ThreadMode {
   MAIN,
   ASYNC
}
