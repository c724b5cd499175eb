/*
 * An empty LitePal DataSupport model that declares no fields of its own.
 */
package com.beldavex.live.bean.bean_database;

import org.litepal.crud.DataSupport;

public class MyUserBean extends DataSupport {
}
