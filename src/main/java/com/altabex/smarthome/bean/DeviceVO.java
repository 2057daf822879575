/*
 * Serializable device record that extends BaseCheckBean and is shown by a multi-type adapter as
 * item type 3. It nests the product id, the device's endpoints with their functions and each
 * function's value limits, and lists of attached air and control devices. Every nested type is
 * Serializable as well, so the whole tree can be written out together with the device.
 */
package com.altabex.smarthome.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altabex.smarthome.utils.testcheck.BaseCheckBean;

import java.io.Serializable;
import java.util.List;

public class DeviceVO extends BaseCheckBean implements Serializable,MultiItemEntity {

	/**
	 * Ids are boxed Longs: they are null when absent, and unboxing a null one into a long throws
	 * NullPointerException.
	 */
	public Long deviceId;

	public String sn;

	/**
	 * Nick, icon path and status start as "", so a newly built object can be shown or compared
	 * without a null check.
	 */
	public String deviceNick = "";

	public String iconPath = "";

	public String sdkVersion;
	public String newSdkVersion;

	public String deviceStatus = "";

	public Long ownerId;

	public String getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(String deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	public String deviceType;

	public Long parentId;

	public Long homeId;

	public Long homeDeviceId;

	public Long roomId;

	public ProductInfoBean productInfo;

	public List<DeviceEndpointsBean> deviceEndpoints;

	public List<AirDeviceListBean> airDeviceList;

	public List<ControlDeviceBean> controlDeviceList;



	public static class ProductInfoBean implements Serializable {

		public  String pid;

	}

	public static class DeviceEndpointsBean implements Serializable  {
		public String endpointName;

		public String iconPath;

		public String deviceEndpointId;

		public String endpoint;

		public List<ProductFunctionsBean> productFunctions;

		/**
		 * productFunctions prints through List.toString. Because ProductFunctionsBean has no
		 * toString, each element shows as class name and hash. iconPath is left out of the output.
		 */
		@Override
		public String toString() {
			return "DeviceEndpointsBean{" +
					"endpointName='" + endpointName + '\'' +
					", deviceEndpointId='" + deviceEndpointId + '\'' +
					", endpoint='" + endpoint + '\'' +
					", productFunctions=" + productFunctions +
					'}';
		}

		public static class ProductFunctionsBean implements Serializable {
			public Data data;

			public String functionName;

			public String productFunctionId;

			public String identifier;

			/**
			 * Boxed like the limits in Data, so it stays null when not supplied.
			 */
			public Long dataType;

			public String value;

			public String noticeTime = "";

			public String timestamp;

			public static class Data implements Serializable {
				public List<String> enumList;
				public List<String> boolList;
				public String dataSpace;
				public String dataUnit;
				/**
				 * Boxed Integers that are null when not set, so check them before doing
				 * arithmetic.
				 */
				public Integer dataMin;
				public Integer dataMax;
			}
		}
	}

	public static class AirDeviceListBean implements Serializable {
		/**
		 * These primitive longs default to 0 when unset, unlike the boxed Longs in
		 * ControlDeviceBean.
		 */
		public long createBy;
		public long createTime;
		public long updateBy;
		public long updateTime;
		public String airId;
		public String airName;
		public String deviceId;
		public String homeDeviceId;
		public String status;
	}

	public static class ControlDeviceBean implements Serializable {
		public Long createBy;
		public Long updateBy;
		public String controlDeviceBrand;
		public String controlDeviceId;
		public String controlDeviceModel;
		public String controlDeviceName;
		public String controlDeviceType;
		public String deviceId;
		public String homeDeviceId;
		public String status;
		public String version;
		public List<StudyKeyBean> studyKeys;
		public static class StudyKeyBean implements Serializable {
			public String studyKeyId;
			public String controlDeviceId;
			public String studyKeyName;
			public String studyKeyCode;
		}
	}

	@Override
	public int getItemType() {
		return 3;
	}
}
