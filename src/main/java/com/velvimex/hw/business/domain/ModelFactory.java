/*
 * Turns int type codes into new model objects: createObject builds a fresh instance of the class
 * tied to each code, and init hands the singleton to the native initFactory as an IObjectCreator,
 * the interface whose one method is createObject. The codes run from 0x1 to 0x16 with one class
 * per code, so adding a type takes a new constant and a matching case in the switch.
 */
package com.velvimex.hw.business.domain;

import com.velvimex.hw.business.domain.interfaces.IObjectCreator;
import com.velvimex.hw.player.CycleParam;
import com.velvimex.hw.player.Date;
import com.velvimex.hw.player.FishEyeParam;
import com.velvimex.hw.player.PCRect;
import com.velvimex.hw.player.PTZParam;
import com.velvimex.hw.ui.control.model.Alarm;
import com.velvimex.hw.ui.control.model.Camera;
import com.velvimex.hw.ui.control.model.StorageLocation;
import com.velvimex.hw.ui.control.model.View;
import com.velvimex.hw.ui.control.model.AlarmListBehavior;
import com.velvimex.hw.ui.control.model.Area;
import com.velvimex.hw.ui.control.model.AreaListBehavior;
import com.velvimex.hw.ui.control.model.CameraListBehavior;
import com.velvimex.hw.ui.control.model.ModifyView;
import com.velvimex.hw.ui.control.model.ViewItem;
import com.velvimex.hw.ui.control.model.ViewListBehavior;

import java.util.ArrayList;

public class ModelFactory implements IObjectCreator {
	/**
	 * These codes are instance fields rather than static ones, but each holds a constant
	 * expression, which lets the switch use them as case labels.
	 */
	private final int AREA = 0x1;
	private final int AREA_LIST_BEHAVIOR = 0x2;
	private final int CAMERA = 0x3;
	private final int CAMERA_LIST_BEHAVIOR = 0x4;
	private final int SERVER = 0x5;
	private final int USER = 0x6;
	private final int ARRAY_LIST = 0x7;
	private final int VIEW_ITEM = 0x8;
	private final int VIEW = 0x9;
	private final int VIEW_LIST_BEHAVIOR = 0xA;
	private final int MODIFY_VIEW = 0xB;
	private final int PTZ_BEHAVIOR = 0xC;
	private final int RECORD_SEGMENT = 0xD;
	private final int STORAGE_LOCATION = 0xE;
	private final int DATE = 0xF;
	private final int FISH_EYE_PARAM = 0x10;
	private final int PTZ_PARAM = 0x11;
	private final int CYCLE_PARAM = 0x12;
	private final int ALARM_LIST_BEHAVIOR = 0x13;
	private final int ALARM = 0x14;
	private final int PLAY_RECT = 0x15;
	private final int FTP_SERVER = 0x16;

	/**
	 * Creates the one instance on the first call; because the whole method is static synchronized,
	 * concurrent first calls cannot each build their own instance.
	 */
	public static synchronized ModelFactory getInstance() {
		if (instance == null) {
			synchronized (ModelFactory.class) {
				instance = new ModelFactory();
			}
		}
		return instance;
	}

	private static ModelFactory instance = null;


	private ModelFactory() {}

	/**
	 * Any code outside 0x1 to 0x16 falls to default and returns null, so callers must handle null.
	 * For example, 0x15 gives a new PCRect and 0x17 gives null.
	 */
	public Object createObject(int type) {
		Object obj = null;
		switch (type) {
		case AREA:
			obj = new Area();
			break;
		case AREA_LIST_BEHAVIOR:
			obj = new AreaListBehavior();
			break;
		case CAMERA:
			obj = new Camera();
			break;
		case CAMERA_LIST_BEHAVIOR:
			obj = new CameraListBehavior();
			break;
		case SERVER:
			obj = new DOServer();
			break;
		case USER:
			obj = new DOUser();
			break;
		case ARRAY_LIST:
			// Creates a raw, empty ArrayList, so the caller receives a list with no element type.
			obj = new ArrayList();
			break;
		case VIEW_ITEM:
			obj = new ViewItem();
			break;
		case VIEW:
			obj = new View();
			break;
		case VIEW_LIST_BEHAVIOR:
			obj = new ViewListBehavior();
			break;
		case MODIFY_VIEW:
			obj = new ModifyView();
			break;
		case PTZ_BEHAVIOR:
			obj = new DOPTZBehavior();
			break;
		case RECORD_SEGMENT:
			obj = new DORecordSegment();
			break;
		case STORAGE_LOCATION:
			obj = new StorageLocation();
			break;
		case DATE:
			obj = new Date();
			break;
		case FISH_EYE_PARAM:
			obj = new FishEyeParam();
			break;
		case PTZ_PARAM:
			obj = new PTZParam();
			break;
		case CYCLE_PARAM:
			obj = new CycleParam();
			break;
		case ALARM_LIST_BEHAVIOR:
			obj = new AlarmListBehavior();
			break;
		case ALARM:
			obj = new Alarm();
			break;
		case PLAY_RECT:
			obj = new PCRect();
			break;
		case FTP_SERVER:
			obj = new DOFTPServer();
			break;
		default:
			break;
		}
		return obj;
	}

	/**
	 * The constructor is private, so any object that can call init came from getInstance, and
	 * instance is therefore already set when initFactory receives it.
	 */
	public void init() {
		initFactory(instance);
	}

	private native void initFactory(IObjectCreator factory);
}
