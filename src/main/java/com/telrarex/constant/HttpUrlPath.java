package com.telrarex.constant;

/**
 * Both fields are static and not final, so any code can reassign them at runtime.
 */
public class HttpUrlPath
{
	//For getting server data
	public static String urlPath = "http://appserver.example/services/";


	//Generated Share Link After Creating App
	public static String SHARE_URL = "https://play.google.com/store/apps/details?id=com.telrarex.main";
}
