package com.telbelix.plugin.dependent.delegate;

/**
 * Handler of a view proxy: the target is the Activity, Fragment or adapter. A view-interface
 * method that the target does not have does nothing.
 */
public class ViewDelegateInvocationHandler extends DelegateInvocationHandler {

    public ViewDelegateInvocationHandler(Object target) {
        super(target);
    }
}
