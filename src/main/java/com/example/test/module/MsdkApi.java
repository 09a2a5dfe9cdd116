package com.example.test.module;

import java.util.ArrayList;

/**
 * One entry of a module's block: a direct call, an input call (inputName set) or a nested list
 * (apiSet set).
 */
public class MsdkApi {
	public String apiName; // 模块中被反射调用的方法名
	public String rawApiName; // 对应的MSDK接口名，显示为CallAPI
	public String displayName;
	public String desc;
	public String inputName; // 输入框的提示
	public ArrayList<MsdkApi> apiSet; // 弹窗列表

	public MsdkApi(String apiName, String rawApiName, String displayName, String desc) {
		this.apiName = apiName;
		this.rawApiName = rawApiName;
		this.displayName = displayName;
		this.desc = desc;
	}

	public MsdkApi(String apiName, String rawApiName, String displayName, String desc, String inputName) {
		this(apiName, rawApiName, displayName, desc);
		this.inputName = inputName;
	}

	public MsdkApi(String displayName, ArrayList<MsdkApi> apiSet) {
		this.displayName = displayName;
		this.apiSet = apiSet;
	}
}
