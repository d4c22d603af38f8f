package com.example.yao12345.mvp.utils;

import com.xuexiang.xormlite.db.IDatabase;

/**
 * The app's local database description handed to YaoDataBaseRepository at start. The app reads
 * no table of its own, so it declares none.
 */
public class InternalDataBase implements IDatabase {
}
