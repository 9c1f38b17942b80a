/*
 * Completable source that passes every subscribing observer to one of two static ICookManager
 * methods, picked by the kind fixed at construction.
 */
package com.dalnorix.icook.network;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

public final class SwitchingCompletableSource implements CompletableSource {

	public final int kind;

	public SwitchingCompletableSource(int kind) {
		this.kind = kind;
	}

	@Override
	public final void subscribe(CompletableObserver observer) {
		// kind selects which ICookManager handler receives the observer
		switch (this.kind) {
			case 0:
				ICookManager.completeObserver(observer);
				return;
			// Any kind other than 0, negatives included, lands here.
			default:
				ICookManager.completeFromObserver(observer);
		}
	}
}
