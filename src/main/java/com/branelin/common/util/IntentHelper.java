/*
 * Builds and launches intents for picking content. addResolvedActivities expands one intent into
 * an explicit intent for each matching activity. startIntents and startIntentsForResult launch a
 * single intent directly or, for several, wrap them in a system chooser through
 * createChooserFromList and createChooserIntent. The chooser builder carries the target's URI
 * grant flags and data over, so the chosen app can still read the shared content.
 */
package com.branelin.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.branelin.common.logging.Debug;

import java.util.List;

public class IntentHelper {
    public static Intent createChooserIntent(Intent target, CharSequence title, IntentSender sender) {
        Intent intent = new Intent(Intent.ACTION_CHOOSER);
        intent.putExtra(Intent.EXTRA_INTENT, target);
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }

        if (sender != null) {
            intent.putExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER, sender);
        }

        // Migrate any clip data and flags from target.
        int permFlags = target.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // Grant flags apply to the URIs in an intent's data and clip data. When the target only
        // has a data URI, that URI is wrapped in ClipData, typed with the target's MIME type when
        // it has one.
        if (permFlags != 0) {
            ClipData targetClipData = target.getClipData();
            if (targetClipData == null && target.getData() != null) {
                ClipData.Item item = new ClipData.Item(target.getData());
                String[] mimeTypes;
                if (target.getType() != null) {
                    mimeTypes = new String[] { target.getType() };
                } else {
                    mimeTypes = new String[] {};
                }
                targetClipData = new ClipData(null, mimeTypes, item);
            }
            if (targetClipData != null) {
                intent.setClipData(targetClipData);
                intent.addFlags(permFlags);
            }
        }

        return intent;
    }

    public static Intent createChooserFromList(List intentList) {
        if(intentList.size() > 0) {
            // The last intent is removed from the caller's list and becomes the chooser target,
            // and the rest become initial intents. For A, B, C the chooser targets C, offers A and
            // B first, and leaves the list as A, B. An empty list gives null.
            Intent lastIntent = (Intent) intentList.remove(intentList.size() - 1);
            Intent chooserIntent = createChooserIntent(lastIntent, null, null);
            Parcelable[] extraIntents = (Parcelable[]) intentList.toArray(new Parcelable[0]);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            return chooserIntent;
        }

        return null;
    }

    public static Intent createGetContentIntent(String type) {
        // Implicitly allow the user to select a particular kind of data
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The MIME data type filter
        intent.setType(type);

        return intent;
    }

    public static void addResolvedActivities(PackageManager packageManager, List intentList, Intent intent) {
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            // Each copy is pinned to one resolved activity, so every handler appears as its own
            // entry.
            Intent specificIntent = new Intent(intent);
            specificIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            Debug.logDebug("add intent:" + info.activityInfo.name);
            intentList.add(specificIntent);
        }
    }

    public static boolean startIntents(Context context, List intentList) {
        if(intentList.size() > 0) {
            try {
                Intent intent;
                if (intentList.size() == 1) {
                    intent = (Intent) intentList.get(0);
                } else {
                    intent = createChooserFromList(intentList);
                }

                if (intent == null) {
                    return false;
                }

                // Starting an activity from a non-Activity context requires a new task.
                if(!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * resultCode is passed as the request code, which onActivityResult receives back. An empty
     * list or an intent that cannot be resolved returns false.
     */
    public static boolean startIntentsForResult(Activity context, List intentList, int resultCode) {
        if(intentList.size() > 0) {
            try {
                if (intentList.size() == 1) {
                    context.startActivityForResult((Intent) intentList.get(0), resultCode);
                } else {
                    context.startActivityForResult(createChooserFromList(intentList), resultCode);
                }
            } catch (ActivityNotFoundException e) {
                return false;
            }

            return true;
        }

        return false;
    }
}
