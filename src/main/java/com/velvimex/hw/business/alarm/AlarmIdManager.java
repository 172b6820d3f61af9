/*
 * Hands out notification ids from a fixed pool of five reusable slots, kept in one process-wide
 * instance and saved as JSON through PreferenceStore. The list order decides which id is reused:
 * acquire takes the first free slot, or, when every slot is taken, moves the front slot to the
 * back and reuses its id. release frees a slot and moves it to the back.
 */
package com.velvimex.hw.business.alarm;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.preference.PreferenceStore;
import com.velvimex.hw.base.util.GsonProvider;
import com.velvimex.hw.entity.SelectionState;

import java.util.ArrayList;

public class AlarmIdManager {

    private Context context;
    private ArrayList<SelectionState> slots = new ArrayList<SelectionState>();
    private final int SLOT_COUNT = 5;
    private static AlarmIdManager instance;

    public synchronized static AlarmIdManager getInstance() {
        if (instance == null) {
            instance = new AlarmIdManager();
        }
        return instance;
    }

    /**
     * Saved slots replace the default ones; only when nothing is saved are five fresh, unselected
     * slots with ids 0 to 4 created.
     */
    private AlarmIdManager() {
        context = CustomApplication.getInstance().getApplicationContext();
        if (!loadSlots()) {
            for (int i = 0; i < SLOT_COUNT; i++) {
                SelectionState state = new SelectionState();
                state.index = i;
                state.selected = false;
                slots.add(state);
            }
        }
    }

    private void saveSlots(boolean clear) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        preferenceStore.saveNotifyList(clear, slots);
    }

    private boolean loadSlots() {
        Gson gson = GsonProvider.getGson();
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        if(TextUtils.isEmpty(preferenceStore.getNotifyList()))
            return false;
        // IdListToken supplies the full generic list type, so Gson rebuilds SelectionState objects
        // for the list.
        ArrayList<SelectionState> list = gson.fromJson(preferenceStore.getNotifyList(), new IdListToken().getType());
        slots.addAll(list);
        return true;
    }

    public synchronized void release(int index) {
        // index is a slot's id (the notification id acquire handed out). That slot is freed and
        // moved to the end.
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).index == index) {
                slots.get(i).selected = false;
                SelectionState state = slots.get(i);
                slots.remove(i);
                slots.add(slots.size(), state);
                saveSlots(false);
                break;
            }
        }

    }

    public synchronized int acquire() {
        for (int i = 0; i < slots.size(); i++) {
            if (!slots.get(i).selected) {
                slots.get(i).selected = true;
                return slots.get(i).index;
            }
        }
        // With every slot selected and the ids in order 0 to 4, this returns 0 and leaves the
        // order 1,2,3,4,0, so the next call returns 1; the reused id stays selected.
        SelectionState state = slots.get(0);
        slots.remove(0);
        slots.add(slots.size(), state);
        saveSlots(false);
        return state.index;
    }
}
