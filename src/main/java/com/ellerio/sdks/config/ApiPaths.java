/*
 * Turns the integer request codes used by the app into server path strings, and fixes the
 * directory used for downloads. getApiPath is a plain switch in which each code from 0 to 29 gives
 * exactly one path. Any other code leaves the result null, so callers must handle null.
 * downloadDir is a static string built once, when the class loads.
 */
package com.ellerio.sdks.config;

import android.os.Environment;

import java.io.File;

/**
 * Maps request codes to server paths. HomeFragment.handleEvent handles codes 8 (/packet/grab/list),
 * 10 (/packet/grab) and 29 (/bulletin/list).
 */
public class ApiPaths {

	/**
	 * The codes run from 0 to 29 with no gaps. A new endpoint needs a code not yet used here, and
	 * that code must match the requestCode that handlers such as HomeFragment.handleEvent switch
	 * on.
	 */
	public static String getApiPath(int requestCode) {

		// Stays null for any code outside 0 to 29, negatives included, and that null is what the
		// method then returns.
		String path = null;

		switch (requestCode) {

			case 0 : {

				path = "/user/login";
			}
				break;
			case 1 : {

				path = "/user/register";
			}
				break;
			case 2 : {

				path = "/vercode/mobileCode";
			}
				break;
			case 3 : {

				path = "/user/info";
			}
				break;
			case 4 : {

				path = "/user/findPwd";
			}
				break;
			case 5 : {

				path = "/user/account";
			}
				break;
			case 6 : {

				path = "/user/account/detail";
			}
				break;
			case 7 : {

				path = "/packet/info";
			}
				break;
			case 8 : {

				path = "/packet/grab/list";
			}
				break;
			case 9 : {

				path = "/user/position";
			}
				break;
			case 10 : {

				path = "/packet/grab";
			}
				break;
			case 11 : {

				path = "/packet/list";
			}
				break;
			case 12 : {

				path = "/user/advice/add";
			}
				break;
			case 13 : {

				path = "/goods/complete";
			}
				break;
			case 14 : {

				path = "/goods/delay";
			}
				break;
			case 15 : {

				path = "/goods/reject";
			}
				break;
			case 16 : {

				path = "/packet/cancel";
			}
				break;
			case 17 : {

				path = "/alipayRecharge";
			}
				break;
			case 18 : {

				path = "/unipayRecharge";
			}
				break;
			case 19 : {

				path = "/user/notice/list";
			}
				break;
			case 20 : {

				path = "/user/withdraw";
			}
				break;
			case 21 : {

				path = "/user/updatePwd";
			}
				break;
			case 22 : {

				path = "/packet/reject";
			}
				break;
			case 23 : {

				path = "/user/uploadpic";
			}
				break;
			case 24 : {

				path = "/user/token/update";
			}
				break;
			case 25 : {

				path = "/user/train";
			}
				break;
			case 26 : {

				path = "/packet/fetch";
			}
				break;

			case 27 : {

				path = "/app/version";
			}
				break;

			case 28: {

				path = "/area/list";
			}
				break;
				

			case 29: {

				path = "/bulletin/list";
			}
				break;
		}

		return path;
	}

	/**
	 * Built once at class load from the external storage root:
	 * <root>/Android/data/com.ellerio.sdks/download/, with a trailing slash.
	 */
	public static final String downloadDir = Environment.getExternalStorageDirectory()+
			File.separator+"Android"+ File.separator+"data"+ File.separator+ "com.ellerio." +
			"sdks"+"/download/";
}
