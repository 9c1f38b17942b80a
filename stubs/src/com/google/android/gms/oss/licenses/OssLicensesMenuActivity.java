// Stand-in for com.google.android.gms:play-services-oss-licenses (OssLicensesMenuActivity), which no
// registry here serves. Lists the libraries named in res/raw/third_party_license_metadata (lines of
// "offset:length name", as the licenses plugin writes them) and shows a library's text from
// res/raw/third_party_licenses when tapped; without those resources it says there are none.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends Activity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) setTitle(activityTitle);
        final String metadata = readRaw("third_party_license_metadata");
        final String licenses = readRaw("third_party_licenses");
        if (metadata == null || licenses == null) {
            TextView text = new TextView(this);
            text.setText("No open source licenses.");
            setContentView(text);
            return;
        }
        final List<String> names = new ArrayList<>();
        final List<int[]> ranges = new ArrayList<>();
        for (String line : metadata.split("\n")) {
            int space = line.indexOf(' ');
            int colon = line.indexOf(':');
            if (space < 0 || colon < 0 || colon > space) continue;
            try {
                ranges.add(new int[]{Integer.parseInt(line.substring(0, colon)), Integer.parseInt(line.substring(colon + 1, space))});
                names.add(line.substring(space + 1).trim());
            } catch (NumberFormatException ignored) {
                // not a metadata line
            }
        }
        final byte[] licenseBytes = licenses.getBytes(StandardCharsets.UTF_8);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            int[] r = ranges.get(position);
            int start = Math.min(r[0], licenseBytes.length);
            int end = Math.min(start + r[1], licenseBytes.length);
            // Shows the license text in a dialog, where the library opens it on a separate screen.
            new AlertDialog.Builder(this)
                    .setTitle(names.get(position))
                    .setMessage(new String(licenseBytes, start, end - start, StandardCharsets.UTF_8))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        });
        setContentView(list);
    }

    private String readRaw(String name) {
        int id = getResources().getIdentifier(name, "raw", getPackageName());
        if (id == 0) return null;
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
