/*
 * Shared typed event streams, one static instance per model: send pushes a value, and subscribers
 * listen through the returned Observable.
 */
package com.dalnorix.icook.utils;

import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.Relay;
import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.Step;

import rx.Observable;

public class EventBus<T> {
	public static final EventBus<Recipe> recipeBus = new EventBus<>();
	public static final EventBus<Dish> dishBus = new EventBus<>();
	public static final EventBus<Comment> commentBus = new EventBus<>();
	public static final EventBus<com.dalnorix.icook.models.Error> errorBus = new EventBus<>();
	public static final EventBus<Step> stepBus = new EventBus<>();

	/**
	 * A PublishRelay delivers each value only to subscribers present at send time, keeps no
	 * history and never emits completion or error.
	 */
	private final Relay<T, T> relay = PublishRelay.create();

	public void send(T o) {
		relay.call(o);
	}

	public Observable<T> toObserverable() {
		return relay;
	}
}
