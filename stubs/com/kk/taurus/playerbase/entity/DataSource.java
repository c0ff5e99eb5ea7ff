// Stand-in for PlayerBase (com.kk.taurus.playerbase): what to play (a URL or file path).
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

public class DataSource implements Serializable {

    private static final long serialVersionUID = 1L;

    private String data;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DataSource{data='" + data + "'}";
    }
}
