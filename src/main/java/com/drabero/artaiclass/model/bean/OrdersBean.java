/*
 * Wraps an order-detail reply parsed by Gson into an order part and an optional groupon part, both
 * read-only after parsing.
 */
package com.drabero.artaiclass.model.bean;

/**
 * Order detail: the order state and, for a group purchase, its groupon (null otherwise).
 */
public class OrdersBean {
    private OrderBean order;
    private GrouponBean groupon;

    public OrderBean getOrder() {
        return order;
    }

    public GrouponBean getGroupon() {
        return groupon;
    }

    public static class OrderBean {
        /**
         * status and regtype stay raw strings; nothing here checks their values.
         */
        private String status;
        private String regtype;

        public String getStatus() {
            return status;
        }

        public String getRegtype() {
            return regtype;
        }
    }

    public static class GrouponBean {
        private String id;
        private String oid;

        public String getId() {
            return id;
        }

        public String getOid() {
            return oid;
        }
    }
}
