/*
 * Declares the Retrofit endpoints for uploading one or three images as multipart POSTs and for
 * downloading a file by name as a raw body.
 */
package com.lornero.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The part name with embedded quotes closes the name and adds a filename of image.png to each
 * part's Content-Disposition. In the three-file overload, every part carries that same name and
 * filename. Because "/upload" starts with a slash, it replaces the base URL's path. The value
 * given to getFile is path-encoded, so a slash in it is sent as %2F.
 */
public interface FileService {
	/**
	 * 上传一张图片
	 */
	@Multipart
	@POST("/upload")
	Call<String> uploadImage(@Part("fileName") String description, @Part("file\";fileName=\"image.png\"") RequestBody file);
	/**
	 * 上传多张图片
	 */
	@Multipart
	@POST("/upload")
	Call<String> uploadImage(@Part("fileName") String description, @Part("file\";fileName=\"image.png\"") RequestBody file,
	                         @Part("file\";fileName=\"image.png\"") RequestBody file2, @Part("file\";fileName=\"image.png\"") RequestBody file3);
	/**
	 * 获取一张图片
	 */
	@GET("{fileName}")
	Call<ResponseBody> getFile(@Path("fileName") String fileName);
}
