/*
 * One page of results: list holds that page, and total counts every matching item.
 */
package com.android.baselib.network.protocol

data class BaseListInfo<T>(val list: List<T>, val total: Int)
