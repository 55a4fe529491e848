/*
 * Activity with no behaviour of its own; tests pass it as the view of a callback.
 */
package com.sunflower.shorts.m_ui.m_autopay

import android.app.Activity

class MAutoPayManagerActivity : Activity()
