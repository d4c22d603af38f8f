// Stand-in for XOrmLite: IDatabase, the app's database description handed to
// YaoDataBaseRepository. The stand-in opens no database, so it asks nothing of it.
package com.xuexiang.xormlite.db;

public interface IDatabase {
}
