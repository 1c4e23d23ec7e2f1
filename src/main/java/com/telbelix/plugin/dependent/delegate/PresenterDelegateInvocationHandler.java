package com.telbelix.plugin.dependent.delegate;

/**
 * Handler of a presenter proxy: the target is the concrete presenter. Calls without ExecuteOn
 * return the presenter's result to the caller.
 */
public class PresenterDelegateInvocationHandler extends DelegateInvocationHandler {

    public PresenterDelegateInvocationHandler(Object target) {
        super(target);
    }
}
