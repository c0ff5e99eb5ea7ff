/*
 * Paged result holding total and pages counts and a list of ConverRecord entries.
 */
package com.gd.mall.bean;

import java.util.List;

public class ConverRecordResultBody {
	public int total;
	public int pages;
	public List<ConverRecord> list;
	
	public class ConverRecord {
		public String time;
		public String type;
		public double money;
		public String transName;
	}
}
