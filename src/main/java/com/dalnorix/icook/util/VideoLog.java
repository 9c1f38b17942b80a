package com.dalnorix.icook.util;

import com.cookpad.puree.PureeLog;
import com.google.gson.annotations.SerializedName;

/**
 * A video page's log entry ("Video Watched" once playback is ready, "Video Left" when the page
 * closes), sent through Puree. The watched position and the duration are in seconds; a null field
 * is left out of the JSON.
 */
public class VideoLog implements PureeLog {
	@SerializedName("event")
	private String event;
	@SerializedName("video_id")
	private String videoId;
	@SerializedName("recipe_id")
	private String recipeId;
	@SerializedName("uri")
	private String uri;
	@SerializedName("position")
	private String position;
	@SerializedName("duration")
	private String duration;
	@SerializedName("uuid")
	private String uuid;

	public VideoLog(String event, String videoId, String recipeId, String uri, String position, String duration, String uuid) {
		this.event = event;
		this.videoId = videoId;
		this.recipeId = recipeId;
		this.uri = uri;
		this.position = position;
		this.duration = duration;
		this.uuid = uuid;
	}
}
