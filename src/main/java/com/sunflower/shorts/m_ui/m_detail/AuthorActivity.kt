/*
 * Activity with no behaviour of its own; tests pass it as the view of a callback.
 */
package com.sunflower.shorts.m_ui.m_detail

import android.app.Activity

class AuthorActivity : Activity()
