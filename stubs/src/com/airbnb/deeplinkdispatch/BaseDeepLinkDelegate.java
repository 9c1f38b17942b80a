// Stand-in for com.airbnb:deeplinkdispatch (base classes of the generated DeepLinkDelegate and module
// registry), which no registry here serves.
// Dispatches an intent's URI: finds the matching entry in the registries (in order), builds the target
// Intent (the class, or the static method's Intent), adds the bound parameters, DeepLink.IS_DEEP_LINK and
// DeepLink.URI as extras (with the source intent's extras) and starts it from the Activity.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {
    private final List<? extends BaseRegistry> registries;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this.registries = registries;
    }

    public DeepLinkEntry findEntry(String uriString) {
        for (BaseRegistry registry : registries) {
            DeepLinkEntry entry = registry.idxMatch(uriString);
            if (entry != null) return entry;
        }
        return null;
    }

    public boolean supportsUri(String uriString) {
        return findEntry(uriString) != null;
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        return dispatchFrom(activity, activity.getIntent());
    }

    public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
        if (activity == null) throw new NullPointerException("activity == null");
        if (sourceIntent == null) throw new NullPointerException("sourceIntent == null");
        Uri uri = sourceIntent.getData();
        if (uri == null) return new DeepLinkResult(false, null, "No Uri in given activity's intent.");
        String uriString = uri.toString();
        DeepLinkEntry entry = findEntry(uriString);
        if (entry == null) return new DeepLinkResult(false, uriString, "No registered entity to handle deep link: " + uriString);

        Bundle parameters = sourceIntent.getExtras() != null ? new Bundle(sourceIntent.getExtras()) : new Bundle();
        Map<String, String> bound = entry.getParameters(uriString);
        for (Map.Entry<String, String> e : bound.entrySet()) parameters.putString(e.getKey(), e.getValue());
        for (String name : uri.getQueryParameterNames()) {
            if (!parameters.containsKey(name)) parameters.putString(name, uri.getQueryParameter(name));
        }
        try {
            Class<?> target = entry.getActivityClass();
            Intent newIntent;
            if (entry.getType() == DeepLinkEntry.Type.CLASS) {
                newIntent = new Intent(activity, target);
            } else {
                Object made;
                try {
                    Method method = target.getMethod(entry.getMethod(), Context.class);
                    made = method.invoke(null, activity);
                } catch (NoSuchMethodException e) {
                    Method method = target.getMethod(entry.getMethod(), Context.class, Bundle.class);
                    made = method.invoke(null, activity, parameters);
                }
                // Only an Intent is accepted as the method's result here, whereas DeepLinkDispatch
                // also accepts a method that returns a TaskStackBuilder.
                if (!(made instanceof Intent)) {
                    return new DeepLinkResult(false, uriString, "Deep link method did not return an Intent: " + entry.getMethod());
                }
                newIntent = (Intent) made;
            }
            if (newIntent.getAction() == null) newIntent.setAction(sourceIntent.getAction());
            if (newIntent.getData() == null) newIntent.setData(uri);
            newIntent.putExtras(parameters);
            newIntent.putExtra(DeepLink.IS_DEEP_LINK, true);
            newIntent.putExtra(DeepLink.URI, uriString);
            activity.startActivity(newIntent);
            return new DeepLinkResult(true, uriString, "");
        } catch (ReflectiveOperationException e) {
            return new DeepLinkResult(false, uriString, "Could not dispatch " + entry.getClassName() + ": " + e);
        }
    }
}
