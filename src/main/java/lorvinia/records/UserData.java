/*
 * Player record loaded through Storage, or a new zero-diamond record if none is stored; each load
 * replaces the static instance.
 */
package lorvinia.records;

import psd.utils.Storage;

/** 玩家记录，通过 Storage 保存 */
public class UserData {
	private static UserData instance;

	public int diamond;

	public static UserData load() {
		instance = Storage.load(UserData.class);
		if (instance == null) instance = new UserData();
		return instance;
	}

	public void save() {
		Storage.save(this);
	}
}
