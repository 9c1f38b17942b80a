// Stand-in for com.airbnb:deeplinkdispatch (base classes of the generated DeepLinkDelegate and module
// registry), which no registry here serves.
// One URI template and its target (a class, or a static method of it that returns an Intent).
// Templates match for real: the scheme and host (or a {placeholder} host) must be equal, the path must have
// as many segments, literal segments must be equal and {name} segments bind the URI's segment; {name} in
// the template's query binds the URI's query value of that key when present.
package com.airbnb.deeplinkdispatch;

import android.net.Uri;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeepLinkEntry {
    public enum Type {
        CLASS,
        METHOD
    }

    private final String uriTemplate;
    private final String className;
    private final String method;
    private final Type type;

    public DeepLinkEntry(String uriTemplate, String className, String method) {
        this.uriTemplate = uriTemplate;
        this.className = className;
        this.method = method;
        this.type = method == null ? Type.CLASS : Type.METHOD;
    }

    public String getUriTemplate() {
        return uriTemplate;
    }

    public String getClassName() {
        return className;
    }

    public String getMethod() {
        return method;
    }

    public Type getType() {
        return type;
    }

    public Class<?> getActivityClass() throws ClassNotFoundException {
        return Class.forName(className);
    }

    /** The {placeholder} count of the template's scheme, host and path; fewer means more specific. */
    int placeholderCount() {
        int end = uriTemplate.indexOf('?');
        String head = end < 0 ? uriTemplate : uriTemplate.substring(0, end);
        int n = 0;
        for (int i = head.indexOf('{'); i >= 0; i = head.indexOf('{', i + 1)) n++;
        return n;
    }

    public boolean matches(String uri) {
        return getParameters(uri) != null;
    }

    /** The bound parameters (path placeholders, then template query placeholders), or null if no match. */
    public Map<String, String> getParameters(String uriString) {
        Uri template = Uri.parse(uriTemplate.replace("{", "%7B").replace("}", "%7D"));
        Uri uri = Uri.parse(uriString);
        if (template.getScheme() == null || uri.getScheme() == null
                || !template.getScheme().equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        String templateHost = decode(template.getHost());
        String uriHost = uri.getHost() == null ? "" : uri.getHost();
        if (!bindSegment(templateHost == null ? "" : templateHost, uriHost, params, true)) return null;
        List<String> templatePath = segments(template.getPath());
        List<String> uriPath = segments(uri.getPath());
        if (templatePath.size() != uriPath.size()) return null;
        for (int i = 0; i < templatePath.size(); i++) {
            if (!bindSegment(decode(templatePath.get(i)), uriPath.get(i), params, false)) return null;
        }
        if (template.getEncodedQuery() != null) {
            for (String name : template.getQueryParameterNames()) {
                String value = template.getQueryParameter(name);
                if (value != null && value.startsWith("{") && value.endsWith("}")) {
                    String bound = uri.getQueryParameter(name);
                    if (bound != null) params.put(value.substring(1, value.length() - 1), bound);
                }
            }
        }
        return params;
    }

    private static boolean bindSegment(String template, String value, Map<String, String> params, boolean host) {
        if (template.startsWith("{") && template.endsWith("}")) {
            if (value.isEmpty()) return false;
            params.put(template.substring(1, template.length() - 1), value);
            return true;
        }
        return host ? template.equalsIgnoreCase(value) : template.equals(value);
    }

    private static String decode(String s) {
        return s == null ? null : s.replace("%7B", "{").replace("%7D", "}");
    }

    private static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        if (path == null) return out;
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }
}
