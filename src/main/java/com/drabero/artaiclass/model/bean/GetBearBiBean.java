/*
 * Plain data holder grouping an account, sign-in info, a list of user tasks and a list of simple
 * products. Getters and setters store and return references unchanged, so absent lists come back
 * as null. SignInInfoBean holds a count of continuous sign-ins and a list of SignStatusesBean
 * entries. Each entry carries signed and today flags, a date string and an amount.
 */
package com.drabero.artaiclass.model.bean;

import java.util.List;

public class GetBearBiBean {

    private AccountBean account;
    private SignInInfoBean signInInfo;
    /**
     * No empty-list fallback here: both list getters return null until a list is set.
     */
    private List<UserTaskListBean> userTaskList;
    private List<SimpleProductListBean> simpleProductList;

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public SignInInfoBean getSignInInfo() {
        return signInInfo;
    }

    public void setSignInInfo(SignInInfoBean signInInfo) {
        this.signInInfo = signInInfo;
    }

    public List<UserTaskListBean> getUserTaskList() {
        return userTaskList;
    }

    public void setUserTaskList(List<UserTaskListBean> userTaskList) {
        this.userTaskList = userTaskList;
    }

    public List<SimpleProductListBean> getSimpleProductList() {
        return simpleProductList;
    }

    public void setSimpleProductList(List<SimpleProductListBean> simpleProductList) {
        this.simpleProductList = simpleProductList;
    }

    public static class SignInInfoBean {

        /**
         * Stays 0 when never set.
         */
        private int continuousSignInNumber;
        private List<SignStatusesBean> signStatuses;

        public int getContinuousSignInNumber() {
            return continuousSignInNumber;
        }

        public void setContinuousSignInNumber(int continuousSignInNumber) {
            this.continuousSignInNumber = continuousSignInNumber;
        }

        public List<SignStatusesBean> getSignStatuses() {
            return signStatuses;
        }

        public void setSignStatuses(List<SignStatusesBean> signStatuses) {
            this.signStatuses = signStatuses;
        }

        public static class SignStatusesBean {

            /**
             * The accessors are named isIsSigned and isIsToday, with a doubled prefix that follows
             * the field names.
             */
            private boolean isSigned;
            private boolean isToday;
            /**
             * Kept as the raw string; nothing here parses or checks its format.
             */
            private String signDate;
            private int amount;

            public boolean isIsSigned() {
                return isSigned;
            }

            public void setIsSigned(boolean isSigned) {
                this.isSigned = isSigned;
            }

            public boolean isIsToday() {
                return isToday;
            }

            public void setIsToday(boolean isToday) {
                this.isToday = isToday;
            }

            public String getSignDate() {
                return signDate;
            }

            public void setSignDate(String signDate) {
                this.signDate = signDate;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }
        }
    }
}
