/*
 * Holds one purchasable item's id, name, code, pricing, position, stock and default-selection flag
 * as plain fields with getters and setters and no validation.
 */
package com.quateno.bean.pay;

public class BN_BuyItem {

    private String id;
    private String name;
    private String code;
    /**
     * description, stock and appleProductCode are typed Object, so callers must check the runtime
     * type before using the value.
     */
    private Object description;
    private String position;
    /**
     * price and marketPrice are binary doubles; amounts such as 0.1 are not exactly representable,
     * so values need rounding before display or comparison.
     */
    private double price;
    private Object stock;
    private double marketPrice;
    private Object appleProductCode;
    /**
     * Kept as an int rather than a boolean; the getter returns it unchanged, so callers decide
     * which values count as selected.
     */
    private int isDefaultSelection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Object getStock() {
        return stock;
    }

    public void setStock(Object stock) {
        this.stock = stock;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public Object getAppleProductCode() {
        return appleProductCode;
    }

    public void setAppleProductCode(Object appleProductCode) {
        this.appleProductCode = appleProductCode;
    }

    public int getIsDefaultSelection() {
        return isDefaultSelection;
    }

    public void setIsDefaultSelection(int isDefaultSelection) {
        this.isDefaultSelection = isDefaultSelection;
    }
}
