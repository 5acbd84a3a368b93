package com.wb.entity;

/**
 * PayData is what the game server prepared for the chosen pay channel: Alipay's signed order
 * string, WeChat's prepay JSON, a mini program's JSON or a cashier URL.
 */
public class OrderInfo {
    public int PayType;
    public String OrderID;
    public String CpOrderID;
    public String ExtrasParams;
    public String PayData;
}
