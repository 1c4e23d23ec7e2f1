package com.drabero.artaiclass.model.bean;

import java.util.List;

/**
 * The area code list of assets/country.json, grouped by initial letter.
 */
public class CountryBean {
    private List<PayloadBean> payload;

    public List<PayloadBean> getPayload() {
        return payload;
    }

    public static class PayloadBean {
        private String category;
        private List<ListBean> list;

        public String getCategory() {
            return category;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One area; category is copied in from its group so the sticky header can read it.
         */
        public static class ListBean {
            private String area;
            private String areaCode;
            private String category;

            public String getArea() {
                return area;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }
        }
    }
}
