/*
 * Product entry parsed from the server's JSON: an id, a name and a URL, exposed read-only through
 * getters.
 */
package com.pelveria.sdosdpsdkkkkk.model;

public class ProductModel {

    private int id;
    private String productName;
    private String url;

    public int getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getUrl() {
        return url;
    }
}
