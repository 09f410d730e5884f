/*
 * Writes and reads string data in files, one file per name, under a directory that
 * FileUtils.getDir resolves. saveDataForLocal writes a millisecond timestamp line before the data,
 * and getDataFromLocal with isSubTime set checks that timestamp for freshness. saveDataForLocal2
 * writes the data alone, to be read back with isSubTime false. saveStringDataToLocal appends one
 * line per call, and getStringDataFromLocal returns those lines as a list.
 */
package com.weldatra.eg.buyer.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存网络数据的工具类
 *
 */
public class CacheUtils {
	/**
	 * 获取缓存文件
	 */
	public static File getCacheFile(String mUrl, String names) {
		//mUrl为缓存目录，names为文件名称
		String cacheDir = FileUtils.getDir(mUrl);
		//将缓存的文件路径赋给File
		return new File(cacheDir, names);
	}

	/**
	 * 获取缓存数据的方法
	 *
	 * @param mUrl 缓存目录
	 * @return 缓存中数据
	 */
	public static String getDataFromLocal(String mUrl, String names, boolean isSubTime) {
		String line;
		// Only one line of data is ever returned: the first line for plain files, or the second
		// line when isSubTime is set. Any later lines are not read.
		File file = getCacheFile(mUrl, names);
		//判断一下当前的路径是否是存在，如果存在，获取到本地的缓存文件里面的数据
		if (file.exists()) {
			BufferedReader reader = null;
			try {
				//可以用缓冲流让IO流的速度变得更快
				reader = new BufferedReader(new FileReader(file));

				// With isSubTime set, the first line must parse as a long. An empty file or a
				// non-numeric first line makes parsing fail, and the catch then returns "".
				if (isSubTime) {
					//第一行是保存时间，超过3秒视为过期
					long oldTime = Long.parseLong(reader.readLine());

					// For example, data saved at 10000 ms and read at 12500 ms gives 2500 < 3000,
					// so the data line is returned. Read at 13000 ms, the difference equals 3000
					// and "" is returned.
					if ((System.currentTimeMillis() - oldTime) < (1000 * 3)) {
						//读取时间之后的json数据
						line = reader.readLine();
					} else {
						// The finally block still closes the reader on this early return.
						return "";
					}
				} else {
					//读取缓存文件中的第一行数据
					line = reader.readLine();
				}
			} catch (Exception e) {
				e.printStackTrace();
				line = "";
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Without isSubTime, an empty file yields null here rather than "".
			return line;
		}
		return "";
	}

	/**
	 * 保存数据，第一行写入当前时间
	 */
	public static boolean saveDataForLocal(String mUrl, String names, String businessData){

		File file = getCacheFile(mUrl, names);

		try{
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));

			// The timestamp goes on its own line ending in \r\n, and readLine strips that ending
			// when getDataFromLocal reads it back.
			writer.write(System.currentTimeMillis() + "");
			writer.write("\r\n");

			writer.write(businessData);

			writer.close();
			return true;
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("失败原因:"+e.getMessage());
		}
		return false;
	}

	public static boolean saveDataForLocal2(String mUrl, String names, String businessData){

		File file = getCacheFile(mUrl, names);

		try{
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));

			writer.write(businessData);

			writer.close();
			return true;
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("失败原因:"+e.getMessage());
		}
		return false;
	}


	//把数据追加写入到本地文件

	/**
	 * @param url 缓存目录
	 * @param names   要缓存的名字
	 * @param JsonStr 要缓存的数据（解析成字符串形式的json格式）
	 * @return true:成功 false:失败
	 */
	public static boolean saveStringDataToLocal(String url, String names, String JsonStr) {
		boolean flag = true;
		File file = getCacheFile(url, names);// 创建文件
		try {
			// The true flag opens the file in append mode, so each call adds one line after the
			// existing content.
			BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));// 写入对象
			writer.write(JsonStr);
			writer.write("\r\n");// 换行
			writer.close();// 关流
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
			System.out.println("失败原因:" + e.getMessage());
		}
		return flag;
	}



	/**
	 * 从本地获取所有非空行
	 * @param url 缓存目录
	 * @param names 要缓存的名字
	 * @return 每一条json数据集合
	 */
	public static List<String> getStringDataFromLocal(String url, String names) {
		// Returns null both when the file is missing and when reading fails, but an empty list for
		// an existing file that has no non-empty lines.
		List<String> mListString = null;
		File file = getCacheFile(url, names);// 得到文件
		if (file.exists()) {
			try {
				mListString = new ArrayList<String>();
				BufferedReader reader = new BufferedReader(new FileReader(file));
				String cacheJsonString;
				while ((cacheJsonString = reader.readLine()) != null) {
					// Empty lines are skipped, so they never appear in the list.
					if (!"".equals(cacheJsonString)) {
						mListString.add(cacheJsonString);
					}
				}
				reader.close();
			} catch (Exception e) {
				mListString = null;
				e.printStackTrace();
			}
		}
		return mListString;
	}

}
