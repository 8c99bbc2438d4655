package com.jlzhsuc.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the aggregation SDK's OrderInfo: the order handed to its
 * payment; toString shows what was set.
 */
public class OrderInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setCpOrderID(String cpOrderID) {
        fields.put("cpOrderID", cpOrderID);
    }

    public void setGoodsName(String goodsName) {
        fields.put("goodsName", goodsName);
    }

    public void setCount(int count) {
        fields.put("count", count);
    }

    public void setAmount(double amount) {
        fields.put("amount", amount);
    }

    public void setGoodsID(String goodsID) {
        fields.put("goodsID", goodsID);
    }

    public void setExtrasParams(String extrasParams) {
        fields.put("extrasParams", extrasParams);
    }

    public String getCpOrderID() {
        return (String) fields.get("cpOrderID");
    }

    public String getExtrasParams() {
        return (String) fields.get("extrasParams");
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
