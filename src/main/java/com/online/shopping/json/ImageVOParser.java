/*
 * Reads only the iid key of a JSON object into a new ImageVO, and serves as the element parser for
 * pics arrays.
 */
package com.online.shopping.json;

import com.online.shopping.bean.ImageVO;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageVOParser implements Parser<ImageVO> {

	private static ImageVOParser instance = new ImageVOParser();

	public static ImageVOParser getInstance() {
		return instance;
	}

	@Override
	public ImageVO parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		ImageVO imageVO=new ImageVO();
		// Any other keys of an image object are ignored; an absent iid gives "".
		imageVO.setIid(jsonObject.optString("iid"));
		return imageVO;
	}
}
