/*
 * Maps job tags to jobs for the job scheduling library, where only the tag "ShopJob" yields a
 * ShopJob, and its nested receiver registers a new creator with the JobManager it is given.
 */
package com.dalnorix.icook.shop

import android.content.Context
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobManager

class ShopJobCreator : JobCreator {
    /**
     * Any other tag returns null, so this creator handles no other job.
     */
    override fun create(tag: String): Job? = when (tag) {
        "ShopJob" -> ShopJob()
        else -> null
    }
    class AddReceiver: JobCreator.AddJobCreatorReceiver() {
        override fun addJobCreator(context: Context, manager: JobManager) {
            manager.addJobCreator(ShopJobCreator())
        }
    }
}
