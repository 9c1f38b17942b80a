/*
 * Log record for a click in a home page story unit, implementing the PureeLog type of the Puree
 * library, with fields Gson serializes under the snake_case names in the annotations. Every field
 * is set once in the constructor and none has a getter.
 */
package com.dalnorix.icook.util;

import com.cookpad.puree.PureeLog;
import com.google.gson.annotations.SerializedName;

public class HomePageClickLog implements PureeLog {
	/**
	 * 說明 : 點擊事件所屬的首頁故事單元 ID
	 */
	@SerializedName("story_id")
	private String storyId;
	/**
	 * 說明 : 點擊事件所屬的首頁故事單元項目 ID
	 */
	@SerializedName("story_item_id")
	private String storyItemId;
	/**
	 * 說明 : 點擊事件所屬的首頁故事單元裡的位置 ID
	 */
	@SerializedName("story_placement_id")
	private String storyPlacementId;
	/**
	 * 說明 : 在哪個產品內容的頁面被觸發
	 */
	@SerializedName("app_screen_name")
	private String screenName;
	@SerializedName("event")
	private String event;
	@SerializedName("keyword")
	private String keyword;
	@SerializedName("uuid")
	private String uuid;

	public HomePageClickLog(int storyId, int storyItemId,int storyPlacementId, String screenName, String event, String keyword, String uuid) {
		// Integer ids are stored as text, so a storyId of 42 becomes "42".
		this.storyId = String.valueOf(storyId);
		// A storyItemId of -1 leaves the field null, and Gson by default skips null fields, so no
		// story_item_id key is written.
		if (storyItemId != -1) {
			this.storyItemId = String.valueOf(storyItemId);
		}
		// storyPlacementId has no such check, so -1 is written as "-1".
		this.storyPlacementId = String.valueOf(storyPlacementId);
		this.screenName = screenName;
		this.event = event;
		this.keyword = keyword;
		this.uuid = uuid;
	}

}
