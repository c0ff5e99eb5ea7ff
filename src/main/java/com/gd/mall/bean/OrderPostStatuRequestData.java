/*
 * Holds two strings; the constructor assigns them through the public setters rather than directly,
 * so a subclass overriding a setter has it called during construction.
 */
package com.gd.mall.bean;

public class OrderPostStatuRequestData {
    private String logino;
    private String code;

    public OrderPostStatuRequestData(String logino,String code){
        setCode(code);
        setLogino(logino);
    }

    public String getLogino() {
        return logino;
    }

    public void setLogino(String logino) {
        this.logino = logino;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
