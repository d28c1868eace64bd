// Play Billing stand-in: the products a details query asks for (each class is its own builder).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> products = new ArrayList<>();

    public static QueryProductDetailsParams newBuilder() { return new QueryProductDetailsParams(); }
    public QueryProductDetailsParams setProductList(List<Product> list) { products.addAll(list); return this; }
    public QueryProductDetailsParams build() { return this; }

    public static class Product {
        String id, type;

        public static Product newBuilder() { return new Product(); }
        public Product setProductId(String id) { this.id = id; return this; }
        public Product setProductType(String type) { this.type = type; return this; }
        /**
         * Play Billing's build() rejects a missing id or type; this stub returns the product
         * unchecked.
         */
        public Product build() { return this; }
    }
}
