package com.minevel.aistra.internal.tracker

import com.minevel.aistra.api.AdEvent
import com.minevel.aistra.api.AdEventMeta
import com.minevel.aistra.internal.model.ImpressionEntry

/**
 * Bounded, thread-safe impression-history store backing
 * `impressionhistory` in the bid payload.
 *
 * Each event carries its own [bidObjId]. Entries are matched and updated by that
 * id: the **latest** entry with a matching `bidObjId` receives the new time.
 *
 * `winTime` / `impTime` are single-valued (first occurrence wins); `clicktime`
 * collects every click. Capped to the most recent [MAX_COUNT] entries.
 *
 * All access is guarded by an internal monitor so it is safe to call from any
 * thread.
 */
class ImpressionHistoryTracker {

    private val lock = Any()
    private val entries = mutableListOf<ImpressionEntry>()

    /** Records one event against [bidObjId], creating an entry if none matches. */
    fun record(event: AdEvent, bidObjId: String, meta: AdEventMeta = AdEventMeta(), nowMs: Long = System.currentTimeMillis()) {
        synchronized(lock) {
            // A new entry is added only when no id matches, so each id appears at most once in the
            // list.
            val idx = entries.indexOfLast { it.bidObjId == bidObjId }
            if (idx >= 0) {
                // The entry keeps its position after an update. Eviction therefore follows
                // creation order: an old entry that has just been clicked is still the first one
                // dropped.
                entries[idx] = entries[idx].applying(event, nowMs)
            } else {
                // `meta` is read only when the entry is created. Metadata on later events for the
                // same id is ignored.
                entries += ImpressionEntry(
                    bidObjId = bidObjId,
                    adomain = meta.adomain,
                    bundle = meta.bundle,
                ).applying(event, nowMs)
                // This drops the oldest entries. Since only one entry is added per call, it
                // removes at most one.
                while (entries.size > MAX_COUNT) entries.removeAt(0)
            }
        }
    }

    fun snapshot(): List<ImpressionEntry> = synchronized(lock) { entries.toList() }

    private fun ImpressionEntry.applying(event: AdEvent, nowMs: Long): ImpressionEntry = when (event) {
        AdEvent.WIN -> if (winTime == null) copy(winTime = nowMs) else this
        AdEvent.IMPRESSION -> if (impTime == null) copy(impTime = nowMs) else this
        // Only the newest 100 clicks are kept. The 101st click drops the first.
        AdEvent.CLICK -> copy(clickTimes = (clickTimes + nowMs).takeLast(MAX_CLICK_COUNT))
    }

    private companion object {
        /** Keep the most recent impression entries. */
        const val MAX_COUNT = 20

        /** Bound on the per-impression `clicktime` array so it cannot grow unbounded. */
        const val MAX_CLICK_COUNT = 100
    }
}
