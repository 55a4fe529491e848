/*
 * One address row; id 0 marks a row not yet stored, since the repository leaves that id out on
 * write.
 */
package com.sunflower.shorts.m_db.entity

data class AddressInfo(val id: Int, val name: String, val phone: String, val address: String, val isDefault: Boolean)
