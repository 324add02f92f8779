/*
 * Writes a bitmap out as a JPEG file, and posts the avatar file at Constants.AVATAR_FILE_DIR to
 * the upload URL as a one-part multipart request, returning the reply body. Errors are logged, not
 * thrown: bitmapToFile still returns its File, and uploadFile returns null.
 */
package com.online.shopping.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.online.shopping.data.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * 图片工具：保存Bitmap、上传头像
 */
public class ImageUtils {

	private static final String TAG = "ImageUtils";

	/**
	 * 把Bitmap按JPEG格式写入path，返回该文件（写入失败时文件可能不存在）
	 */
	public static File bitmapToFile(Bitmap bitmap, String path, int quality) {
		File file = new File(path);
		// getParentFile is null when path has no directory part, so path must include one.
		file.getParentFile().mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// quality is the JPEG quality from 0 to 100 that Bitmap.compress expects.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		} finally {
			IOUtils.closeQuietly(out);
		}
		return file;
	}

	/**
	 * 以multipart/form-data（字段file）上传Constants.AVATAR_FILE_DIR处的头像，返回服务器回复的文本，失败返回null
	 */
	public static String uploadFile() {
		// The timestamp keeps the boundary unlikely to appear inside the image bytes; the same
		// string opens the part and, with a trailing --, closes the body.
		String boundary = "----ShoppingBoundary" + System.currentTimeMillis();
		File file = new File(Constants.AVATAR_FILE_DIR);
		HttpURLConnection conn = null;
		InputStream fileIn = null;
		try {
			conn = (HttpURLConnection) new URL(Constants.HOST + Constants.API_URL_UPLOAD_PIC).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			// Part header, then the raw file bytes, then the closing boundary; the CRLF pairs and
			// the blank line before the data are required by the multipart format.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
			fileIn = new FileInputStream(file);
			IOUtils.copy(fileIn, out);
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			// Closing the body before reading finishes the request; the reply is read back as
			// UTF-8 text.
			out.close();
			// getInputStream throws for HTTP error codes, which also ends in null
			InputStream in = conn.getInputStream();
			try {
				return IOUtils.toString(in, "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "upload failed due to: " + e);
			return null;
		} finally {
			// Runs on every path, including the return inside the try, so the file stream and the
			// connection are always released.
			IOUtils.closeQuietly(fileIn);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
