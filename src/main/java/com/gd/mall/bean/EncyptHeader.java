/*
 * Header subclass that adds an integer encryptVersion to the inherited client, version, transeq,
 * sid and mac fields; its only constructor sets all six.
 */
package com.gd.mall.bean;

/**
 * 加密秘钥请求头
 */
public class EncyptHeader extends Header {
	private int encryptVersion;

	public int getEncryptVersion() {
		return encryptVersion;
	}

	public void setEncryptVersion(int encryptVersion) {
		this.encryptVersion = encryptVersion;
	}

	public EncyptHeader(String client, String version,
			String transeq, String sid, String mac, int encryptVersion) {
		super();
		this.client = client;
		this.version = version;
		this.transeq = transeq;
		this.sid = sid;
		this.mac = mac;
		this.encryptVersion = encryptVersion;
	}
	
}
