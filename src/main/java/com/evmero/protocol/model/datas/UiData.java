/*
 * A bare holder of three ints: orderType, fromType and status, with no checks.
 */
package com.evmero.protocol.model.datas;

public class UiData {
    /**
     * orderType comes before fromType here but after it in UIDataServer. The constructor follows
     * this class's order, so argument lists copied from UIDataServer calls must be reordered.
     */
    private int orderType;
    private int fromType;
    private int status;

    public UiData() {
    }

    public UiData(int orderType, int fromType, int status) {
        this.orderType = orderType;
        this.fromType = fromType;
        this.status = status;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "UiData{" + "orderType=" + orderType + ", " + "fromType=" + fromType + ", " + "status=" + status + "}";
    }
}
