/*
 * Holds the home tab reply parsed by Gson and turns each of its three lists into a JSON string and
 * back, so greenDAO can keep the whole screen in text columns. A load passes each stored string
 * through the matching Covert class's convertToEntityProperty, and a save passes each list through
 * convertToDatabaseValue. Each converter builds a fresh Gson on every call, so the converters
 * share no state. The lists are held as given, without copying, and any of them can be null when
 * the reply or the stored column had none.
 */
package com.drabero.artaiclass.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Home tab content, also cached by greenDAO (HomeBeanDao): each list is one JSON TEXT column.
 */
public class HomeBean {
    private List<BannersBean> banners;
    private List<ButtonsBean> buttons;
    private List<ProductsBean> products;

    /**
     * Keeps the three references as passed, so later changes to a caller's list show through this
     * bean.
     */
    public HomeBean(List<BannersBean> banners, List<ButtonsBean> buttons, List<ProductsBean> products) {
        this.banners = banners;
        this.buttons = buttons;
        this.products = products;
    }

    public HomeBean() {
    }

    /**
     * Returns null when the reply or the cache had no banners; unlike the paged beans' getContent,
     * no empty-list guard is applied here or in the other two getters.
     */
    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * A banner image and the link it opens.
     */
    public static class BannersBean {
        private String banner;
        private String url;

        public String getBanner() {
            return banner;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A shortcut button; a title containing "咨询" opens customer service instead of url.
     */
    public static class ButtonsBean {
        private String title;
        private String icon;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A course product card. A non-empty isClose replaces the price; systemCourse marks the
     * system course whose url is the renew link.
     */
    public static class ProductsBean {
        private String block;
        private String period;
        private String title;
        private String desc;
        private String label;
        private String original;
        private String sales;
        private String section;
        /**
         * Kept as a string, so a missing key (null from Gson) and an empty value ("") stay
         * distinct.
         */
        private String isClose;
        private String price;
        private String url;
        /**
         * A primitive, so a reply without this key parses as false.
         */
        private boolean systemCourse;

        public String getBlock() {
            return block;
        }

        public String getPeriod() {
            return period;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLabel() {
            return label;
        }

        public String getOriginal() {
            return original;
        }

        public String getSales() {
            return sales;
        }

        public String getSection() {
            return section;
        }

        public String getIsClose() {
            return isClose;
        }

        public String getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }

        public boolean isSystemCourse() {
            return systemCourse;
        }
    }

    /**
     * Stores the banner list as a JSON array; the TypeToken keeps the element type.
     */
    public static class BannersCovert implements PropertyConverter<List<BannersBean>, String> {
        @Override
        public List<BannersBean> convertToEntityProperty(String databaseValue) {
            // The anonymous subclass captures List<BannersBean>; with a plain List type the
            // elements would come back as Gson maps and fail when read as BannersBean. A null
            // column value makes fromJson return null, so it loads as a null list, not an empty
            // one.
            return new Gson().fromJson(databaseValue, new TypeToken<List<BannersBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<BannersBean> entityProperty) {
            // A null list is written as the string "null" and an empty one as "[]"; both read back
            // through fromJson, the first as null.
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * Same JSON-array storage as BannersCovert, for the buttons.
     */
    public static class ButtonsCovert implements PropertyConverter<List<ButtonsBean>, String> {
        @Override
        public List<ButtonsBean> convertToEntityProperty(String databaseValue) {
            // As in BannersCovert, a null column loads as a null list.
            return new Gson().fromJson(databaseValue, new TypeToken<List<ButtonsBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ButtonsBean> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * Same JSON-array storage as BannersCovert, for the products.
     */
    public static class ProductsCovert implements PropertyConverter<List<ProductsBean>, String> {
        @Override
        public List<ProductsBean> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<List<ProductsBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ProductsBean> entityProperty) {
            // Serialises every product field, systemCourse and isClose included, so a cached card
            // carries the same data as the live reply.
            return new Gson().toJson(entityProperty);
        }
    }
}
