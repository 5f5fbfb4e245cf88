package com.lxt2.mtprocess.phase;

/**
 * Stand-in for the host platform's place of a number prefix.
 */
public class PhoneInfo {
	private int provinceId;
	private int cityId;

	public PhoneInfo(int provinceId, int cityId) {
		this.provinceId = provinceId;
		this.cityId = cityId;
	}

	public int getProvinceId() { return provinceId; }
	public int getCityId() { return cityId; }
}
