/*
 * Queries a local SQLite table of administrative areas, amall_area, whose rows form a tree through
 * parent_id and a level column, with provinces at level 1. Each query method opens the database
 * through the static DbHelper.openDatabase, reads with a cursor, then closes both the cursor and
 * the database before returning, so nothing stays open between calls. When openDatabase returns
 * null, the methods skip the query and return an empty list, 0, an empty string or null.
 */
package com.weldatra.eg.buyer.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weldatra.eg.buyer.vo.LocalAddressVo;

import java.util.ArrayList;
import java.util.List;

public class DBServer {

    private DbHelper mDbHelper;


    private static final String AREA_TABLE = "amall_area";
    private static final String ID = "_id";
    private static final String PARENTID = "parent_id";
    private static final String AREANAME = "areaName";
    private static final String LEVEL = "level";
    private static final String AREAREGION = "area_region";


    public DBServer(Context context) {
        mDbHelper = new DbHelper(context);

    }

    /**
     * Returns every level 1 row as id, name and level; the list is empty when the table has none
     * or the database cannot be opened.
     */
    public List<LocalAddressVo> queryProvince() {
        List<LocalAddressVo> list = new ArrayList<LocalAddressVo>();

        SQLiteDatabase db = DbHelper.openDatabase();
        String sql = "select _id,areaName,level from amall_area where level=1";
        if (db != null) {
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                LocalAddressVo provinceBean = new LocalAddressVo();
                provinceBean.set_id(cursor.getInt(cursor.getColumnIndex(ID)));
                provinceBean.setAreaName(cursor.getString(cursor.getColumnIndex(AREANAME)));
                provinceBean.setLevel(cursor.getInt(cursor.getColumnIndex(LEVEL)));
                list.add(provinceBean);
            }
            cursor.close();
            db.close();
        }
        return list;
    }

    /***
     * 根据父ID查询城市或者区县
     *
     * @param level  级别
     * @param pareId 父ID
     */
    public List<LocalAddressVo> queryCity(int level, int pareId) {
        List<LocalAddressVo> list = new ArrayList<LocalAddressVo>();

        SQLiteDatabase db = DbHelper.openDatabase();
        // level and pareId are ints concatenated into the SQL, so only rows at that level whose
        // parent_id equals pareId are returned; for example, level 2 with a province's id lists
        // the level 2 rows under that province.
        String sql = "select _id,areaName,level from " + AREA_TABLE + " where " + LEVEL + "=" + level + " and " + PARENTID + "=" + pareId;
        if (db != null) {
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                LocalAddressVo cityBean = new LocalAddressVo();
                cityBean.set_id(cursor.getInt(cursor.getColumnIndex(ID)));
                cityBean.setAreaName(cursor.getString(cursor.getColumnIndex(AREANAME)));
                cityBean.setLevel(cursor.getInt(cursor.getColumnIndex(LEVEL)));
                list.add(cityBean);
            }
            cursor.close();
            db.close();
        }
        return list;
    }

    /***
     * 根据选中的行政区域获取其孩子的数量
     *
     * @param parentId
     * @return 返回数量
     */
    public int queryChildCountByParent(int parentId) {
        int num = 0;
        SQLiteDatabase db = DbHelper.openDatabase();
        // count(*) always yields one row, so moveToFirst succeeds and getInt(0) is the number of
        // direct children; 0 marks an area with no children.
        String sql = "select count(*) from " + AREA_TABLE + " where " + PARENTID + "=" + parentId;
        if (db != null) {
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            num = cursor.getInt(0);
            cursor.close();
            db.close();
        }
        return num;
    }

    /***
     * 根据选中的行政区域获取其父区域的内容，直至追溯到省份级别
     *
     * @param id
     * @return 返回拼接的地址字符串
     */
    public String queryParentByChild(int id) {
        StringBuffer sb = new StringBuffer();
        SQLiteDatabase db = DbHelper.openDatabase();
        Cursor cursor = null;
        String sql;
        if (db != null) {
            // Walks from the given area up through parent_id, prepending each name, until it
            // reaches a row whose parent_id is 0; every id on that path must exist in the table.
            do {
                sql = "select * from " + AREA_TABLE + " where " + ID + "=" + id;
                cursor = db.rawQuery(sql, null);
                cursor.moveToFirst();
                // Prepending keeps the top level first: for district 3 under city 2 under province
                // 1 (parent 0), sb goes district, then city+district, then province+city+district,
                // with no separator.
                sb.insert(0, cursor.getString(cursor.getColumnIndex(AREANAME)));
                id = cursor.getInt(cursor.getColumnIndex(PARENTID));
                cursor.close();
            } while (id != 0);
            db.close();
        }
        return sb.toString();
    }

    /***
     * 通过城市名字找到其ID
     *
     * @param areaName 城市名字
     * @return 返回其ID
     */
    public Long queryAreaIdByAreaName(String areaName) {
        SQLiteDatabase db = DbHelper.openDatabase();
        String sql = "select " + ID + " from " + AREA_TABLE + " where " + AREANAME + "=?";
        // areaName must be non-null; it is trimmed and bound as a parameter, so the match is exact
        // on the trimmed name.
        String[] selectionArgs = new String[]{areaName.trim()};
        Long areaId = null;
        if (db != null) {
            Cursor cursor = db.rawQuery(sql, selectionArgs);
            // If several rows share the name, only the first row returned is used; none gives null.
            if (cursor.moveToFirst()) {
                areaId = cursor.getLong(0);
            }
            cursor.close();
            db.close();
        }

        return areaId;
    }

}
