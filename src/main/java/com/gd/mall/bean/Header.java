/*
 * Holds the five strings carried by request objects such as GoodsInfoRequest: client, version,
 * transeq, sid and mac. It gives Header value semantics: two headers are equal when all five
 * fields match, with null matching only null. hashCode combines the same five fields, so equal
 * headers always hash alike.
 */
package com.gd.mall.bean;

public class Header
{
    /**
     * The fields are protected and settable; changing one after a Header is used as a hash key
     * changes its hashCode, and lookups will no longer find it.
     */
    protected String client;
    protected String version;
    protected String transeq;
    protected String sid;
    protected String mac;

    public Header()
    {

    }

    public Header(String client,String version,String transeq,String sid,String mac)
    {
        this.client = client;
        this.version = version;
        this.transeq = transeq;
        this.sid = sid;
        this.mac = mac;
    }

    public String getClient()
    {
        return client;
    }

    public void setClient(String client)
    {
        this.client = client;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getTranseq()
    {
        return transeq;
    }

    public void setTranseq(String transeq)
    {
        this.transeq = transeq;
    }

    public String getSid()
    {
        return sid;
    }

    public void setSid(String sid)
    {
        this.sid = sid;
    }

    public String getMac()
    {
        return mac;
    }

    public void setMac(String mac)
    {
        this.mac = mac;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Header, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        Header header = (Header) o;

        // Each field is compared null-safely: null matches only null, and otherwise String.equals
        // decides.
        if (client != null ? !client.equals(header.client) : header.client != null) return false;
        if (version != null ? !version.equals(header.version) : header.version != null) return false;
        if (transeq != null ? !transeq.equals(header.transeq) : header.transeq != null) return false;
        if (sid != null ? !sid.equals(header.sid) : header.sid != null) return false;
        return mac != null ? mac.equals(header.mac) : header.mac == null;

    }

    @Override
    public int hashCode()
    {
        // Uses the 31-multiplier pattern in the same field order as equals, with null counted as
        // 0, and int overflow wraps silently. Example: client "a" (hash 97) with the other fields
        // null gives 97, 3007, 93217, 2889727 and then 89581537.
        int result = client != null ? client.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (transeq != null ? transeq.hashCode() : 0);
        result = 31 * result + (sid != null ? sid.hashCode() : 0);
        result = 31 * result + (mac != null ? mac.hashCode() : 0);
        return result;
    }
}
