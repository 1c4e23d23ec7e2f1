/*
 * Mutable holder of two values, a flag for the picked kind and an integer balance, each read and
 * written through a getter and a setter.
 */
package com.drabero.artaiclass.model.event;

public class BearEvent {
    /**
     * 是否为领取类型
     */
    private boolean isPickedType;

    public boolean getPickedType() {
        return isPickedType;
    }

    public void setPickedType(boolean pickedType) {
        isPickedType = pickedType;
    }

    private int balance;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

}
