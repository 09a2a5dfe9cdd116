/*
 * Holds string constants whose values repeat their own field names exactly. The "On" names label
 * callback notifications, the "WG" names label API calls, and the rest sit under finder, group and
 * test headings.
 */
package com.example.test.wegame;

//定义一些字符
public class TestApi {
	// ---------------------------------回调----------------------------------
	public static final String OnLoginNotify = "OnLoginNotify";// 登录回调
	/**
	 * OnLocationNotify and OnLocationGotNotify are separate strings, so a match on one never
	 * matches the other.
	 */
	public static final String OnLocationNotify = "OnLocationNotify";// 获取当前位置
	public static final String OnLocationGotNotify = "OnLocationGotNotify";// 获取当前位置已返回
	public static final String OnRelationNotify = "OnRelationNotify";// 关系链回调
	public static final String OnShareNotify = "OnShareNotify";// 分享回调
	public static final String OnWebviewNotify = "OnWebviewNotify";// Webview上报信息进行处理
	// ---------------------------------接口----------------------------------
	public static final String WGLoginWithLocalInfo = "WGLoginWithLocalInfo";// 带缓存登陆
	public static final String WGLogout = "WGLogout";// 登出
	public static final String WGGetLoginRecord = "WGGetLoginRecord";// 获取当前登录态的相关信息
	// ---------------------------------找人相关----------------------------------
	public static final String OnQueryGroupInfoNotify = "OnQueryGroupInfoNotify";// 获取游戏群信息
	// ---------------------------------拉群相关----------------------------------
	public static final String OnCheckNeedUpdateInfo = "OnCheckNeedUpdateInfo";// 检查是否需要游戏更新
	public static final String OnCreateWXGroupNotify = "OnCreateWXGroupNotify";// 创建微信群
	public static final String OnJoinWXGroupNotify = "OnJoinWXGroupNotify";// 加入微信群
	public static final String OnBindGroupNotify = "OnBindGroupNotify";// 群绑定
	public static final String OnUnbindGroupNotify = "OnUnbindGroupNotify";// 解除绑定
	public static final String OnQueryWXGroupStatusNotify = "OnQueryWXGroupStatusNotify";// 获取微信群在微信中的状态信息
	public static final String OnJoinQQGroupNotify = "OnJoinQQGroupNotify";// 加入QQ群
	public static final String OnQueryQQGroupKeyNotify = "OnQueryQQGroupKeyNotify";// 获取QQ群的预绑定的key
	/**
	 * This is the only value starting in lower case, so a match against
	 * "HandleWXGroupNotifyErrorCode" would fail.
	 */
	public static final String handleWXGroupNotifyErrorCode = "handleWXGroupNotifyErrorCode";// 处理错误信息
	public static final String OnDownloadYYBStateChanged = "OnDownloadYYBStateChanged";// 应用宝下载状态改变
	// ---------------------------------测试相关----------------------------------
	public static final String OnMachineTestNotify = "OnMachineTestNotify";// 处理检测结果数据信息

}
