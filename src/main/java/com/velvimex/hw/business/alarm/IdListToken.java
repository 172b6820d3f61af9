/*
 * Gives Gson the full generic list type for rebuilding saved slots.
 */
package com.velvimex.hw.business.alarm;

import com.google.gson.reflect.TypeToken;
import com.velvimex.hw.entity.SelectionState;

import java.util.ArrayList;

class IdListToken extends TypeToken<ArrayList<SelectionState>> {
}
