/*
 * Lists the share targets the app knows of as an enum inside a constant holder.
 */
package com.veltafen.sklr.core;

public class ShareConstants {
	public enum SharePlatform{QQ,TencentWeibo,QZone,SohuWeibo,SinaWeibo,NetEaseWeibo,Renren,Kaixin,Douban,Youdao,SohuSuishenkan,Evernote,Email,ShortMessage}
}
